// Stand-in for the video SDK's uploader (com.easefun.polyvsdk.net), which would upload to the video
// cloud: the video is sent to the stub server (Urls.OES_SERVER + /polyv/upload), which stores it
// under its title and answers the cloud's JSON with the new video's vid. Runs on the caller's thread.
package com.easefun.polyvsdk.net;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zl.yx.util.Urls;

import java.io.File;
import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubupload.FileBody;

public class PolyvUploadManager {
    private static final PolyvUploadManager instance = new PolyvUploadManager();

    public static PolyvUploadManager getInstance() {
        return instance;
    }

    /** Uploads the file and answers the cloud's JSON ({"error":"0","data":[{vid,...}]}), or null if it can't be sent. */
    public String upload(String path, String title, String desc, long cataid, final Progress progress, Success success) {
        RequestBody body = new FileBody(new File(path), new FileBody.Listener() {
            @Override
            public void sent(long sent, long total) {
                progress.run(sent, total);
            }
        });
        HttpUrl url = HttpUrl.get(Urls.OES_SERVER + "/polyv/upload").newBuilder()
                .addQueryParameter("title", title).addQueryParameter("desc", desc)
                .addQueryParameter("cataid", String.valueOf(cataid)).build();
        try (Response response = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            String answer = response.body().string();
            if (response.isSuccessful()) success.run();
            return answer;
        } catch (IOException e) {
            return null;
        }
    }
}
