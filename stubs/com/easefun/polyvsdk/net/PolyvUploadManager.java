// Stand-in for the video SDK's uploader (com.easefun.polyvsdk.net), which would upload to the video
// cloud: the video is sent to the stub server (Urls.OES_SERVER + /polyv/upload), which stores it
// under its title and answers the cloud's JSON with the new video's vid. Runs on the caller's thread.
package com.easefun.polyvsdk.net;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zl.yx.util.Urls;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class PolyvUploadManager {
    private static final PolyvUploadManager instance = new PolyvUploadManager();

    public static PolyvUploadManager getInstance() {
        return instance;
    }

    /** Uploads the file and answers the cloud's JSON ({"error":"0","data":[{vid,...}]}), or null if it can't be sent. */
    public String upload(String path, String title, String desc, long cataid, final Progress progress, Success success) {
        final File file = new File(path);
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buffer = new byte[8192];
                long sent = 0;
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        sink.write(buffer, 0, n);
                        progress.run(sent += n, file.length());
                    }
                }
            }
        };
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
