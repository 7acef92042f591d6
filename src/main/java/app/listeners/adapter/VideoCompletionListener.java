/*
 * Hides the video view once playback reaches its end.
 */
package app.listeners.adapter;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoView video;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        video.setVisibility(View.GONE);
    }

    public VideoCompletionListener(VideoView videoView) {
        video = videoView;
    }
}
