/*
 * Searches parking spaces of one type by name and lists their lock states. A tap on the search
 * button sends the entered text to the presenter's togetLockState together with mPreId and type
 * from the launching intent; returnLockStat then fills the list shared with CarLockManagerAdapter.
 * Raising or lowering a lock through the adapter shows a wait dialog. Then an adapter timer
 * callback, any String event on the EventBus, or a child result dismisses it and repeats the last
 * search through refresh. initListener uses mAdapter and waitDialog, which are created in
 * initData, so initData must run first.
 */
package com.obritix.linkent.administration.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obritix.linkent.R;
import com.obritix.linkent.administration.presenter.AdministractionContract;
import com.obritix.linkent.administration.presenter.AdministractionContractImpl;
import com.obritix.linkent.administration.ui.adapter.CarLockManagerAdapter;
import com.obritix.linkent.base.BaseActivity;
import com.obritix.linkent.bean.DownlineReason;
import com.obritix.linkent.bean.LockStateBean;
import com.obritix.linkent.bean.OperationResult;
import com.obritix.linkent.bean.ParkingLotDetails;
import com.obritix.linkent.utils.AppManager;
import com.obritix.linkent.utils.PopupWindowUtils;
import com.obritix.linkent.utils.ToastUtil;
import com.obritix.linkent.utils.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车锁管理的搜索界面
 */
public class ParkingSearchActivity extends BaseActivity implements AdministractionContract.IView<AdministractionContract.IPresenter> {
    @BindView(R.id.tv_seachType)
    TextView tvSeachType;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rec_search)
    RecyclerView recSearch;
    @BindView(R.id.ll_break)
    LinearLayout llBreak;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    /**
     * Built in initData with this activity as its view; setPresenter can replace it.
     */
    AdministractionContract.IPresenter mPresenter;
    private List<LockStateBean.DataBean> mData = new ArrayList<>();
    private CarLockManagerAdapter mAdapter;
    /**
     * Sent with every lock-state query, and defaults to 10 when the intent carries no mPreId.
     */
    private int mPreId;
    //1:临停，2:固定
    private int type;
    private WaitDialog waitDialog;
    /**
     * Holds the last submitted search text, which refresh reuses. It stays null until tv_search is
     * tapped, and while it is null refresh sends nothing.
     */
    private String currentName;

    @Override
    protected void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides both the search button and the cursor, so a search can only
                // start once some text is entered.
                if (etSearch.getText().toString().equals("")) {
                    etSearch.setCursorVisible(false);
                    tvSearch.setVisibility(View.GONE);
                } else {
                    etSearch.setCursorVisible(true);
                    tvSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        // The adapter reports lock actions here. Raising or lowering shows the wait dialog, and
        // onTime hides it and reloads the list.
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
    protected void initData() {
        // Registered here and unregistered in onDestroy, so getEvent only fires while this
        // activity exists.
        EventBus.getDefault().register(this);
        // The dialog is attached to whatever activity the app manager reports as current at this
        // moment.
        waitDialog = new WaitDialog(AppManager.getAppManager().currentActivity(), R.style.waitDialog);
        tvTitleName.setText("搜索");
        mPresenter = new AdministractionContractImpl(this);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        // Any type other than 1 or 2 leaves the label as the layout set it.
        if (type == 1) {
            tvSeachType.setText("临停");
        }
        if (type == 2) {
            tvSeachType.setText("固定");
        }
        mPreId = intent.getIntExtra("mPreId", 10);
        recSearch.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares mData, so returnLockStat updates it in place; the constant 2 and type
        // are passed through unchanged.
        mAdapter = new CarLockManagerAdapter(2, type, this, mData);
        recSearch.setAdapter(mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String msg) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_search;
    }

    @Override
    public void setPresenter(AdministractionContract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void returnParkingLotDetails(ParkingLotDetails data) {

    }

    @Override
    public void returndownlineReason(DownlineReason data) {

    }

    @Override
    public void returnPostResults(OperationResult data) {

    }

    @Override
    public void returnLockStat(LockStateBean data) {
        // An empty result shows a not-found toast and keeps the previous list. Otherwise the list
        // is replaced wholesale.
        if (data.getData().size() == 0) {
            ToastUtil.CustomTimeToast("没有找到此车位");
        } else {
            mData.clear();
            mData.addAll(data.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    public void refresh() {
        // Only the foreground activity re-queries, so events received while another screen is on
        // top start no search here.
        if (AppManager.getAppManager().currentActivity() == this) {
            if (etSearch.getText().toString() != null && currentName != null && etSearch.getText().toString() != null)
                mPresenter.togetLockState(mPreId, currentName, type);
        }
    }

    @OnClick({R.id.tv_search, R.id.ll_break})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                if (etSearch.getText().toString() != null) {
                    currentName = etSearch.getText().toString();
                    mPresenter.togetLockState(mPreId, currentName, type);
                }
                break;
            case R.id.ll_break:
                // Result code 2 is also set on system back, so the caller sees the same code
                // whichever way the screen closes.
                setResult(2);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen started with request code 1 that returns code 2 closes the open popup and
        // reloads the list.
        if (requestCode == 1) {
            if (resultCode == 2) {
                PopupWindowUtils.getInstance().popupDismiss();
                refresh();
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(2);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
