/*
 * Provides one shared RequestCallback whose onPause reads Utils.FilePath into a local and takes no
 * further action.
 */
package app.adapter.click;

import app.RequestCallback;
import com.dream.allvideodownload.statussaver.instagram_module.Utils;

public final class PauseCallback implements RequestCallback {

    public static final PauseCallback INSTANCE = new PauseCallback();

    @Override
    public final void onPause() {
        String str = Utils.FilePath;
    }
}
