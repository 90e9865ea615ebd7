/*
 * Shows groups of parking stalls, each row holding a group name and a five-column grid of stalls
 * drawn by CarLockManagerItemAdapter. A tap on a stall stores it in currentPre and asks the
 * presenter for its details. returnParkingLotDetails stores them in mData, opens the fixed or
 * temporary popup, binds it through initView and routes its clicks to onClick. onClick raises or
 * lowers the lock, resets it, or switches it on or offline, and reports to the LockStatusCallBack
 * set by getLockStatus. Every popup action reads the shared currentPre and mData from the last
 * tap.
 */
package com.obritix.linkent.administration.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.obritix.linkent.R;
import com.obritix.linkent.administration.presenter.AdministractionContract;
import com.obritix.linkent.administration.presenter.AdministractionContractImpl;
import com.obritix.linkent.administration.ui.activity.DownlineReasonActivity;
import com.obritix.linkent.administration.ui.activity.ElectricManagerActivity;
import com.obritix.linkent.app.App;
import com.obritix.linkent.bean.DownlineReason;
import com.obritix.linkent.bean.LockStateBean;
import com.obritix.linkent.bean.OperationResult;
import com.obritix.linkent.bean.ParkingLotDetails;
import com.obritix.linkent.bean.Reset;
import com.obritix.linkent.bean.UpLine;
import com.obritix.linkent.constant.Constant;
import com.obritix.linkent.login.ui.activity.LoginActivity;
import com.obritix.linkent.network.NetCallBack;
import com.obritix.linkent.network.NetWorkUtil;
import com.obritix.linkent.utils.AppManager;
import com.obritix.linkent.utils.FixedTiemOnClick;
import com.obritix.linkent.utils.PopupWindowUtils;
import com.obritix.linkent.utils.SharedPreferencesUtils;
import com.obritix.linkent.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own presenter view and as the click listener for every clickable view in the popup,
 * and onClick tells those views apart by id.
 */
public class CarLockManagerAdapter extends BaseQuickAdapter<LockStateBean.DataBean, BaseViewHolder> implements AdministractionContract.IView<AdministractionContract.IPresenter>, View.OnClickListener {

    LinearLayout llCallUser;
    TextView tvNumber;
    TextView tvElectricQuantity;
    TextView tvAbnormalReason;
    TextView tvReset;
    Button btnLiftLock;
    Button btnDropLock;
    Button btnUpAndDown;
    LinearLayout showDeatils;
    ImageView ivShowDetails;
    TextView tvEntryTime;
    TextView tvFreeLockTime;
    TextView tvOrderNumber;
    TextView tvTimeOfAppointment;
    TextView tvTemporaryLockTime;
    TextView tvAppointmentLength;
    LinearLayout llBattery;
    TextView tvTemporaryLicensePlateNumber = null;
    TextView tvFreeLicensePlateNumber;
    private TextView line;
    /**
     * Whether the temporary popup's extra details are expanded. initView resets it to false for
     * each new popup, and the ll_showDeatils click flips it.
     */
    private boolean isShowDetails = false;
    /**
     * True when the shown stall has status 2. It is set in returnParkingLotDetails and blocks the
     * offline action in onClick.
     */
    private boolean isUse = false;
    private TextView tvTemporaryCarNumber = null;
    private RelativeLayout relativeLayout;
    private LockStatusCallBack lockStatusCallBack;
    private LinearLayout details;

    private TextView tvCarPositionState;
    /**
     * Row layout choice given to the constructor. The value 2 moves the group name to the bottom
     * label in convert.
     */
    private int location;
    private Activity mActivity;
    /**
     * Stall last tapped in any grid. Its id drives the details request, and every popup step and
     * onClick branch reads its type, status and id.
     */
    private LockStateBean.DataBean.StallsBean currentPre;
    private View detailsView;
    /**
     * Details returned for currentPre. They are stored before the popup is built because initView
     * reads them.
     */
    private ParkingLotDetails.DataBean mData;
    /**
     * Countdown started after a lift or drop. Only one runs at a time, since each new press
     * cancels the previous one first.
     */
    private MyCount count;

    @Override
    public void setPresenter(AdministractionContract.IPresenter presenter) {
        // mPresenter is assigned only here, and the stall click handler in convert calls it, so a
        // presenter must be set before the first tap.
        this.mPresenter = presenter;
    }

    AdministractionContract.IPresenter mPresenter;

