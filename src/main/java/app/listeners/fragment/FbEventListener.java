package app.listeners.fragment;

import app.StartListener;
import com.dream.allvideodownload.statussaver.fragment.FB_Data_Fragment;

/**
 * Stateless shared instance; the callback has no effect.
 */
public final class FbEventListener implements StartListener {
    public static final FbEventListener instance = new FbEventListener();

    @Override
    public final void onStart() {
        int i = FB_Data_Fragment.ZERO;

    }
}
