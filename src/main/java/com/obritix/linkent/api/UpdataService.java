/*
 * Runs on creation to ask the server for a newer app build. When one is reported, it downloads the
 * APK, shows progress in a dialog on the current activity, launches the installer and exits the
 * app. When no update is indicated, it deletes any earlier linkent.apk on external storage and
 * stops. Each download callback switches to the UI thread of whichever activity is current at that
 * moment. The dialog created in start is reused by progress, complete and onError.
 */
package com.obritix.linkent.api;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obritix.linkent.app.App;
import com.obritix.linkent.bean.EditionData;
import com.obritix.linkent.constant.Constant;
import com.obritix.linkent.network.NetCallBack;
import com.obritix.linkent.network.NetWorkUtil;
import com.obritix.linkent.utils.AppManager;
import com.obritix.linkent.utils.UpDataDialog;
import com.obritix.linkent.utils.UpgradeUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdataService extends Service {

    private String fileUrl;
    private UpDataDialog dataDialog;

    public UpdataService() {
        // toInstall opens this fixed path rather than the path passed to complete, so the download
        // must land at this same file.
        fileUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/linkent.apk";
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //获取新版本
        checkUpdate();
    }

    /**
     * 检查版本
     */
    private void checkUpdate() {
        Map<String, Object> params = new HashMap<>();
        params.put("source", 1);
        NetWorkUtil.getInstance().getJson(1, Constant.CURRENT, params, new NetCallBack<EditionData>() {
            @Override
            public void onSuccess(EditionData data) {

            }

            @Override
            public void onData(String json) {
                //数据处理
                if (json.substring(2, 6).equals("data")) {
                    return;
                }
                EditionData data = new Gson().fromJson(json, EditionData.class);
                // Only a code above 1 counts as an update, and any other code takes the cleanup
                // branch.
                if (data.getCode() > 1) {
                    // Storage permission is granted at runtime from Android 6.0, and without it a
                    // toast is shown and the service keeps running.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(App.mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //没有权限
                        Toast.makeText(App.mContext, "版本更新缺少必要权限！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //有权限
                    UpgradeUtil.getInstance().downLoadAPK(data.getUrl(), new UpgradeUtil.DownLoadApkCallBack() {
                        @Override
                        public void start() {
                            AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // dataDialog is created only here, so progress, complete and
                                    // onError depend on start having run first.
                                    dataDialog = new UpDataDialog(AppManager.getAppManager().currentActivity());
                                    dataDialog.show();
                                }
                            });
                        }

                        @Override
                        public void progress(final int pro) {
                            AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dataDialog.setProgress("版本正在进行更新：" + pro + "%");
                                }
                            });
                        }

                        @Override
                        public void complete(String path) {
                            AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dataDialog.setProgress("下载完成");
                                    dataDialog.dismiss();
                                    // The installer is launched before stopSelf and AppExit, and
                                    // the new-task flag set in toInstall lets it start from this
                                    // service.
                                    toInstall();
                                    stopSelf();
                                    AppManager.getAppManager().AppExit(App.mContext);
                                }
                            });


                        }

                        @Override
                        public void onError() {
                            AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dataDialog.dismiss();
                                    Toast.makeText(App.mContext, "下载失败", Toast.LENGTH_SHORT).show();
                                    stopSelf();
                                }
                            });
                        }
                    });
                } else {
                    //不修改
                    File file = new File(fileUrl);
                    // Removes a leftover download from an earlier update.
                    if (file.exists())
                        file.delete();
                    stopSelf();
                }
            }

            @Override
            public void OnError(String ex) {

            }
        });
    }


    /**
     * 安装apk
     */
    private void toInstall() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(fileUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7.0 a file URI cannot be passed to another app, so the APK is shared
        // through the FileProvider with a temporary read grant, while older versions use the file
        // URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(App.mContext, "com.obritix.linkent.fileprovider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Starting an activity from a Service needs FLAG_ACTIVITY_NEW_TASK, which was added above.
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
