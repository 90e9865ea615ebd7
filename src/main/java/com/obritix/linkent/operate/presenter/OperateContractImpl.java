/*
 * Presenter that links a view to OperateModelImpl. The constructor registers itself with the view,
 * and each request method calls the matching model method with an anonymous NetCallBack whose
 * onSuccess pushes the bean to the view's return method. The view and model references are the
 * only state and are fixed after construction. The OnError and onData bodies are empty, so the
 * view gets no call for those outcomes.
 */
package com.obritix.linkent.operate.presenter;

import com.obritix.linkent.bean.PageListBean;
import com.obritix.linkent.bean.RealTimeChargeBean;
import com.obritix.linkent.bean.RecentIncomeBean;
import com.obritix.linkent.bean.VehicleFlowBean;
import com.obritix.linkent.network.NetCallBack;
import com.obritix.linkent.operate.model.OperateModel;
import com.obritix.linkent.operate.model.OperateModelImpl;

public class OperateContractImpl implements OperateContract.IPresenter{
    OperateContract.IView mView;
    OperateModel mModel;
    /**
     * Construction has a side effect: setPresenter hands this instance to the view, so callers may
     * drop the returned reference, as the activity does.
     */
    public OperateContractImpl(OperateContract.IView vIew){
        this.mView = vIew;
        // Runs before mModel is assigned, so a view must not issue requests from inside
        // setPresenter.
        mView.setPresenter(this);
        mModel = new OperateModelImpl();
    }
    @Override
    public void togetRealTimecharge(int preId, int pageNo) {
        // The ints pass through as-is; the model turns them into strings.
        mModel.dogetRealTimecharge(preId, pageNo, new NetCallBack<RealTimeChargeBean>() {
            @Override
            public void onSuccess(RealTimeChargeBean bean) {
                // The view update runs on whatever thread NetWorkUtil uses to invoke onSuccess.
                mView.returnRealTimecharge(bean);
            }

            @Override
            public void OnError(String message) {

            }

            @Override
            public void onData(String data) {

            }
        });
    }

    @Override
    public void togetRecentIncome(String pageNo, String preId, String type) {
        mModel.dogetRecentIncome(pageNo, preId, type, new NetCallBack<RecentIncomeBean>() {
            @Override
            public void onSuccess(RecentIncomeBean bean) {
                mView.returnRecentIncome(bean);
            }

            @Override
            public void OnError(String message) {

            }

            @Override
            public void onData(String data) {

            }
        });
    }

    @Override
    public void togetRecentVehicleFlow(String pageNo, String preId, String type) {
        mModel.dogetRecentVehicleFlow(pageNo, preId, type, new NetCallBack<VehicleFlowBean>() {
            @Override
            public void onSuccess(VehicleFlowBean bean) {
                mView.returnRecentVehicleFlow(bean);
            }

            @Override
            public void OnError(String message) {

            }

            @Override
            public void onData(String data) {

            }
        });
    }

    @Override
    public void togetTodayIncome(String preId) {

    }

    @Override
    public void togetIncomeList(String now,String preId, String type) {
        // The result goes to returnIncomeList, not returnPageList, though both carry a
        // PageListBean.
        mModel.togetIncomeList(now,preId, type, new NetCallBack<PageListBean>() {
            @Override
            public void onSuccess(PageListBean bean) {
                mView.returnIncomeList(bean);
            }

            @Override
            public void OnError(String message) {

            }

            @Override
            public void onData(String data) {

            }
        });
    }

    @Override
    public void togetVehicleFlowList(String now,String preId, String type) {
        // Sent to the traffic flow list endpoint; the result is delivered through
        // returnVehicleFlowList.
        mModel.togetVehicleFlowList(now,preId, type, new NetCallBack<PageListBean>() {
            @Override
            public void onSuccess(PageListBean bean) {
                mView.returnVehicleFlowList(bean);
            }

            @Override
            public void OnError(String message) {

            }

            @Override
            public void onData(String data) {

            }
        });
    }

    @Override
    public void togetPageList(String now,String preId, String type) {
        mModel.togetVehicleFlowList(now,preId, type, new NetCallBack<PageListBean>() {
            @Override
            public void onSuccess(PageListBean bean) {
                mView.returnVehicleFlowList(bean);
            }

            @Override
            public void OnError(String message) {

            }

            @Override
            public void onData(String data) {

            }
        });
    }

}
