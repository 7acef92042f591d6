/*
 * Opens Video_View_Activity for a pager item whose stored path looks like a video, and ignores
 * clicks on other items. The adapter's context starts the activity, and the path travels as the
 * "path" extra with a fixed "abc" extra.
 */
package app.adapter.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Video_View_Activity;
import com.dream.allvideodownload.statussaver.instagram_module.PagerAdapetr;

public final class VideoItemClickListener implements View.OnClickListener {

    public final PagerAdapetr adapter;
    public final int position;

    public VideoItemClickListener(PagerAdapetr adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final void onClick(View view) {
        final int finalPosition = position;
        Context context = adapter.context;
        // This is a substring test anywhere in the path, so "clip.mp4" matches, as does any path
        // with mp4 in a folder name.
        if (adapter.allImages.get(finalPosition).contains("mp4")) {
            Intent intent = new Intent(context, Video_View_Activity.class);
            intent.putExtra("path", adapter.allImages.get(finalPosition));
            intent.putExtra("abc", "xyz");
            context.startActivity(intent);
        }
    }
}
