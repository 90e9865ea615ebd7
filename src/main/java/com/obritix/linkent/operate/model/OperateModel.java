/*
 * Declares the data calls for the operations screens. Each method takes query values and a
 * NetCallBack typed to the expected bean, starts a request and returns at once, so results arrive
 * only through the callback. Parameter order differs between methods, so callers must match it.
 */
package com.obritix.linkent.operate.model;

import com.obritix.linkent.bean.PageListBean;
import com.obritix.linkent.bean.RealTimeChargeBean;
import com.obritix.linkent.bean.RecentIncomeBean;
import com.obritix.linkent.bean.VehicleFlowBean;
import com.obritix.linkent.network.NetCallBack;

public interface OperateModel {

    //获取园区实时充电
    void dogetRealTimecharge(int preId, int pageNo, NetCallBack<RealTimeChargeBean> netCallBack);
    //获取近期收入信息
    void dogetRecentIncome(String pageNo, String preId, String type, NetCallBack<RecentIncomeBean> netCallBack);
    //获取近期车流量信息
    void dogetRecentVehicleFlow(String pageNo, String preId, String type, NetCallBack<VehicleFlowBean> netCallBack);

    //获取收入情况页面数据
    void togetIncomeList(String now,String preId, String type, NetCallBack<PageListBean> netCallBack);
    //获取车流情况页面数据
    void togetVehicleFlowList(String now,String preId, String type, NetCallBack<PageListBean> netCallBack);
}
