/*
 * Pairs the administration presenter with its view. Each presenter request has one matching view
 * callback that receives the parsed result: togetLockState answers through returnLockStat,
 * togetParkingLotDetails through returnParkingLotDetails, togetdownlineReason through
 * returndownlineReason, and postDownLineMessage through returnPostResults.
 */
package com.obritix.linkent.administration.presenter;

import com.obritix.linkent.base.BasePresenter;
import com.obritix.linkent.base.BaseView;
import com.obritix.linkent.bean.DownlineReason;
import com.obritix.linkent.bean.LockStateBean;
import com.obritix.linkent.bean.OperationResult;
import com.obritix.linkent.bean.ParkingLotDetails;

public interface AdministractionContract {
    interface IPresenter extends BasePresenter {
        void togetLockState(int preId,String stallName,int type);
        void togetParkingLotDetails(int stalId);
        void togetdownlineReason();
        void postDownLineMessage(String remark, int remarkId, String stallId);
    }

    /**
     * The type parameter named IPresenter hides the outer interface inside this body, so the base
     * type spells out AdministractionContract.IPresenter.
     */
    interface IView<IPresenter> extends BaseView<AdministractionContract.IPresenter> {
        void returnLockStat(LockStateBean bean);

        void returnParkingLotDetails(ParkingLotDetails details);
        void returndownlineReason(DownlineReason details);
        void returnPostResults(OperationResult operationResult);
    }
}
