/*
 * Shows the parking lock states for one id and type taken from the fragment arguments. It fetches
 * them through the presenter and refills the list shared with the adapter. The list reloads at
 * creation, when the fragment becomes visible, when the adapter reports onTime, and when any
 * String event arrives on EventBus. The last two also close the wait dialog opened while a lock is
 * raised or lowered. initData creates the presenter and sets preId and type, so it must run before
 * the visibility and refresh paths.
 */
package com.obritix.linkent.administration.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obritix.linkent.R;
import com.obritix.linkent.administration.presenter.AdministractionContract;
import com.obritix.linkent.administration.presenter.AdministractionContractImpl;
import com.obritix.linkent.administration.ui.adapter.CarLockManagerAdapter;
import com.obritix.linkent.base.BaseFragment;
import com.obritix.linkent.bean.DownlineReason;
import com.obritix.linkent.bean.LockStateBean;
import com.obritix.linkent.bean.OperationResult;
import com.obritix.linkent.bean.ParkingLotDetails;
import com.obritix.linkent.utils.AppManager;
import com.obritix.linkent.utils.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarLockStateFragment extends BaseFragment implements AdministractionContract.IView<AdministractionContract.IPresenter> {


    /**
     * The adapter is given this same instance, so it is cleared and refilled in place rather than
     * replaced, and notifyDataSetChanged is enough to redraw.
     */
    private List<LockStateBean.DataBean> mData = new ArrayList<>();
    private CarLockManagerAdapter mAdapter;
    //视图
    @BindView(R.id.managere_rec)
    RecyclerView managereRec;
    //逻辑
    AdministractionContract.IPresenter mPresenter = null;
    private WaitDialog waitDialog;
    /**
     * -1 means the arguments have not been read yet, and setUserVisibleHint skips its request
     * until both values are set.
     */
    private int type = -1;
    private int preId = -1;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_lockl_state;
    }

    @Override
    protected void initView() {
        waitDialog = new WaitDialog(AppManager.getAppManager().currentActivity(), R.style.waitDialog);
        managereRec.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CarLockManagerAdapter(1, type, getActivity(), mData);
        managereRec.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {

        // Raising or lowering a lock shows the wait dialog, and onTime closes it and reloads the
        // states.
        mAdapter.getLockStatus(new CarLockManagerAdapter.LockStatusCallBack() {
            @Override
            public void upLock() {
                waitDialog.show();
            }

            @Override
            public void downLock() {
                waitDialog.show();
            }

            @Override
            public void onTime() {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                refresh();
            }
        });


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The visibility hint can arrive before initData has created the presenter, and the -1
            // checks hold the request back until then.
            if (preId != -1 && type != -1) {
                mPresenter.togetLockState(preId, null, type);
            }
        }
    }

    @Override
    protected void initData() {
        // Receives the String contents that the push receiver posts, and onDestroy unregisters it
        // again.
        EventBus.getDefault().register(this);
        mPresenter = new AdministractionContractImpl(this);
        //请求接口
        Bundle bundle = getArguments();
        // getArguments() must return a bundle here, and a missing key yields 0 from getInt rather
        // than the -1 sentinel.
        preId = bundle.getInt("PreId");
        type = bundle.getInt("type");

        mPresenter.togetLockState(preId, null, type);
    }

    /**
     * 推送刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        // Any String event, such as each pushed message, ends a pending wait and reloads the list.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void returnLockStat(LockStateBean lockStateBean) {
        if (lockStateBean == null) {
            return;
        }
        if (lockStateBean.getData() == null) {
            return;
        }

        // An empty data list leaves the previous rows on screen, because only a non-empty response
        // replaces them.
        if (lockStateBean.getData().size() != 0) {
            if (mData.size() != 0) {
                mData.clear();
            }
            mData.addAll(lockStateBean.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void returnParkingLotDetails(ParkingLotDetails parkingLotDetails) {

    }

    @Override
    public void returndownlineReason(DownlineReason parkingLotDetails) {

    }

    @Override
    public void returnPostResults(OperationResult operationResult) {

    }

    public void refresh() {
        // Reloads only when this fragment's activity is in front, so pushes that arrive while
        // another screen is shown send no request.
        if (AppManager.getAppManager().currentActivity() == getActivity()) {
            mPresenter.togetLockState(preId, null, type);
        }
    }

    @Override
    public void setPresenter(AdministractionContract.IPresenter iPresenter) {
        this.mPresenter = iPresenter;
    }


}
