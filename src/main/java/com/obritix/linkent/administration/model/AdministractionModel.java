/*
 * Defines the network operations of the stall administration screens: querying lock states,
 * fetching one stall's details, loading the list of downline reasons and posting a chosen reason,
 * each reporting back asynchronously through a NetCallBack.
 */
package com.obritix.linkent.administration.model;

import com.obritix.linkent.bean.DownlineReason;
import com.obritix.linkent.bean.LockStateBean;
import com.obritix.linkent.bean.OperationResult;
import com.obritix.linkent.bean.ParkingLotDetails;
import com.obritix.linkent.network.NetCallBack;

public interface AdministractionModel {
    void dogetLockState(int preId, String stallName,int type, NetCallBack<LockStateBean> callBack);
    void dogetParkingLotDetails(int stalId,NetCallBack<ParkingLotDetails> callBack);
    void dogetdownlineReason(NetCallBack<DownlineReason> callBack);
    void postDownLineMessage(String remark, int remarkId, String stallId, NetCallBack<OperationResult> callBack);
}
