/*
 * Runs the main screen, where two tab rows switch one frame between a parking fragment and a
 * car-yard fragment, and a third row opens the personal page. On startup, initData uploads any
 * error text kept in shared preferences to the logs endpoint and clears it once the server reports
 * success. It then hides the tab row for user type 0, shows the parking fragment and starts the
 * update service. switchFragment keeps each fragment it has shown attached and moves between them
 * with hide and show, so currentFragment must always name the one that is visible. Back must be
 * pressed twice within about two seconds to leave the app.
 */
package com.obritix.linkent.home.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obritix.linkent.R;
import com.obritix.linkent.api.UpdataService;
import com.obritix.linkent.base.BaseActivity;
import com.obritix.linkent.bean.ErrorBean;
import com.obritix.linkent.constant.Constant;
import com.obritix.linkent.home.ui.fragment.CarYardFragment;
import com.obritix.linkent.home.ui.fragment.ParkingFragment;
import com.obritix.linkent.network.NetCallBack;
import com.obritix.linkent.network.NetWorkUtil;
import com.obritix.linkent.utils.AppManager;
import com.obritix.linkent.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class HomeActivity extends BaseActivity
{
    @BindView(R.id.iv_cheweiguanli)
    ImageView ivCheweiguanli;
    @BindView(R.id.tv_cheweiguanli)
    TextView tvCheweiguanli;
    @BindView(R.id.ll_cheweiguanli)
    LinearLayout llCheweiguanli;
    @BindView(R.id.iv_chechangyunying)
    ImageView ivChechangyunying;
    @BindView(R.id.tv_chechangyunying)
    TextView tvChechangyunying;
    @BindView(R.id.ll_chechangyunying)
    LinearLayout llChechangyunying;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    /**
     * The fragment now visible in mFrameLayout. It is null until the first switchFragment call,
     * which is why that call hides nothing.
     */
    private Fragment currentFragment;
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    private String[] PERMISSIONS = new String[]{Manifest.permission.INTERNET, Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES};
    /**
     * Set by the first back press and reset to false by a background thread 2000 ms later. A back
     * press while it is true exits the app.
     */
    private boolean isQuit = false;
    /**
     * Both fragments are created once and reused, so switching tabs hides and shows the same
     * instances and keeps their state instead of rebuilding them.
     */
    private CarYardFragment carYardFragment = new CarYardFragment();
    private ParkingFragment parkingFragment = new ParkingFragment();

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_home;
    }

    @Override
    protected void initListener()
    {
        // Each tab commits its switch and then swaps the icons and text colours. The tapped tab
        // gets R.color.lingcat and the other goes back to black.
        llCheweiguanli.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                switchFragment(parkingFragment).commit();
                ivCheweiguanli.setBackgroundResource(R.drawable.cehweiguanli_chengse);
                tvCheweiguanli.setTextColor(getResources().getColor(R.color.lingcat));
                ivChechangyunying.setBackgroundResource(R.drawable.cehchagnyunying_02);
                tvChechangyunying.setTextColor(getResources().getColor(R.color.black));
            }
        });
        llChechangyunying.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                switchFragment(carYardFragment).commit();
                ivCheweiguanli.setBackgroundResource(R.drawable.cheweiguanli);
                tvCheweiguanli.setTextColor(getResources().getColor(R.color.black));
                ivChechangyunying.setBackgroundResource(R.drawable.chechangyunying);
                tvChechangyunying.setTextColor(getResources().getColor(R.color.lingcat));
            }
        });
        llPersonal.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(HomeActivity.this, PersonalActivity.class));
            }
        });
    }

    @Override
    protected void initData()
    {
        // The upload is asynchronous, so the setup below runs without waiting for the server.
        postErrorMessage();
        // User type 0 loses the tab row, so only the parking fragment can be reached.
        // carYardFragment is dropped because no click can ever pass it to switchFragment.
        if (SharedPreferencesUtils.getInstance().getType("userType") == 0)
        {
            llChoose.setVisibility(View.GONE);
            carYardFragment = null;
        }
        // Parking is the first fragment for every user type. currentFragment is still null here,
        // so this transaction only adds.
        switchFragment(parkingFragment).commit();
        Intent intent = new Intent(this,UpdataService.class);
        startService(intent);
    }

    private void postErrorMessage()
    {
        // Reads the saved error text. When there is none, nothing is sent.
        String errorMessage = SharedPreferencesUtils.getInstance().error();
        if (errorMessage.equals(""))
        {
        } else
        {
            String versionCode = AppManager.getAppManager().getAppVersionName(this);
            String systemModel = AppManager.getAppManager().getSystemModel();
            String systemVersion = AppManager.getAppManager().getSystemVersion();
            Map<String, Object> map = new HashMap<>();
            map.put("appVersion", versionCode);
            map.put("brand", "Android星桥物业版");
            // clientType 1 and level "error" are fixed for every report, and the other fields come
            // from the device and the app.
            map.put("clientType", 1);
            map.put("content", errorMessage);
            map.put("id", null);
            map.put("level", "error");
            map.put("model", systemModel);
            map.put("osVersion", systemVersion);
            JSONObject jsonObject = new JSONObject(map);
            String jsonString = jsonObject.toString();
            // The body is JSON text, but it is sent with the text/plain media type.
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), jsonString);
            NetWorkUtil.getInstance().post(Constant.LOGS, body, new NetCallBack<ErrorBean>()
            {
                @Override
                public void onSuccess(ErrorBean errorBean)
                {
                    // The saved text is cleared only when the server returns status true. In any
                    // other case it stays stored and is sent again on the next initData.
                    if (errorBean.isStatus())
                    {
                        SharedPreferences.Editor edit = SharedPreferencesUtils.linkend.edit();
                        edit.putString("errorMessage", "");
                        // commit writes synchronously, so the clear is on disk before the callback
                        // returns.
                        edit.commit();
                    }
                }

                // Neither callback does anything, so a failed upload simply leaves the message in
                // place for a later retry.
                @Override
                public void onData(String string)
                {

                }

                @Override
                public void OnError(String msg)
                {

                }
            });
        }
    }

    /**
     * 切换Fragment.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment)
    {
        // The caller must commit the returned transaction, yet currentFragment is updated here
        // before that happens. Example: the first call with parking adds it; tapping car yard
        // hides parking and adds car yard; tapping parking again finds it added, so it hides car
        // yard and shows parking.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 判断targetFragment是否已经被添加到Activity中
        if (!targetFragment.isAdded())
        {
            // 如果未被添加过，将当前currentFragment进行隐藏，然后添加新的targetFragment
            if (null != currentFragment)
            {
                transaction.hide(currentFragment);
            }
            // The fragment is tagged with its class name, so each of the two fragments has its own
            // tag.
            transaction.add(R.id.mFrameLayout, targetFragment, targetFragment.getClass().getName());
        } else
        {
            // 如果已被添加，先将currentFragment隐藏，然后再显示targetFragment
            transaction.hide(currentFragment).show(targetFragment);
        }
        // 替换currentFragment
        currentFragment = targetFragment;
        return transaction;
    }

    @Override
    public void onBackPressed()
    {
        // Example: a press at 0 s shows the toast and sets isQuit; a press at 1 s exits; a press
        // at 3 s shows the toast again, because the flag was reset at 2 s.
        if (!isQuit)
        {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            isQuit = true;
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        Thread.sleep(2000);
                    } catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    } finally
                    {
                        // The reset sits in finally, so the flag clears even if the sleep is
                        // interrupted.
                        isQuit = false;
                    }
                }
            }).start();

        } else
        {
            // The second press within the window hands the whole exit over to AppManager.
            AppManager.getAppManager().AppExit(this);
        }
    }
}
