/*
 * Pairs the operations presenter with its view. The view calls the IPresenter request methods, and
 * for each answered request the presenter hands the parsed bean back through the matching IView
 * return method.
 */
package com.obritix.linkent.operate.presenter;

import com.obritix.linkent.base.BasePresenter;
import com.obritix.linkent.base.BaseView;
import com.obritix.linkent.bean.PageListBean;
import com.obritix.linkent.bean.RealTimeChargeBean;
import com.obritix.linkent.bean.RecentIncomeBean;
import com.obritix.linkent.bean.VehicleFlowBean;

public interface OperateContract {

    /**
     * Request methods return nothing; results come back later through the view's return methods.
     */
    interface IPresenter extends BasePresenter{
        //获取园区实时充电
        void togetRealTimecharge(int preId, int pageNo);
        //获取近期收入信息
        void togetRecentIncome(String pageNo, String preId, String type);
        //获取近期车流量信息
        void togetRecentVehicleFlow(String pageNo, String preId, String type);
        //获取今日收入
        void togetTodayIncome(String preId);
        //获取园区列表
        void togetPageList(String now,String preId, String type);
        //获取收入情况页面数据
        void togetIncomeList(String now,String preId, String type);
        //获取车流情况页面数据
        void togetVehicleFlowList(String now,String preId, String type);
    }

    /**
     * BaseView is bound to OperateContract.IPresenter here, so setPresenter takes that interface
     * whatever type argument a view supplies.
     */
    interface IView<IPresenter> extends BaseView<OperateContract.IPresenter>{
        //返回实时充电
        void returnRealTimecharge(RealTimeChargeBean bean);
        //返回近期收入信息
        void returnRecentIncome(RecentIncomeBean bean);
        //返回近期车流量
        void returnRecentVehicleFlow(VehicleFlowBean bean);
        //返回园区列表
        void returnPageList(PageListBean bean);
        //返回收入情况列表
        void returnIncomeList(PageListBean bean);
        //返回车流情况列表
        void returnVehicleFlowList(PageListBean bean);
    }
}
