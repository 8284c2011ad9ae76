// Stand-in for okhttputils' form POST builder (see OkHttpUtils).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;

public class PostFormBuilder {
    private String url;
    private Map<?, ?> params;
    private Map<String, String> headers;

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map params) {
        this.params = params;
        return this;
    }

    public PostFormBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public RequestCall build() {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<?, ?> e : params.entrySet()) {
                // Entries with a null key or value are skipped in this stub, unlike okhttputils,
                // which passes each entry to okhttp's FormBody.Builder, where a null name or value
                // throws.
                if (e.getKey() != null && e.getValue() != null) body.add(e.getKey().toString(), e.getValue().toString());
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        if (headers != null) request.headers(Headers.of(headers));
        return new RequestCall(request.build());
    }
}
