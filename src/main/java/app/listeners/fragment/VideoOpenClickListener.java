/*
 * Opens the video viewer for one saved Facebook file, passing its full path as an extra.
 */
package app.listeners.fragment;

import android.content.Intent;
import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Video_View_Activity;
import com.dream.allvideodownload.statussaver.fragment.FB_Data_Fragment;

public final class VideoOpenClickListener implements View.OnClickListener {
    public final FB_Data_Fragment owner;
    public final String path;
    public final String fileName;

    @Override
    public final void onClick(View view) {
        FB_Data_Fragment owner = this.owner;
        String path = this.path;
        String fileName = this.fileName;

        Intent intent = new Intent(owner.getActivity(), Video_View_Activity.class);

        // The extra "abc" with value "xyz" is sent along with the path.
        intent.putExtra("abc", "xyz");
        // path and fileName are joined as given, so path needs a trailing separator, e.g. "/dir/"
        // plus "v.mp4".
        intent.putExtra("path", path + fileName);
        owner.startActivity(intent);
    }

    public VideoOpenClickListener(FB_Data_Fragment owner, String path, String fileName) {
        this.owner = owner;
        this.path = path;
        this.fileName = fileName;
    }
}
