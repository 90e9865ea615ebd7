/*
 * Shows a refreshable list of parking lots, with stall usage drawn by SelectPreStallsAdapter, and
 * opens CarLockManagerActivity for a tapped lot. initView ties the adapter to mData. initData
 * creates the presenter and requests stall data on start and on each pull-to-refresh.
 * returnSelectPreStalls then swaps in the new rows and notifies the adapter. mPresenter is stored
 * only through setPresenter.
 */
package com.obritix.linkent.home.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obritix.linkent.R;
import com.obritix.linkent.administration.ui.activity.CarLockManagerActivity;
import com.obritix.linkent.app.App;
import com.obritix.linkent.base.BaseFragment;
import com.obritix.linkent.bean.ParkingInformationBean;
import com.obritix.linkent.bean.PreOrderCountBean;
import com.obritix.linkent.home.presenter.HomeContract;
import com.obritix.linkent.home.presenter.HomeContractImpl;
import com.obritix.linkent.home.ui.adapter.SelectPreStallsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ParkingFragment extends BaseFragment implements HomeContract.IView<HomeContract.IPresenter> {
    @BindView(R.id.parkingRec)
    RecyclerView parkingRec;
    @BindView(R.id.parking_srf)
    SmartRefreshLayout parkingSrf;
    /**
     * The adapter keeps this same list by reference, so it is cleared and refilled rather than
     * replaced.
     */
    private List<ParkingInformationBean.DataBean> mData=new ArrayList<>();
    HomeContract.IPresenter mPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parking;
    }

    @Override
    protected void initView() {
       mAdapter= new SelectPreStallsAdapter(mData);
        parkingRec.setLayoutManager(new LinearLayoutManager(getContext()));
        parkingRec.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The name is also left in the static App.PreName, alongside the extras passed to
                // the next screen.
                App.PreName=mData.get(position).getPreName();
                Intent intent = new Intent(getContext(),CarLockManagerActivity.class);
                intent.putExtra("PreName",mData.get(position).getPreName());
               // The lot id is stored under the key mPreId here, not PreId as in CarYardFragment.
               intent.putExtra("mPreId",mData.get(position).getPreId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {

    }
private SelectPreStallsAdapter mAdapter;
    @Override
    protected void initData() {
        // The next line reads mPresenter at once, so it must be non-null by the time this
        // constructor returns.
        new HomeContractImpl(this);
        mPresenter.togetSelectPreStalls();
        parkingSrf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.togetSelectPreStalls();
                // Closes the refresh spinner after one second, regardless of when the data comes
                // back.
                parkingSrf.finishRefresh(1000);
            }
        });
    }

    @Override
    public void returnSelectPreStalls(ParkingInformationBean result) {
        // Clearing before the null check means a response with null data leaves an empty list.
        mData.clear();
        if (result.getData()!=null){
            mData.addAll(result.getData());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void returnPreOrderCount(PreOrderCountBean result) {
    }

    @Override
    public void setPresenter(HomeContract.IPresenter mPresenter) {
        this.mPresenter=mPresenter;
    }
}
