/*
 * Lets a user take one stall offline by picking a reason from a list loaded from the server, or by
 * typing a free-text reason when the item named "其他" is chosen. The list lives in mData, which
 * DownLineAdapter shares by reference, so changes to it appear after notifyDataSetChanged.
 * Submitting posts the checked reason through the presenter. A successful result sets result code
 * 2 and closes the screen.
 */
package com.obritix.linkent.administration.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obritix.linkent.R;
import com.obritix.linkent.administration.presenter.AdministractionContract;
import com.obritix.linkent.administration.presenter.AdministractionContractImpl;
import com.obritix.linkent.administration.ui.adapter.DownLineAdapter;
import com.obritix.linkent.app.App;
import com.obritix.linkent.base.BaseActivity;
import com.obritix.linkent.bean.DownlineReason;
import com.obritix.linkent.bean.LockStateBean;
import com.obritix.linkent.bean.OperationResult;
import com.obritix.linkent.bean.ParkingLotDetails;
import com.obritix.linkent.utils.AppManager;
import com.obritix.linkent.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DownlineReasonActivity extends BaseActivity implements AdministractionContract.IView<AdministractionContract.IPresenter> {


    @BindView(R.id.downLine_break)
    LinearLayout downLineBreak;
    @BindView(R.id.downLine_mes)
    EditText downLineMes;
    @BindView(R.id.downline_rec)
    RecyclerView downlineRec;
    @BindView(R.id.downline_submit)
    Button downlineSubmit;
    @BindView(R.id.downline_parkingLotId)
    TextView downlineParkingLotId;
    @BindView(R.id.downline_carAreaName)
    TextView downlineCarAreaName;
    private String stallName;
    private int stallId;
    AdministractionContract.IPresenter mPresenter;
    /**
     * Backing list handed to DownLineAdapter; it is filled and changed in place, never replaced.
     */
    private List<DownlineReason.DataBean> mData = new ArrayList<>();

    private DownLineAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_downline_reason;
    }

    @Override
    protected void initListener() {
        downLineBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        downlineRec.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DownLineAdapter(mData);
        downlineRec.setAdapter(mAdapter);
        // Must come before mPresenter.togetdownlineReason below, because this activity gets its
        // presenter only through setPresenter, which that constructor calls.
        new AdministractionContractImpl(this);
        Intent intent = getIntent();
        // A missing stallId extra becomes 0.
        stallId = intent.getIntExtra("stallId", 0);
        stallName = intent.getStringExtra("stallName");
        downlineParkingLotId.setText("车位编号：" + stallName);
        mPresenter.togetdownlineReason();
        // The area name comes from the static App.PreName, not from the intent.
        downlineCarAreaName.setText(App.PreName);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unchecks every item and then checks the tapped one, so at most one item is
                // checked at a time.
                for (DownlineReason.DataBean p : mData) {
                    p.setCheck(false);
                }
                // Choosing "其他" shows the text box and gives the button the dengluanniu_huise
                // background until text is typed; any other choice hides the box and uses
                // dengluanniu_chegnse.
                if (mData.get(position).getName().equals("其他")) {
                    downLineMes.setVisibility(View.VISIBLE);
                    downlineSubmit.setBackgroundResource(R.drawable.dengluanniu_huise);
                } else {
                    downLineMes.setVisibility(View.GONE);
                    downlineSubmit.setBackgroundResource(R.drawable.dengluanniu_chegnse);
                }
                mData.get(position).setCheck(true);
                mAdapter.notifyDataSetChanged();
            }
        });

        downLineMes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an exactly empty string counts as empty; whitespace-only text still
                // switches the button to dengluanniu_chegnse.
                String downtext = downLineMes.getText().toString();
                if (downtext.equals("")) {
                    downlineSubmit.setBackgroundResource(R.drawable.dengluanniu_huise);
                } else {
                    downlineSubmit.setBackgroundResource(R.drawable.dengluanniu_chegnse);
                }
            }
        });

    }

    @Override
    public void setPresenter(AdministractionContract.IPresenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void returndownlineReason(DownlineReason details) {
        // Appends rather than replaces, so a second response would add its rows after the first.
        mData.addAll(details.getData());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void returnPostResults(OperationResult operationResult) {
        // A null result or a false status leaves the screen open and shows no message.
        if (operationResult != null) {
            if (operationResult.isStatus()) {
                // Result code 2 is set before finishing, so a caller waiting in onActivityResult
                // can react to the successful post.
                setResult(2);
                AppManager.getAppManager().finishActivity(this);
            }
        }
    }

    @OnClick(R.id.downline_submit)
    public void onViewClicked() {
        // Posts for each checked item. With the single-check rule in the item listener that is at
        // most one request, and nothing is sent if no item was picked.
        for (DownlineReason.DataBean p : mData) {
            if (p.isCheck()) {
                if (p.getName().equals("其他")) {
                    // Empty text blocks the post and shows a toast instead.
                    if (!downLineMes.getText().toString().equals("")) {
                        // For "其他" the typed text is the posted remark.
                        mPresenter.postDownLineMessage(downLineMes.getText().toString(), p.getId(), String.valueOf(stallId));
                    } else {
                        ToastUtil.CustomTimeToast("下线原因不能为空");
                    }
                } else {
                    // For a listed reason, the reason's own name is posted as the remark along
                    // with its id.
                    mPresenter.postDownLineMessage(p.getName(), p.getId(), String.valueOf(stallId));
                }

            }
        }


    }

    @Override
    public void returnLockStat(LockStateBean bean) {

    }

    @Override
    public void returnParkingLotDetails(ParkingLotDetails details) {

    }
}
