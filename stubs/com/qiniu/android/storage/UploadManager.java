// Stand-in for Qiniu's storage SDK (com.qiniu.android), which would upload to Qiniu's cloud: the
// file is sent with its upload token to the stub server's file store (Urls.OES_SERVER + /files/),
// which keeps it under its key and answers {"key"} as Qiniu does.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zl.yx.util.Urls;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubupload.FileBody;

public final class UploadManager {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public void put(final File file, final String key, String token, final UpCompletionHandler handler,
                    final UploadOptions options) {
        RequestBody body = new FileBody(file, new FileBody.Listener() {
            @Override
            public void sent(long sent, long total) throws IOException {
                if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                    throw new IOException("cancelled by user");
                }
                if (options != null && options.progressHandler != null) options.progressHandler.progress(key, (double) sent / total);
            }
        });
        Request request = new Request.Builder().url(Urls.OES_SERVER + "/files/" + key)
                .header("Authorization", "UpToken " + token).post(body).build();
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                boolean cancelled = options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled();
                answer(new ResponseInfo(cancelled ? ResponseInfo.Cancelled : ResponseInfo.NetworkError, String.valueOf(e)), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                try {
                    JSONObject json = new JSONObject(text);
                    answer(new ResponseInfo(response.code(), response.isSuccessful() ? null : json.optString("error")), json);
                } catch (org.json.JSONException e) {
                    answer(new ResponseInfo(response.code(), text), null);
                }
            }

            private void answer(final ResponseInfo info, final JSONObject json) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, info, json);
                    }
                });
            }
        });
    }
}
