/*
 * Phone-number entry screen. A text watcher checks the typed number against an 11-digit mobile
 * pattern and switches the confirm button's drawable. A click asks the server whether the number
 * has an account, and if so opens VerificationActivity with the number. On start, a stored
 * non-empty token sends the user straight to HomeActivity.
 */
package com.obritix.linkent.login.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obritix.linkent.R;
import com.obritix.linkent.base.BaseActivity;
import com.obritix.linkent.bean.SendCodeBean;
import com.obritix.linkent.constant.Constant;
import com.obritix.linkent.home.ui.activity.HomeActivity;
import com.obritix.linkent.network.NetCallBack;
import com.obritix.linkent.network.NetWorkUtil;
import com.obritix.linkent.utils.SharedPreferencesUtils;
import com.obritix.linkent.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_determine)
    LinearLayout loginDetermine;
    /**
     * Matches a listed three-digit prefix followed by eight digits. For example, 13812345678
     * matches, while 15412345678 does not, because 4 is left out after 15.
     */
    private String PHONE_NUMBER_REG = "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$";
    /**
     * The text watcher writes this flag and the click handler reads it. It starts false, so a
     * click before any typing does nothing.
     */
    private boolean matches = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @BindView(R.id.login_phone)
    EditText loginPhone;


    @Override
    protected void initListener() {
        loginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void afterTextChanged(Editable editable) {
                String trim = loginPhone.getText().toString();
                Pattern compile = Pattern.compile(PHONE_NUMBER_REG);
                Matcher matcher = compile.matcher(trim);
                matches = matcher.matches();
                // Only a full match switches the button to the active drawable; every other input
                // shows the grey one.
                if (matches&&loginPhone.getText().toString().length()==11) {
                    loginDetermine.setBackgroundResource(R.drawable.dengluanniu_chegnse);
                    matches = true;
                } else {
                    loginDetermine.setBackgroundResource(R.drawable.dengluanniu_huise);
                    matches = false;
                }

            }
        });
        loginDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The query map is built on every click, even when the number does not match.
               Map<String, Object> paps = new HashMap<>();
                paps.put("mobile", loginPhone.getText().toString());
                // An invalid number gives no feedback; the click just returns.
                if (matches) {
                    // The answer is read from the raw text in onData. onSuccess and OnError are
                    // empty, so a failed request shows nothing.
                    NetWorkUtil.getInstance()
                            .getJson(1, Constant.CHECK_MOBILE, paps, new NetCallBack<SendCodeBean>() {


                                @Override
                                public void onData(String datas) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(datas);
                                        // Expects a JSON object with a boolean "data" field. True
                                        // opens the verification screen and false shows a toast. A
                                        // missing or non-boolean field throws JSONException, which
                                        // is only printed.
                                        boolean aBoolean = jsonObject.getBoolean("data");
                                        if (aBoolean) {
                                            Intent intent = new Intent(LoginActivity.this, VerificationActivity.class);
                                            // VerificationActivity.initData reads the number back
                                            // under the same "phone" key.
                                            intent.putExtra("phone", loginPhone.getText().toString());
                                            startActivity(intent);
                                        } else {
                                            ToastUtil.CustomTimeToast("该账号不存在");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }

                                @Override
                                public void OnError(String error) {

                                }

                                @Override
                                public void onSuccess(SendCodeBean sendCodeBean) {

                                }


                            });

                }


            }
        });
    }


    @Override
    protected void initData() {
        String token= SharedPreferencesUtils.getInstance().getToken();
        // getToken must not return null here, since equals is called on its result. An empty
        // string means nobody is logged in.
        if (!token.equals("")){
            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);

            startActivity(intent);
        }
    }


}