    public CarLockManagerAdapter(int location, int state, Activity activity, @Nullable List<LockStateBean.DataBean> data) {

        super(R.layout.item_lock_state, data);
        mActivity = activity;
        this.location = location;
        // The presenter built here is not kept by this adapter; mPresenter is filled only by a
        // call to setPresenter.
        new AdministractionContractImpl(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LockStateBean.DataBean item) {
        // A null group shows a toast and returns, leaving the row's views as they were last bound.
        if (item == null) {
            ToastUtil.CustomTimeToast("暂无车位信息");

            return;
        }
        TextView tv = helper.getView(R.id.item_state_stallName);
        // With location 2 the name goes to the bottom label and the top label is hidden, though
        // the top label still receives the text below.
        if (location == 2) {

            helper.setText(R.id.item_state_bottomStallName, item.getStallName());
            tv.setVisibility(View.GONE);
        }
        tv.setText(item.getStallName());
        RecyclerView recyclerView = helper.getView(R.id.item_state_rec);
        // A new GridLayoutManager and item adapter are made on every bind, so a recycled row gets
        // a fresh five-column grid for this group's stalls.
        recyclerView.setLayoutManager(new GridLayoutManager(App.mContext, 5));

        CarLockManagerItemAdapter adapter = new CarLockManagerItemAdapter(item.getStalls());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The details request is sent only when FixedTiemOnClick.isFastClick() returns
                // true. The position indexes the stall list of the group captured as item.
                if (FixedTiemOnClick.isFastClick()) {
                    currentPre = item.getStalls().get(position);
                    mPresenter.togetParkingLotDetails(currentPre.getStallId());
                }
            }
        });

    }

    /**
     * 弹窗详情
     *
     * @param data
     */
    @Override
    public void returnParkingLotDetails(ParkingLotDetails data) {
        // A response without data shows a toast and opens no popup, though mData is still replaced
        // by null.
        mData = data.getData();
        if (mData == null) {
            Toast.makeText(mActivity, "暂无信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // Type 2 stalls use the fixed layout and type 1 stalls the temporary one, both anchored on
        // the activity's ll_break view. initView then fills the shared view fields from that
        // popup.
        if (currentPre.getType() == 2) {
            detailsView = PopupWindowUtils.getInstance().showPopup(R.layout.details_fixed, mActivity, mActivity.findViewById(R.id.ll_break));
            initView(R.layout.details_fixed, detailsView);
        }
        if (currentPre.getType() == 1) {
            detailsView = PopupWindowUtils.getInstance().showPopup(R.layout.details_temporary, mActivity, mActivity.findViewById(R.id.ll_break));
            initView(R.layout.details_temporary, detailsView);
        }
        // Builds the status text from lock position and then online state. For example, lockStatus
        // 1 with status 4 gives 车位状态：升起/下线 and a button reading 上线. A status outside 1, 2, 4 and 5
        // adds nothing and leaves the button text as the layout set it.
        String chezhuangtai = "";
        if (currentPre.getLockStatus() == 1) {
            chezhuangtai = chezhuangtai + "升起/";
        } else {
            //0，下降
            chezhuangtai = chezhuangtai + "降下/";
        }
        //1.空闲，2正用,4下线
        if (currentPre.getStatus() == 1) {
            chezhuangtai = chezhuangtai + "在线";
            btnUpAndDown.setText("下线");
        } else if (currentPre.getStatus() == 2) {
            chezhuangtai = chezhuangtai + "在线";
            btnUpAndDown.setText("下线");
        } else if (currentPre.getStatus() == 4) {
            chezhuangtai = chezhuangtai + "下线";
            btnUpAndDown.setText("上线");
        } else if (currentPre.getStatus() == 5) {
            chezhuangtai = chezhuangtai + "下线";
            btnUpAndDown.setText("上线");
        }  //3.故障
        tvCarPositionState.setText("车位状态：" + chezhuangtai);
        tvNumber.setText("车位编号：" + currentPre.getStallName());
        tvElectricQuantity.setText(mData.getBetty() + "%");

        // A stall with excStatus false shows the reset link, and it shows the abnormal reason only
        // when the server sent an exception name.
        if (!currentPre.isExcStatus()) {
            tvReset.setVisibility(View.VISIBLE);
            if (mData.getExcName() == null) {
                tvAbnormalReason.setVisibility(View.GONE);
            } else {
                relativeLayout.setVisibility(View.VISIBLE);
                tvAbnormalReason.setText("异常原因：" + mData.getExcName());
            }
        } else {
            tvReset.setVisibility(View.GONE);
        }
        // Runs after the exception block, so for statuses 4 and 5 the reset link is hidden again
        // and the fault name replaces any exception text. ivShowDetails is set only by the
        // temporary branch of initView, so it stays null until a temporary popup has been built.
        if (currentPre.getStatus() == 5 || currentPre.getStatus() == 4) {
            tvReset.setVisibility(View.GONE);
            if (ivShowDetails != null) {
                ivShowDetails.setVisibility(View.GONE);
            }
            if (mData.getFaultName() == null) {
                tvAbnormalReason.setVisibility(View.GONE);
            } else {
                relativeLayout.setVisibility(View.VISIBLE);
                tvAbnormalReason.setText("故障原因：" + mData.getFaultName());
            }
        }
        // With no mobile number only the divider is hidden, and the call row keeps the visibility
        // its layout gives it.
        if (mData.getMobile() != null) {
            llCallUser.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        // Status 2 greys the online button and sets isUse, which stops the offline action in
        // onClick.
        if (currentPre.getStatus() == 2) {
            btnUpAndDown.setBackgroundResource(R.drawable.lock_state_gray_bg);
            isUse = true;
        } else {
            isUse = false;
        }
        // These five listeners are set on each new popup's views. The call row and the details
        // toggle get theirs in initView.
        tvReset.setOnClickListener(this);
        llBattery.setOnClickListener(this);
        btnLiftLock.setOnClickListener(this);
        btnDropLock.setOnClickListener(this);
        btnUpAndDown.setOnClickListener(this);
    }

    /**
     * Copies the popup's views into the shared fields and fills the parts that depend on the
     * layout. id must be the layout that produced view, and mData and currentPre must already hold
     * the tapped stall.
     */
    private void initView(int id, View view) {

        tvCarPositionState = view.findViewById(R.id.tv_carPositionState);
        tvNumber = view.findViewById(R.id.tv_number);
        tvElectricQuantity = view.findViewById(R.id.tv_electricQuantity);
        llBattery = view.findViewById(R.id.ll_battery);
        tvAbnormalReason = view.findViewById(R.id.tv_abnormalReason);
        tvReset = view.findViewById(R.id.tv_reset);
        btnLiftLock = view.findViewById(R.id.btn_liftLock);
        btnDropLock = view.findViewById(R.id.btn_dropLock);
        btnUpAndDown = view.findViewById(R.id.btn_upAndDown);
        llCallUser = view.findViewById(R.id.ll_callUser);
        line = view.findViewById(R.id.tv_details_bottomLine);
        llCallUser.setOnClickListener(this);
        relativeLayout = view.findViewById(R.id.rl_abnormal);
        // In the fixed layout the plate, entry time and lock-down time are shown only when
        // present; otherwise their views are hidden.
        if (R.layout.details_fixed == id) {
            tvFreeLicensePlateNumber = view.findViewById(R.id.tv_fixed_licensePlateNumber);
            TextView tvFreeCarNumber = view.findViewById(R.id.tv_fixed_carNumber);
            if (mData.getPlate() != null) {
                tvFreeCarNumber.setText(mData.getPlate());
            } else {
                tvFreeLicensePlateNumber.setVisibility(View.GONE);
                tvFreeCarNumber.setVisibility(View.GONE);
            }
            tvEntryTime = view.findViewById(R.id.tv_entryTime);
            tvFreeLockTime = view.findViewById(R.id.tv_free_lockTime);
            if (mData.getApproachTime() != null) {
                tvEntryTime.setText("进场时间：" + mData.getApproachTime());
            } else {
                tvEntryTime.setVisibility(View.GONE);
            }
            if (mData.getDownTime() != null) {
                tvFreeLockTime.setText("降锁时间：" + mData.getDownTime());

            } else {
                tvFreeLockTime.setVisibility(View.GONE);
            }

        }
        if (R.layout.details_temporary == id) {
            tvTemporaryLicensePlateNumber = view.findViewById(R.id.tv_temporary_licensePlateNumber);
            tvTemporaryCarNumber = view.findViewById(R.id.tv_temporary_carNumber);
            if (mData.getPlate() != null) {

                tvTemporaryCarNumber.setText(mData.getPlate());
            } else {
                tvTemporaryLicensePlateNumber.setVisibility(View.GONE);
                tvTemporaryCarNumber.setVisibility(View.GONE);
            }
            showDeatils = view.findViewById(R.id.ll_showDeatils);
            details = view.findViewById(R.id.ll_Details);
            ivShowDetails = view.findViewById(R.id.iv_showDetails);
            tvOrderNumber = view.findViewById(R.id.tv_orderNumber);
            tvTimeOfAppointment = view.findViewById(R.id.tv_timeOfAppointment);
            tvTemporaryLockTime = view.findViewById(R.id.tv_temporary_lockTime);
            tvAppointmentLength = view.findViewById(R.id.tv_appointmentLength);
            showDeatils.setOnClickListener(this);
            // Each popup starts with its details folded.
            isShowDetails = false;
            // All four texts are set first and then hidden one by one when their value is null, so
            // no view with a missing value stays visible.
            tvOrderNumber.setText("订单编号：" + mData.getOrderNo());
            tvTimeOfAppointment.setText("预约时间：" + mData.getStartTime());
            tvTemporaryLockTime.setText("降锁时间：" + mData.getDownTime());
            tvAppointmentLength.setText("预约时长：" + mData.getStartDate());
            if (mData.getOrderNo() == null) {
                tvOrderNumber.setVisibility(View.GONE);
            }
            if (mData.getStartTime() == null) {
                tvTimeOfAppointment.setVisibility(View.GONE);
            }
            if (mData.getDownTime() == null) {
                tvTemporaryLockTime.setVisibility(View.GONE);
            }
            if (mData.getStartDate() == null) {
                tvAppointmentLength.setVisibility(View.GONE);
            }
            //状态1或5时隐藏车牌与详情
            if (currentPre.getStatus() == 1 || currentPre.getStatus() == 5) {
                tvTemporaryLicensePlateNumber.setVisibility(View.GONE);
                tvTemporaryCarNumber.setVisibility(View.GONE);
                showDeatils.setVisibility(View.GONE);
                ivShowDetails.setVisibility(View.GONE);
            }
            //下线时隐藏展开箭头
            if (currentPre.getStatus() == 4 || currentPre.getStatus() == 5) {
                ivShowDetails.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the lift or drop request for currentPre. The map becomes a JSON object with string
     * values, such as stallId "17" and state "1" for a drop on stall 17, posted as text/plain to
     * OPERATE_USTALL.
     */
    private void operationLock(int i) {
        Map<String, String> params = new HashMap<>();
        params.put("stallId", String.valueOf(currentPre.getStallId()));
        params.put("state", String.valueOf(i));
        JSONObject jsonObject = new JSONObject(params);
        String jsonStr = jsonObject.toString();

        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), jsonStr);
        NetWorkUtil.getInstance().post(Constant.OPERATE_USTALL, body, new NetCallBack<OperationResult>() {


            @Override
            public void OnError(String msg) {

            }

            @Override
            public void onSuccess(OperationResult data) {

            }

            @Override
            public void onData(String data) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Drop notifies the callback first, then sends state 1 and restarts a 30000 ms
            // countdown that ticks every 1000 ms and calls onTime when it finishes.
            case R.id.btn_dropLock:
                lockStatusCallBack.downLock();
                operationLock(1);
                if (count != null) {
                    count.cancel();
                    count = null;
                }
                count = new MyCount(30 * 1000, 1000);
                count.start();
                break;
            case R.id.btn_liftLock:

                // Lift mirrors the drop branch but sends state 2.
                lockStatusCallBack.upLock();
                operationLock(2);

                if (count != null) {
                    count.cancel();
                    count = null;
                }
                count = new MyCount(30 * 1000, 1000);
                count.start();
                break;
            case R.id.ll_battery:
                // Opens the battery screen with the stall id and the battery value taken from
                // mData.
                Intent intent = new Intent(mActivity, ElectricManagerActivity.class);
                intent.putExtra("stallId", currentPre.getStallId());
                intent.putExtra("currentBattery", mData.getBetty());
                mActivity.startActivity(intent);
                break;
            case R.id.tv_reset:
                // Reset needs mData to allow it; otherwise a toast is shown and no request is
                // sent.
                if (!mData.isResetStatus()) {
                    ToastUtil.CustomTimeToast("此车位不可复位");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("stallId", String.valueOf(currentPre.getStallId()));
                NetWorkUtil.getInstance().get(Constant.reset, params, new NetCallBack<Reset>() {
                    @Override
                    public void onSuccess(Reset data) {

                        // On a true status the server's text is shown, the reset link and reason
                        // are hidden, onTime is called and the popup closes. A false status only
                        // shows the server's text.
                        if (data.isStatus()) {
                            Toast.makeText(mContext, data.getData(), Toast.LENGTH_SHORT).show();
                            tvReset.setVisibility(View.GONE);
                            tvAbnormalReason.setVisibility(View.GONE);
                            lockStatusCallBack.onTime();
                            PopupWindowUtils.getInstance().popupDismiss();
                        } else {
                            Toast.makeText(mContext, data.getData(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onData(String data) {
                    }

                    @Override
                    public void OnError(String msg) {

                    }
                });
                break;
            case R.id.ll_showDeatils:
                // Flips the expanded state, swapping the arrow image and the visibility of the
                // details block.
                if (!isShowDetails) {
                    ivShowDetails.setBackgroundResource(R.drawable.lintingshiyongchewei_xaiala);
                    isShowDetails = true;
                    details.setVisibility(View.VISIBLE);
                } else {
                    ivShowDetails.setBackgroundResource(R.drawable.lintingshiyongchewei_shangala);
                    isShowDetails = false;
                    details.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_upAndDown:

                // Statuses 4 and 5 (shown as 上线) go online here; every other status takes the
                // offline branch.
                if (currentPre.getStatus() == 4 || currentPre.getStatus() == 5) {
                    //这是上线操作
                    NetWorkUtil.getInstance().getJson(2, Constant.CHANGE_UP + "?stall_id=" + currentPre.getStallId(), null, new NetCallBack<Object>() {
                        @Override
                        public void onSuccess(Object data) {


                        }

                        @Override
                        public void onData(String data) {
                            // onData gets the raw response. A true status shows success, calls
                            // onTime, sets the button to 下线 and closes the popup. Otherwise the
                            // body is parsed as UpLine to show its message, and the popup also
                            // closes. A body that fails to parse only prints the stack trace.
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getBoolean("status")) {
                                    Toast.makeText(mActivity, "车位上线成功", Toast.LENGTH_SHORT).show();
                                    lockStatusCallBack.onTime();
                                    btnUpAndDown.setText("下线");
                                    PopupWindowUtils.getInstance().popupDismiss();
                                } else {

                                    UpLine upLine = new Gson().fromJson(data, UpLine.class);
                                    Toast.makeText(mActivity, upLine.getMessage().getContent(), Toast.LENGTH_SHORT).show();
                                    PopupWindowUtils.getInstance().popupDismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void OnError(String msg) {

                        }
                    });
                } else {
                    //这是下线操作
                    if (isUse) {
                        Toast.makeText(mActivity, "使用中禁止下线", Toast.LENGTH_SHORT).show();
                    } else {
                        // The reason screen is started for result with request code 1 from
                        // mActivity, so the result goes to that activity's onActivityResult and
                        // not to this adapter.
                        Intent intent1 = new Intent(AppManager.getAppManager().currentActivity(), DownlineReasonActivity.class);
                        intent1.putExtra("stallId", currentPre.getStallId());
                        intent1.putExtra("stallName", currentPre.getStallName());
                        mActivity.startActivityForResult(intent1, 1);
                    }
                }

                break;
            case R.id.ll_callUser:
                // ACTION_DIAL opens the dialer with the number filled in, and the user still
                // places the call.
                if (mData.getMobile() != null) {
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mData.getMobile()));
                    //启动
                    mContext.startActivity(phoneIntent);
                } else {
                    ToastUtil.CustomTimeToast("暂无用户手机号");
                }
                break;
        }

    }

    private void isOnLine(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean status = jsonObject.getBoolean("status");
            if (!status) {
                JSONObject message = jsonObject.getJSONObject("message");
                if (message != null) {
                    long code = message.getLong("code");
                    if (code == 9002000) {
                        Toast.makeText(App.mContext, "登陆已过期", Toast.LENGTH_SHORT).show();
                        AppManager.getAppManager().currentActivity().startActivity(new Intent(AppManager.getAppManager().currentActivity(), LoginActivity.class));
                        SharedPreferencesUtils.getInstance().SPClear();
                        return;
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null argument is ignored and the earlier callback is kept. A callback must be set before a
     * lift, drop, successful reset, successful online action or countdown finish, since those
     * paths call it directly.
     */
    public void getLockStatus(LockStatusCallBack lockStatusCallBack) {
        if (lockStatusCallBack != null) {
            this.lockStatusCallBack = lockStatusCallBack;
        }
    }

    //倒计时定时器
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Ticks are ignored, and only the finish has an effect.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Runs once, 30 seconds after the last lift or drop press, and calls the callback's
            // onTime.
            lockStatusCallBack.onTime();
        }
    }


    @Override
    public void returnLockStat(LockStateBean model) {

    }

    @Override
    public void returndownlineReason(DownlineReason model) {

    }

    @Override
    public void returnPostResults(OperationResult data) {

    }

    /**
     * Implemented by the screen that registers through getLockStatus. upLock and downLock are
     * called before the lift and drop requests are sent. onTime is called after a successful reset
     * or online action and when the countdown ends.
     */
    public interface LockStatusCallBack {
        void upLock();

        void downLock();

        void onTime();
    }
}
