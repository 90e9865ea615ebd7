/*
 * Sends HTTP requests through one shared Retrofit ApiService and delivers each reply to a
 * NetCallBack on the main thread, showing a WaitDialog on the current activity while the request
 * runs. init() must run before any request method or getService, because apiService is set only
 * there. Each request method checks connectivity first, then calls apiService with the token read
 * from SharedPreferencesUtils, runs the call on the io scheduler and observes on the Android main
 * thread. Most methods inspect the reply's status and message code, then decode the whole text
 * with Gson into the callback's type argument for onSuccess. getJson and the url-only post hand
 * the raw text to onData instead, and post with a RequestBody does both.
 */
package com.obritix.linkent.network;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obritix.linkent.R;
import com.obritix.linkent.api.ApiService;
import com.obritix.linkent.app.App;
import com.obritix.linkent.constant.Constant;
import com.obritix.linkent.login.ui.activity.LoginActivity;
import com.obritix.linkent.utils.AppManager;
import com.obritix.linkent.utils.NetworkJudgment;
import com.obritix.linkent.utils.SharedPreferencesUtils;
import com.obritix.linkent.utils.ToastUtil;
import com.obritix.linkent.utils.WaitDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Instances carry no fields of their own; the Retrofit objects are static, so every instance from
 * getInstance, or from new, uses the same apiService.
 */
public class NetWorkUtil {
    /**
     * Built in init and used there only to create apiService; a later init call replaces it.
     */
    private static Retrofit retrofit;

    /**
     * Null until init has run; every request method and getService read it without a check.
     */
    private static ApiService apiService;
    private static NetWorkUtil mInstance;

    /**
     * Creates the single instance on first use; the lock on the class object means two threads
     * calling at once still get the same object.
     */
    public static NetWorkUtil getInstance() {
        synchronized (NetWorkUtil.class) {
            if (mInstance == null) {
                mInstance = new NetWorkUtil();
            }
        }
        return mInstance;
    }

