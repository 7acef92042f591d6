package app.listeners.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dream.allvideodownload.statussaver.fragment.Instagram_data_Fragment;

import java.io.File;

/**
 * Shares the file that a DownloadFileAsync task wrote, reading its name and folder from the task's
 * fragment.
 */
public final class InstaShareClickListener implements View.OnClickListener {
    public final Instagram_data_Fragment.DownloadFileAsync task;

    @Override
    public final void onClick(View view) {
        Instagram_data_Fragment.DownloadFileAsync task = this.task;

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // The name is read at click time, so it reflects the fragment's current value rather than
        // one saved when the listener was made.
        if (task.fragment.name.contains(".mp4")) {
            intent.setType("video/mp4");
        } else {
            intent.setType("image/*");
        }

        Context context = task.fragment.getActivity();
        String packageName = task.fragment.getActivity().getPackageName();
        // The authority must match a declared FileProvider; path and name are concatenated
        // directly, so path must end with a separator.
        Uri mInstagramvideoUri = FileProvider.getUriForFile(
            context, packageName + ".provider",
            new File(task.fragment.path + task.fragment.name));
        intent.putExtra(Intent.EXTRA_STREAM, mInstagramvideoUri);
        task.fragment.startActivity(Intent.createChooser(intent, "Share Video!"));
    }

    public InstaShareClickListener(Instagram_data_Fragment.DownloadFileAsync task) {
        this.task = task;
    }
}
