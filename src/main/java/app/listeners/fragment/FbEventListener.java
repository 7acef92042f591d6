package app.listeners.fragment;

import com.dream.allvideodownload.statussaver.fragment.FB_Data_Fragment;

/**
 * Stateless shared instance; the callback has no effect.
 */
public final class FbEventListener implements e.e.e_2 {
    public static final FbEventListener instance = new FbEventListener();

    @Override
    public final void a() {
        int i = FB_Data_Fragment.ZERO;

    }
}