    /**
     * 调用此初始化方法，主要用于设置 Base_Url 和连接时长
     */
    public static void init() {
       // Only the connect timeout is raised to 60 seconds; read and write timeouts keep OkHttp's
       // defaults.
       OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60,TimeUnit.SECONDS).build();
        // The RxJava2 call adapter lets ApiService methods return Observable values, and the Gson
        // converter handles typed bodies; all requests share Constant.BASE_URL as the base
        // address.
        retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Retrofit builds the ApiService implementation from the interface's annotations; calling
        // init again swaps in a new one for all later requests.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * @param url      请求接口地址
     * @param callBack 自定义CallBack接口，返回对象不同时用该接口来匹配转换对象
     * @param <T>
     */
    public <T> void get(String url, final NetCallBack<T> callBack) {
        // The dialog belongs to whichever activity AppManager reports as current at call time, and
        // it is shown before the network check, so the no-network branch has to dismiss it itself.
        WaitDialog wait = new WaitDialog(AppManager.getAppManager().currentActivity(), R.style.waitDialog);
        wait.show();
        // With no network a toast is shown and the method returns without calling any callBack
        // method, so callers that wait for onSuccess or OnError get neither.
        if (!NetworkJudgment.isNetworkAvalible(App.mContext)) {
            Toast.makeText(App.mContext, "网络不可用,请检查当前网络", Toast.LENGTH_SHORT).show();
            wait.dismiss();
            return;
        }
        // The token is fetched fresh on every call, so a token saved after login is used by the
        // next request. subscribeOn moves the network call to the io scheduler; observeOn brings
        // every Observer method back to the main thread, where the dialog, toasts and activity
        // start must run.
        apiService.get(url, SharedPreferencesUtils.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The dialog is dismissed first, so it closes on every branch below, including
                    // the early login-expired return and the exception paths.
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            wait.dismiss();
                            // string() reads the whole body into memory and closes it, so the body
                            // can be read only once; jsonStr is reused for both org.json and Gson.
                            String jsonStr = responseBody.string();
                            // The reply must be a JSON object with a boolean status; otherwise
                            // JSONException is caught below and goes to OnError.
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            // org.json's getBoolean also accepts the strings "true" and "false"; a
                            // missing key or another type throws JSONException.
                            boolean status = jsonObject.getBoolean("status");
                            if (!status) {
                                // When status is false, message must be an object holding a
                                // numeric code, or JSONException ends the handling in OnError.
                                JSONObject message = jsonObject.getJSONObject("message");
                                if (message != null) {
                                    // getLong also accepts a numeric string, so a code of
                                    // "9002000" as text matches the same as the number.
                                    long code = message.getLong("code");
                                    // For code 9002000 a login-expired toast is shown,
                                    // LoginActivity is started, the stored preferences are
                                    // cleared and callBack is not called.
                                    if (code == 9002000) {
                                        ToastUtil.CustomTimeToast("登陆已过期");
                                        // The login screen is started from the current activity,
                                        // which is not finished here; clearing preferences comes
                                        // after the start so the cleared token affects later
                                        // requests.
                                        AppManager.getAppManager().currentActivity().startActivity(new Intent(AppManager.getAppManager().currentActivity(), LoginActivity.class));
                                        SharedPreferencesUtils.getInstance().SPClear();
                                        return;
                                    }
                                }
                            }
                            // The callback object's class must directly implement NetCallBack with
                            // a concrete type argument as its first interface, as an anonymous new
                            // NetCallBack<UserBean>() { ... } does; the first type argument,
                            // UserBean here, becomes the Gson target.
                            Type type = ((ParameterizedType) callBack.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
                            Gson gson = new Gson();
                            // Gson maps the whole reply, status and message included, onto T; JSON
                            // keys without a matching field are ignored and fields without a key
                            // keep their defaults. For {"status":true,"data":{...}}, T needs a
                            // data field to receive the payload.
                            T result = gson.fromJson(jsonStr, type);
                            // Any reply other than the login-expired case reaches here, including
                            // status false with another code, so onSuccess receives failure
                            // replies too and must check status itself.
                            callBack.onSuccess(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.OnError(e.getMessage());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.OnError(e.getMessage());
                        }
                    }

                    // Transport failures come here, and with the RxJava2 adapter a non-2xx HTTP
                    // response arrives as an HttpException, so OnError receives its message rather
                    // than a parsed body.
                    @Override
                    public void onError(Throwable e) {
                        callBack.OnError(e.getMessage());
                        wait.dismiss();
                    }

                    // Nothing runs on completion; all work happens in onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * @param url      请求接口地址
     * @param callBack 自定义CallBack接口，返回对象不同时用该接口来匹配转换对象
     * @param <T>
     */
    public <T> void getJson(int type, String url, final Map<String, Object> map, final NetCallBack<T> callBack) {
        // Same dialog and network check as get, but the reply is never inspected: neither the
        // status field nor the login-expired code is handled here.
        WaitDialog wait = new WaitDialog(AppManager.getAppManager().currentActivity(), R.style.waitDialog);
        wait.show();
        if (!NetworkJudgment.isNetworkAvalible(App.mContext)) {
            Toast.makeText(App.mContext, "网络不可用,请检查当前网络", Toast.LENGTH_SHORT).show();
            wait.dismiss();
            return;
        }
        Observable<ResponseBody> responseBody = null;
        // type 1 sends a GET with map; any other value, for example 0 or 2, calls upLinePost with
        // only the url and token, and map is not sent.
        if (type == 1) {
            responseBody = apiService.get(url, SharedPreferencesUtils.getInstance().getToken(), map);
        } else {
            responseBody = apiService.upLinePost(url, SharedPreferencesUtils.getInstance().getToken());
        }

        responseBody.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            wait.dismiss();
                            String jsonStr = responseBody.string();
                            // Only onData is called, with the raw text; onSuccess is never called
                            // by this method, so T serves only to type the callback.
                            callBack.onData(jsonStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.OnError(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //响应错误
                        callBack.OnError(e.getMessage());
                        // The dialog is dismissed after OnError has run, so a callback that opens
                        // its own dialog sees this one still showing.
                        wait.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * @param url      请求接口地址
     * @param map      请求参数
     * @param callBack 自定义CallBack接口，返回对象不同时用该接口来匹配转换对象
     * @param <T>
     */
    public <T> void get(String url, final Map<String, Object> map, final NetCallBack<T> callBack) {
        // Works like get(url, callBack) except that map goes to apiService.get as well, and the
        // login-expired toast uses Toast.makeText instead of ToastUtil.
        WaitDialog wait = new WaitDialog(AppManager.getAppManager().currentActivity(), R.style.waitDialog);
        wait.show();
        if (!NetworkJudgment.isNetworkAvalible(App.mContext)) {
            Toast.makeText(App.mContext, "网络不可用,请检查当前网络", Toast.LENGTH_SHORT).show();
            wait.dismiss();
            return;
        }
        apiService.get(url, SharedPreferencesUtils.getInstance().getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            wait.dismiss();
                            String jsonStr = responseBody.string();
                            JSONObject jsonObject = new JSONObject(jsonStr);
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
                            // Same reflection rule as the other overload: the callBack must be a
                            // class that directly implements NetCallBack<T> with a concrete T.
                            Type type = ((ParameterizedType) callBack.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
                            Gson gson = new Gson();
                            T result = gson.fromJson(jsonStr, type);
                            callBack.onSuccess(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.OnError(e.getMessage());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.OnError(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.OnError(e.getMessage());
                        wait.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * @param url      请求接口地址
     * @param body     请求参数
     * @param callBack 自定义CallBack接口，返回对象不同时用该接口来匹配转换对象
     * @param <T>
     */
    public <T> void post(String url, RequestBody body, final NetCallBack<T> callBack) {
        // The activity is captured so each dismiss can check it is still the current one; if the
        // user has moved to another activity meanwhile, this method leaves the dialog alone.
        final Activity activity = AppManager.getAppManager().currentActivity();
        final WaitDialog wait = new WaitDialog(activity, R.style.waitDialog);
        wait.show();
        if (!NetworkJudgment.isNetworkAvalible(App.mContext)) {
            Toast.makeText(App.mContext, "网络不可用,请检查当前网络", Toast.LENGTH_SHORT).show();
            if (activity == AppManager.getAppManager().currentActivity()) {
                wait.dismiss();
            }
            return;
        }
        // The body is passed to apiService.post unchanged, so the caller chooses its media type.
        apiService.post(url, SharedPreferencesUtils.getInstance().getToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            if (activity == AppManager.getAppManager().currentActivity()) {
                                wait.dismiss();
                            }
                            String jsonStr = responseBody.string();
                            // onData runs before any parsing, so it receives the raw text even for
                            // the login-expired reply and for replies that later throw
                            // JSONException, and it can be followed by onSuccess or OnError.
                            callBack.onData(jsonStr);
                            JSONObject jsonObject = new JSONObject(jsonStr);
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
                            Type type = ((ParameterizedType) callBack.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
                            Gson gson = new Gson();
                            T result = gson.fromJson(jsonStr, type);
                            // Unlike the get overloads, onSuccess is skipped when Gson yields
                            // null, and in that case no callback method is called.
                            if (result != null)
                                callBack.onSuccess(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.OnError(e.getMessage());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.OnError(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.OnError(e.getMessage());
                        // OnError runs whether or not the activity changed; only the dismiss
                        // depends on the check.
                        if (activity == AppManager.getAppManager().currentActivity()) {
                            wait.dismiss();
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * @param url      请求接口地址
     * @param map      请求参数
     * @param callBack 自定义CallBack接口，返回对象不同时用该接口来匹配转换对象
     * @param <T>
     */
    public <T> void post(String url, final Map<String, Object> map, final NetCallBack<T> callBack) {
        // Same flow as post with a RequestBody, but map is handed to apiService.post, no activity
        // check guards the dismiss, and onData is not called.
        WaitDialog wait = new WaitDialog(AppManager.getAppManager().currentActivity(), R.style.waitDialog);
        wait.show();
        if (!NetworkJudgment.isNetworkAvalible(App.mContext)) {
            Toast.makeText(App.mContext, "网络不可用,请检查当前网络", Toast.LENGTH_SHORT).show();
            wait.dismiss();
            return;
        }
        apiService.post(url, SharedPreferencesUtils.getInstance().getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            wait.dismiss();
                            String jsonStr = responseBody.string();
                            JSONObject jsonObject = new JSONObject(jsonStr);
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
                            Type type = ((ParameterizedType) callBack.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
                            Gson gson = new Gson();
                            T result = gson.fromJson(jsonStr, type);
                            // As with the RequestBody overload, a null result from Gson means no
                            // callback method is called.
                            if (result != null)
                                callBack.onSuccess(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.OnError(e.getMessage());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.OnError(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.OnError(e.getMessage());
                        wait.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * @param url      请求接口地址
     * @param callBack 自定义CallBack接口，返回对象不同时用该接口来匹配转换对象
     * @param <T>
     */
    public <T> void post(String url, final NetCallBack<T> callBack) {
        // Sends only the url and token, then hands the raw reply to onData with no status or login
        // check, like getJson.
        WaitDialog wait = new WaitDialog(AppManager.getAppManager().currentActivity(), R.style.waitDialog);
        wait.show();
        if (!NetworkJudgment.isNetworkAvalible(App.mContext)) {
            Toast.makeText(App.mContext, "网络不可用,请检查当前网络", Toast.LENGTH_SHORT).show();
            wait.dismiss();
            return;
        }
        apiService.post(url, SharedPreferencesUtils.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            wait.dismiss();
                            String jsonStr = responseBody.string();
                            // If reading the body throws, OnError gets the exception message.
                            callBack.onData(jsonStr);
                        } catch (IOException e) {
                            // Unlike the other methods, the stack trace is not printed; only the
                            // message reaches OnError.
                            callBack.OnError(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers transport failures and non-2xx responses, as in the other
                        // methods.
                        callBack.OnError(e.getMessage());
                        wait.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Gives callers the shared ApiService for requests these helpers don't cover; it returns null
     * if init has not run.
     */
    public ApiService getService() {
        return apiService;

    }


}
