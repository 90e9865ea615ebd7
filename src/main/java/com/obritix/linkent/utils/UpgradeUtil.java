/*
 * Downloads a file over HTTP with OkHttp, writes it to linkent.apk at the root of external storage
 * and reports through DownLoadApkCallBack. start runs on the caller's thread before the request is
 * queued. onError, progress and complete run on OkHttp's background thread, so callers that update
 * views must move to the main thread. The byte counters and the file belong to the single shared
 * instance and are reset when each response arrives.
 */
package com.obritix.linkent.utils;

import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpgradeUtil {


    private static UpgradeUtil mIntance;
    private int currentLength = 0;
    private long bodyLength;
    private Message message;
    private File file;
    /**
     * The path is fixed, so each download overwrites the file from the previous one.
     */
    private String fileUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/linkent.apk";

    /**
     * One client with 60-second connect, write and read timeouts serves every download.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private UpgradeUtil() {

    }

    public interface DownLoadApkCallBack {

        /**
         * 下载进度
         *
         * @param progress
         */
        void progress(int progress);

        /**
         * 下载完成
         *
         * @param name
         */
        void complete(String name);

        /**
         * 开始下载
         */
        void start();

        /**
         * 下载失败
         */
        void onError();

    }

    public static UpgradeUtil getInstance() {
        if (mIntance == null) {
            synchronized (UpgradeUtil.class) {
                if (mIntance == null) {
                    mIntance = new UpgradeUtil();
                }
            }
        }
        return mIntance;
    }


    /**
     * 下载apk
     *
     * @param url
     * @param callback
     */
    public void downLoadAPK(String url, final DownLoadApkCallBack callback) {

        callback.start();

        Request request = new Request.Builder().url(url).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures such as timeouts or a lost connection arrive here, before any
                // bytes are written.
                callback.onError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error status brings an error page, not the apk.
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onError();
                    return;
                }
                ResponseBody body = response.body();
                // contentLength is -1 when the server sends no length; the ratio is then negative,
                // so no progress is reported and only complete fires at the end.
                bodyLength = body.contentLength();
                InputStream byteStream = body.byteStream();
                file = new File(fileUrl);
                // Opening the stream creates or truncates the file at fileUrl.
                FileOutputStream fos = new FileOutputStream(file);
                if (!file.exists()) {
                    file.mkdir();
                }
                byte[] buffer = new byte[1024];
                int len = 0;
                // Reset for each download so the progress does not continue from an earlier run.
                currentLength = 0;
                try {
                    while ((len = byteStream.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                        //计算进度
                        currentLength += len;
                        // For example, 512000 of 1024000 bytes gives 0.5, which rounds to 0.500
                        // and becomes 50. A ratio of 0.12345 rounds to 0.123 and gives 12, so
                        // progress is a whole percent, truncated after rounding.
                        float a = (float) currentLength / bodyLength;
                        //格式化进度
                        BigDecimal bigDecimal = new BigDecimal(a);
                        float round = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
                        int progress = (int) (round * 100);
                        //发送进度 回调（长度未知时不发送）
                        if (bodyLength > 0)
                            callback.progress(progress);
                    }
                    // complete fires only after the stream ends normally; a read error goes to
                    // onError instead.
                    callback.complete("下载完成");
                } catch (IOException e) {
                    // A download cut short is a failure, not a finished apk.
                    callback.onError();
                } finally {
                    // Both streams are closed on success and on failure alike.
                    byteStream.close();
                    fos.close();
                }
            }

        });
    }
}
