package app.adapter.click;

import com.dream.allvideodownload.statussaver.instagram_module.Utils;

public final class ProgressCallback implements e.e.d_2 {

    public static final ProgressCallback INSTANCE = new ProgressCallback();

    @Override
    public final void a(e.e.g_2 progress) {
        String str = Utils.FilePath;
        // Integer division truncates toward zero: with b = 50 and c = 200 the message shows 25%.
        long percent = (progress.b * 100L) / progress.c;
        Utils.progressDialog.setMessage("Please wait..." + percent + "%");
    }
}
