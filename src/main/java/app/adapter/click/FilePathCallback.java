/*
 * Provides a StartListener whose start hook does nothing beyond reading a static field, shared
 * through one INSTANCE instead of new objects.
 */
package app.adapter.click;

import app.StartListener;
import com.dream.allvideodownload.statussaver.instagram_module.Utils;

/**
 * Shared stateless instance; onStart() only reads Utils.FilePath.
 */
public final class FilePathCallback implements StartListener {

    public static final FilePathCallback INSTANCE = new FilePathCallback();

    @Override
    public final void onStart() {
        String str = Utils.FilePath;
    }
}
