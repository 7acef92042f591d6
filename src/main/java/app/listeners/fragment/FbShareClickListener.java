/*
 * Shares one saved Facebook file through the system chooser. The file name picks the MIME type,
 * and path plus fileName is turned into a FileProvider content URI put in EXTRA_STREAM.
 */
package app.listeners.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dream.allvideodownload.statussaver.fragment.FB_Data_Fragment;

import java.io.File;

public final class FbShareClickListener implements View.OnClickListener {
    public final FB_Data_Fragment owner;
    public final String fileName;
    public final String path;

    @Override
    public final void onClick(View view) {
        FB_Data_Fragment owner = this.owner;
        String fileName = this.fileName;
        String path = this.path;

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);

        if (fileName.contains(".mp4")) {
            intent.setType("video/mp4");
            Context context = owner.getActivity();
            String packageName = owner.getActivity().getPackageName();
            // path is joined directly to fileName, so it must end with a separator; the authority
            // must match a declared FileProvider or this call throws.
            Uri mInstagramvideoUri = FileProvider.getUriForFile(
                context, packageName + ".provider",
                new File(path + fileName));
            intent.putExtra(Intent.EXTRA_STREAM, mInstagramvideoUri);
        } else {
            intent.setType("image/*");
            Context context = owner.getActivity();
            String packageName = owner.getActivity().getPackageName();
            Uri mInstagramvideoUri = FileProvider.getUriForFile(
                context, packageName + ".provider",
                new File(path + fileName));
            intent.putExtra(Intent.EXTRA_STREAM, mInstagramvideoUri);
        }
        // The chooser title says video even when an image is shared.
        owner.startActivity(Intent.createChooser(intent, "Share Video!"));
    }

    public FbShareClickListener(FB_Data_Fragment owner, String fileName, String path) {
        this.owner = owner;
        this.fileName = fileName;
        this.path = path;
    }
}
