package app.listeners.fragment;

import app.RequestCallback;
import com.dream.allvideodownload.statussaver.fragment.FB_Data_Fragment;

/**
 * Stateless shared instance; the pause callback has no effect.
 */
public final class FbPauseListener implements RequestCallback {
    public static final FbPauseListener instance = new FbPauseListener();

    @Override
    public final void onPause() {
         int i = FB_Data_Fragment.ZERO;
    }
}
