// Stand-in for the video SDK's upload progress callback (see PolyvUploadManager).
package com.easefun.polyvsdk.net;

public interface Progress {
    void run(long offset, long max);
}
