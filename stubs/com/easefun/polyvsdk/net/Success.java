// Stand-in for the video SDK's upload success callback (see PolyvUploadManager).
package com.easefun.polyvsdk.net;

public interface Success {
    void run();
}
