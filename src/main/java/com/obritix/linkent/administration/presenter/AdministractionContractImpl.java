/*
 * Connects a view to AdministractionModelImpl. Each presenter call forwards its arguments to the
 * model and hands a successful result to the matching view callback. The constructor registers
 * itself with the view, so the view's presenter field is set as soon as this object is built.
 */
package com.obritix.linkent.administration.presenter;

import com.obritix.linkent.administration.model.AdministractionModel;
import com.obritix.linkent.administration.model.AdministractionModelImpl;
import com.obritix.linkent.bean.DownlineReason;
import com.obritix.linkent.bean.LockStateBean;
import com.obritix.linkent.bean.OperationResult;
import com.obritix.linkent.bean.ParkingLotDetails;
import com.obritix.linkent.network.NetCallBack;

public class AdministractionContractImpl implements AdministractionContract.IPresenter {
    /**
     * Both fields are set once in the constructor and used by every request method.
     */
    AdministractionModel mModel;
    AdministractionContract.IView mView;
    public AdministractionContractImpl(AdministractionContract.IView iView){
        this.mView=iView;
        this.mModel=new AdministractionModelImpl();
        // Called last, after both fields are set, so a view that issues a request right after
        // setPresenter already has a working model behind it.
        iView.setPresenter(this);
    }
    @Override
    public void togetLockState(int preId, String stallName, int type) {
        // A null stallName is passed on as is; the model then leaves it out of the request body.
        mModel.dogetLockState(preId, stallName,type, new NetCallBack<LockStateBean>() {
            @Override
            public void onSuccess(LockStateBean lockStateBean) {
                mView.returnLockStat(lockStateBean);
            }

            @Override
            public void OnError(String msg) {

            }

            @Override
            public void onData(String msg) {

            }
        });
    }

    @Override
    public void togetParkingLotDetails(int stalId) {
        // The model sends this id as a GET query parameter named stall_id.
        mModel.dogetParkingLotDetails(stalId, new NetCallBack<ParkingLotDetails>() {
            @Override
            public void onSuccess(ParkingLotDetails bean) {
                mView.returnParkingLotDetails(bean);
            }

            @Override
            public void OnError(String msg) {

            }

            @Override
            public void onData(String msg) {

            }
        });
    }

    @Override
    public void togetdownlineReason() {
        // Takes no arguments; the reason list comes from a fixed endpoint.
        mModel.dogetdownlineReason(new NetCallBack<DownlineReason>() {
            @Override
            public void onSuccess(DownlineReason bean) {
                mView.returndownlineReason(bean);
            }

            @Override
            public void OnError(String msg) {

            }

            @Override
            public void onData(String msg) {

            }
        });
    }

    @Override
    public void postDownLineMessage(String remark, int remarkId, String stallId) {
        mModel.postDownLineMessage(remark, remarkId, stallId, new NetCallBack<OperationResult>() {
            @Override
            public void onSuccess(OperationResult bean) {
                // Every success callback only forwards the bean; any check of it, such as reading
                // its status, happens in the view.
                mView.returnPostResults(bean);
            }

            @Override
            public void OnError(String msg) {

            }

            @Override
            public void onData(String msg) {

            }
        });
    }
}
