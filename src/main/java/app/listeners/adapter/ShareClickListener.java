/*
 * Shares one downloaded file from the download list through the system chooser. The file path
 * comes from the adapter's strings list at the row index, and it is wrapped in a content URI so
 * other apps can read it.
 */
package app.listeners.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dream.allvideodownload.statussaver.adapter.Insta_Download_Adapter;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    public final Insta_Download_Adapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Insta_Download_Adapter adapter = this.adapter;
        int position = this.position;

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // The MIME type is always video/mp4 here, whatever the file actually holds.
        intent.setType("video/mp4");

        File child = new File(adapter.strings.get(position));

        Context context = adapter.context;
        String packageName = adapter.context.getPackageName();
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared for this app and cover the file's folder; otherwise getUriForFile throws.
        Uri mInstagramvideoUri = FileProvider.getUriForFile(context,packageName + ".provider", child);

        intent.putExtra(Intent.EXTRA_STREAM, mInstagramvideoUri);
        adapter.context.startActivity(Intent.createChooser(intent, "Share Video!"));
    }

    public ShareClickListener(Insta_Download_Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
