// Shared by the upload stand-ins (com.qiniu.android.storage.UploadManager and
// com.easefun.polyvsdk.net.PolyvUploadManager): a file sent as an okhttp3 body, telling a listener
// how much has been sent after each piece.
package stubupload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class FileBody extends RequestBody {
    public interface Listener {
        /** Throwing stops the upload. */
        void sent(long sent, long total) throws IOException;
    }

    private final File file;
    private final Listener listener;

    public FileBody(File file, Listener listener) {
        this.file = file;
        this.listener = listener;
    }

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
                listener.sent(sent += n, file.length());
            }
        }
    }
}
