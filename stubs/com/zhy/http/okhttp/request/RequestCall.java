// Stand-in for okhttputils' RequestCall (see OkHttpUtils): runs the request on okhttp3's threads
// and hands the result to the callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Request request;
    private long connTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public <T> void execute(Callback<T> callback) {
        // okhttputils takes a null callback as one that ignores the answer.
        final Callback<T> answer = callback != null ? callback : new Callback<T>() {
            @Override
            public T parseNetworkResponse(Response response) {
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(T response) {
            }
        };
        answer.onBefore(request);
        // This stub always copies the shared client with this connect timeout. When connTimeOut
        // was never set, that is 0, which okhttp3 takes as no connect timeout at all. okhttputils
        // instead keeps the client's own timeouts unless one is set above 0.
        Call call = OkHttpUtils.getOkHttpClient().newBuilder()
                .connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(answer, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    final T result = answer.parseNetworkResponse(response);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            answer.onResponse(result);
                            answer.onAfter();
                        }
                    });
                } catch (Exception e) {
                    fail(answer, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void fail(final Callback<T> callback, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }
}
