package app.adapter.click;

import com.dream.allvideodownload.statussaver.instagram_module.Utils;

/**
 * Shared stateless instance; a() only reads Utils.FilePath.
 */
public final class FilePathCallback implements e.e.e_2 {

    public static final FilePathCallback INSTANCE = new FilePathCallback();

    @Override
    public final void a() {
        String str = Utils.FilePath;
    }
}
