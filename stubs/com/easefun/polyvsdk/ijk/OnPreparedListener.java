// Stand-in for the video SDK's prepared listener (com.easefun.polyvsdk.ijk): called once the
// player knows the video (see IjkVideoView).
package com.easefun.polyvsdk.ijk;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface OnPreparedListener {
    void onPrepared(IMediaPlayer iMediaPlayer);
}
