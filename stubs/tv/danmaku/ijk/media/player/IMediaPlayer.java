// Stand-in for ijkplayer's media player interface (tv.danmaku.ijk.media.player), which the video
// SDK's player view hands to its listeners; the app reads nothing from it.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
