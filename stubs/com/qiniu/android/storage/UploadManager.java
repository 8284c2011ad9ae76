// Stand-in for Qiniu's Android SDK (com.qiniu.android.storage), whose real uploads go to Qiniu's
// cloud: the file is put to the upload address that the token's policy names (the stub server's
// file store), and the handler gets the key as the SDK answers it, on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {
    private final Handler main = new Handler(Looper.getMainLooper());

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(file, null, key, token, handler, options);
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(null, data, key, token, handler, options);
    }

    private void put(File file, byte[] data, final String key, String token, final UpCompletionHandler handler, final UploadOptions options) {
        if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            answer(handler, options, key, new ResponseInfo(-2, "cancelled by user"), null);
            return;
        }
        String upHost;
        try {
            // A token is "access key:sign:policy", the policy URL-safe Base64 JSON.
            upHost = new JSONObject(new String(Base64.decode(token.split(":")[2], Base64.URL_SAFE), "UTF-8")).getString("upHost");
        } catch (Exception e) {
            answer(handler, options, key, new ResponseInfo(401, "invalid token"), null);
            return;
        }
        MediaType mime = MediaType.parse(options != null && options.mimeType != null ? options.mimeType : "application/octet-stream");
        Request request = new Request.Builder().url(upHost + "?key=" + key).header("Authorization", "UpToken " + token)
                .post(file != null ? RequestBody.create(mime, file) : RequestBody.create(mime, data)).build();
        // The app's shared client, so that waiting for its requests waits for uploads too.
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(handler, options, key, new ResponseInfo(-1, e.toString()), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    JSONObject json = new JSONObject(body);
                    answer(handler, options, key, new ResponseInfo(response.code(), json.optString("error", null)), json);
                } catch (Exception e) {
                    answer(handler, options, key, new ResponseInfo(response.code(), body), null);
                }
            }
        });
    }

    private void answer(final UpCompletionHandler handler, final UploadOptions options, final String key, final ResponseInfo info, final JSONObject response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (info.isOK() && options != null && options.progressHandler != null) options.progressHandler.progress(key, 1.0);
                handler.complete(key, info, response);
            }
        });
    }
}
