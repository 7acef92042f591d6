/*
 * Prepared callback that takes no action; the shared instance is attached to every played video.
 */
package app.listeners.adapter;

import android.media.MediaPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public static final VideoPreparedListener instance = new VideoPreparedListener();

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
    }
}
