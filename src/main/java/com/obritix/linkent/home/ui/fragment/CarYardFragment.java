/*
 * Shows a refreshable list of parking lots with today's income and order count, and opens
 * CarAreaDataActivity for a tapped lot. initView creates the presenter and ties a
 * PreOrderCountAdapter to mData. initData asks the presenter for the counts on start and on each
 * pull-to-refresh. returnPreOrderCount then replaces mData's contents and notifies the adapter.
 * mPresenter is only assigned through setPresenter and is read in initData, so it must be set
 * before that.
 */
package com.obritix.linkent.home.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obritix.linkent.R;
import com.obritix.linkent.app.App;
import com.obritix.linkent.base.BaseFragment;
import com.obritix.linkent.bean.ParkingInformationBean;
import com.obritix.linkent.bean.PreOrderCountBean;
import com.obritix.linkent.home.presenter.HomeContract;
import com.obritix.linkent.home.presenter.HomeContractImpl;
import com.obritix.linkent.home.ui.adapter.PreOrderCountAdapter;
import com.obritix.linkent.operate.ui.activity.CarAreaDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CarYardFragment extends BaseFragment implements HomeContract.IView<HomeContract.IPresenter> {
    @BindView(R.id.CarYardRcv)
    RecyclerView CarYardRcv;
    @BindView(R.id.carYard_srf)
    SmartRefreshLayout carYardSrf;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<PreOrderCountBean.DataBean> mData=new ArrayList<>();
    HomeContract.IPresenter mPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_yard;
    }

    @Override
    protected void initView() {
        //创建该类的中介（presenter）对象
         new HomeContractImpl(this);
        CarYardRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter= new PreOrderCountAdapter(mData);

        CarYardRcv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped lot's name is also written to the static App.PreName, so it stays in
                // shared state after the screen changes.
                App.PreName=mData.get(position).getPreName();
                Intent intent = new Intent(getContext(), CarAreaDataActivity.class);
                // The extras go under the keys DayAmount, PreName and PreId; changing these
                // strings breaks any reader that looks them up by name.
                intent.putExtra("DayAmount",mData.get(position).getDayAmount());
                intent.putExtra("PreName",mData.get(position).getPreName());
                intent.putExtra("PreId",mData.get(position).getPreId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {

    }
    private PreOrderCountAdapter mAdapter;
    @Override
    protected void initData() {
        /**
         * 服务端返回车场名称和今日收入以及预定车位订单数量
         */
        mPresenter.togetProOrderCount();
        carYardSrf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.togetProOrderCount();
                // finishRefresh(1000) closes the pull-to-refresh spinner after one second, whether
                // or not the response has arrived.
                carYardSrf.finishRefresh(1000);
            }
        });
    }



    @Override
    public void returnSelectPreStalls(ParkingInformationBean result) {}

    @Override
    public void returnPreOrderCount(PreOrderCountBean result) {
            // The list is cleared before the null check, so a response with no data leaves an
            // empty list instead of the old rows.
            mData.clear();
        if (result.getData()!=null){
           List<PreOrderCountBean. DataBean> list=result.getData();
            mData.addAll(list);
        }
        // mAdapter is assigned in initView, so this callback relies on initView having already
        // run.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void setPresenter( HomeContract.IPresenter mPresenter) {
            this.mPresenter=mPresenter;
    }
}
