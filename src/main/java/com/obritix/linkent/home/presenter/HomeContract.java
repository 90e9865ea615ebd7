/*
 * Pairs the home screen's view and presenter. The presenter fetches the car parks' stall usage and
 * their order counts, and the view receives each result through its own return method.
 */
package com.obritix.linkent.home.presenter;

import com.obritix.linkent.base.BasePresenter;
import com.obritix.linkent.base.BaseView;
import com.obritix.linkent.bean.ParkingInformationBean;
import com.obritix.linkent.bean.PreOrderCountBean;

public interface HomeContract {
    interface IView<IPresenter> extends BaseView<HomeContract.IPresenter> {
        //返回车场车位使用情况
        void returnSelectPreStalls(ParkingInformationBean result);
        //返回车场今日收入和订单数量
        void returnPreOrderCount(PreOrderCountBean result);
    }

    interface IPresenter extends BasePresenter {
        void togetSelectPreStalls();
        void togetProOrderCount();
    }
}
