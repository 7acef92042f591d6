/*
 * Starts the save flow for one status file. The adapter's SaveFilePath and the file name are
 * joined into one path, stored in the shared static Utils.imgpath, and handed to the adapter's
 * DownloadDialog.
 */
package app.listeners.adapter;

import android.view.View;

import com.dream.allvideodownload.statussaver.adapter.WhatsappStatus_Adapter;
import com.dream.allvideodownload.statussaver.util.Utils;

public final class StatusDownloadClickListener implements View.OnClickListener {
    public final WhatsappStatus_Adapter adapter;
    public final String fileName;

    @Override
    public final void onClick(View view) {
        WhatsappStatus_Adapter adapter = this.adapter;
        String fileName = this.fileName;

        // Plain concatenation: SaveFilePath must end with a separator, e.g. "/dir/" plus "a.jpg"
        // gives "/dir/a.jpg".
        Utils.imgpath = adapter.SaveFilePath + fileName;

        adapter.DownloadDialog(Utils.imgpath);
    }

    public StatusDownloadClickListener(WhatsappStatus_Adapter adapter, String fileName) {
        this.adapter = adapter;
        this.fileName = fileName;
    }
}
