/*
 * Shares one item through the system chooser. It builds a SEND intent whose MIME type depends on
 * the file path and whose stream is a FileProvider content Uri for that file.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dream.allvideodownload.statussaver.activity.MyPhotoCreationActivity;

import java.io.File;

public final class PhotoShareClickListener implements View.OnClickListener {
    public final MyPhotoCreationActivity.MyPhotosAdapter adapter;
    public final int position;

    public PhotoShareClickListener(MyPhotoCreationActivity.MyPhotosAdapter myPhotosAdapter, int i) {
        this.adapter = myPhotosAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyPhotoCreationActivity.MyPhotosAdapter photosAdapter = this.adapter;
        int itemPosition = this.position;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType(photosAdapter.list.get(itemPosition).contains(".mp4") ? "video/mp4" : "image/*");
        // The authority is the package name plus .provider and must match a declared FileProvider,
        // or getUriForFile throws IllegalArgumentException.
        intent.putExtra("android.intent.extra.STREAM",
                FileProvider.getUriForFile(photosAdapter.owner, photosAdapter.activity.getPackageName() + ".provider",
                        new File(photosAdapter.list.get(itemPosition))));
        photosAdapter.owner.startActivity(Intent.createChooser(intent, "Share Video!"));
    }
}
