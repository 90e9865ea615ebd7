/*
 * Shows the car-lock stalls of one parking area as three CarLockStateFragment instances that share
 * one container, one each for rbFixed (type 2), rbPark (type 1) and rbVIP (type 3), all given the
 * area's PreId. The radio buttons swap fragments by hiding and showing them. Pull-to-refresh and a
 * matching result from a started screen reload the fragments. The search link passes the current
 * type and area on to ParkingSearchActivity. The presenter is attached, but the view callbacks
 * here have empty bodies.
 */
package com.obritix.linkent.administration.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obritix.linkent.R;
import com.obritix.linkent.administration.presenter.AdministractionContract;
import com.obritix.linkent.administration.presenter.AdministractionContractImpl;
import com.obritix.linkent.administration.ui.fragment.CarLockStateFragment;
import com.obritix.linkent.base.BaseActivity;
import com.obritix.linkent.bean.DownlineReason;
import com.obritix.linkent.bean.LockStateBean;
import com.obritix.linkent.bean.OperationResult;
import com.obritix.linkent.bean.ParkingLotDetails;
import com.obritix.linkent.utils.PopupWindowUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CarLockManagerActivity extends BaseActivity implements AdministractionContract.IView<AdministractionContract.IPresenter> {


    @BindView(R.id.rb_fixed)
    RadioButton rbFixed;
    @BindView(R.id.rb_park)
    RadioButton rbPark;
    @BindView(R.id.rb_VIP)
    RadioButton rbVIP;
    @BindView(R.id.fl_lockManager)
    FrameLayout flLockManager;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.tv_searchParkingSpace)
    TextView tvSearchParkingSpace;
    @BindView(R.id.ll_break)
    LinearLayout llBreak;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Fragment currently shown in fl_lockManager; null until the first switchFragment call.
     */
    private Fragment currentFragment;

    private CarLockStateFragment fixedFragment;
    private CarLockStateFragment vipFragment;
    private CarLockStateFragment lintingFragment;
    /**
     * Mirrors the selected tab (2 for rbFixed, 1 for rbPark) and is forwarded to
     * ParkingSearchActivity.
     */
    private int type = 2; //默认固定车位
    private String preName;
    private int preId;
    AdministractionContract.IPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_lock_manager;
    }

    @Override
    protected void initListener() {
        llBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // rbVIP is disabled from the start, so only the fixed and park buttons can be chosen by
        // touch.
        rbVIP.setEnabled(false);
        // The constructor calls setPresenter on this activity, which fills mPresenter; the new
        // instance itself is not kept here.
        new AdministractionContractImpl(this);

        Intent intent = getIntent();
        preName = intent.getStringExtra("PreName");
        // If the launching intent has no mPreId extra, the value 10 is used.
        preId = intent.getIntExtra("mPreId", 10);
        tvTitleName.setText(preName);
        // preId must be read before initFragment, because each fragment's Bundle stores its value.
        initFragment();
        // Shows the fixed fragment first, matching type's starting value of 2.
        switchFragment(mFragments.get(0)).commit();

        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only the checked button's fragment reloads; the refresh indicator closes after
                // 1000 ms whether or not that reload has finished.
                if (rbFixed.isChecked()) {
                    fixedFragment.refresh();
                }
                if (rbPark.isChecked()) {
                    lintingFragment.refresh();
                }
                if (rbVIP.isChecked()) {
                    vipFragment.refresh();
                }
                srf.finishRefresh(1000);
            }
        });

    }

    /**
     * 创建固定车位、临停车位和VIP车位三个Fragment
     */
    private void initFragment() {
        fixedFragment = new CarLockStateFragment();
        lintingFragment = new CarLockStateFragment();
        vipFragment = new CarLockStateFragment();
        // Each fragment gets its own Bundle. The type values 2, 1 and 3 are the same codes that
        // onViewClicked stores for the fixed and park buttons.
        Bundle fixed = new Bundle();
        Bundle parking = new Bundle();
        Bundle vip = new Bundle();
        fixed.putInt("type", 2);
        fixed.putInt("PreId", preId);
        parking.putInt("type", 1);
        parking.putInt("PreId", preId);
        vip.putInt("type", 3);
        vip.putInt("PreId", preId);
        fixedFragment.setArguments(fixed);
        lintingFragment.setArguments(parking);
        vipFragment.setArguments(vip);
        // Insertion order sets the list indices used elsewhere: 0 is fixed, 1 is park, 2 is VIP.
        mFragments.add(fixedFragment);
        mFragments.add(lintingFragment);
        mFragments.add(vipFragment);
    }

    @OnClick({R.id.rb_fixed, R.id.rb_park, R.id.rb_VIP})
    public void onViewClicked(View view) {
        // rb_VIP falls to default, which does nothing, so this switch never shows the VIP
        // fragment.
        switch (view.getId()) {
            case R.id.rb_fixed:
                type = 2;
                switchFragment(mFragments.get(0)).commit();
                break;
            case R.id.rb_park:
                type = 1;
                switchFragment(mFragments.get(1)).commit();
                break;
            default:
                break;
        }


    }

    @Override
    public void setPresenter(AdministractionContract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void returnLockStat(LockStateBean bean) {

    }

    @Override
    public void returnParkingLotDetails(ParkingLotDetails details) {

    }
    /*** 切换Fragment** @param nextFragment* @return*/
    private FragmentTransaction switchFragment(Fragment nextFragment) {
        // Returns the transaction uncommitted, so callers must call commit. On first use a
        // fragment is added with its class name as tag, which is the same tag for all three; after
        // that it is only shown, so each fragment keeps its state while hidden.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        /*** 判断是否被添加过*/
        if (!nextFragment.isAdded()) {
            /*** 如果当前Fragment不为空，则隐藏当前Fragment*/
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.add(R.id.fl_lockManager, nextFragment, nextFragment.getClass().getName());
        } else {
            /*** 隐藏当前Fragment，显示目标Fragment*/
            fragmentTransaction.hide(currentFragment).show(nextFragment);
        }
        // Updated before the caller commits, so currentFragment already names the target while the
        // change is still pending.
        currentFragment = nextFragment;
        return fragmentTransaction;
    }

    /**
     * Reloads all three fragments, whichever one is showing.
     */
    public void refresh() {
        fixedFragment.refresh();
        lintingFragment.refresh();
        vipFragment.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call for ParkingSearchActivity. Only
        // result code 2 reloads all three fragments and closes the shared PopupWindowUtils popup.
        if (requestCode == 1 && resultCode == 2) {
            fixedFragment.refresh();
            lintingFragment.refresh();
            vipFragment.refresh();
            PopupWindowUtils.getInstance().popupDismiss();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_searchParkingSpace)
    public void onViewClicked() {
        Intent intent = new Intent(this, ParkingSearchActivity.class);
        // The search screen receives the current type and the area's name and id, under the same
        // keys this activity reads from its own intent.
        intent.putExtra("type", type);
        intent.putExtra("PreName", preName);
        intent.putExtra("mPreId", preId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void returndownlineReason(DownlineReason details) {

    }

    @Override
    public void returnPostResults(OperationResult operationResult) {

    }
}
