/*
 * Home presenter. The constructor keeps the view and registers itself through setPresenter. Each
 * fetch sends one GET through NetWorkUtil and hands the parsed reply to the matching view method.
 * Only onSuccess reaches the view; OnError and onData have empty bodies.
 */
package com.obritix.linkent.home.presenter;

import com.obritix.linkent.bean.ParkingInformationBean;
import com.obritix.linkent.bean.PreOrderCountBean;
import com.obritix.linkent.constant.Constant;
import com.obritix.linkent.network.NetCallBack;
import com.obritix.linkent.network.NetWorkUtil;

public class HomeContractImpl implements HomeContract.IPresenter {
    HomeContract.IView mView;

    public HomeContractImpl(HomeContract.IView mView) {
        this.mView = mView;
        // This runs inside the constructor, so the view receives the presenter before the
        // constructor returns and has to be ready to take it then.
        mView.setPresenter(this);
    }

    @Override
    public void togetSelectPreStalls() {
        NetWorkUtil.getInstance().get(Constant.SELECT_PRE_STALLS, new NetCallBack<ParkingInformationBean>() {
            @Override
            public void onSuccess(ParkingInformationBean bean) {
                // The view gets the reply as NetWorkUtil parsed it; checking for an empty or null
                // data list is left to the view.
                mView.returnSelectPreStalls(bean);
            }

            @Override
            public void OnError(String msg) {

            }

            @Override
            public void onData(String data) {

            }
        });
    }

    @Override
    public void togetProOrderCount() {
        NetWorkUtil.getInstance().get(Constant.PRE_ORDER_COUNT, new NetCallBack<PreOrderCountBean>() {
            @Override
            public void onSuccess(PreOrderCountBean bean) {
                mView.returnPreOrderCount(bean);
            }

            @Override
            public void OnError(String msg) {

            }

            @Override
            public void onData(String data) {

            }
        });
    }
}
