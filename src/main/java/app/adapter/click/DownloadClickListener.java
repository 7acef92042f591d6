/*
 * Forwards a click on a timeline row to the adapter's timelineClickInterface as a download
 * request, with the stored position and the timelineList entry at that position.
 */
package app.adapter.click;

import android.view.View;

import com.dream.allvideodownload.statussaver.instagram_module.TimelineAdapter;

public final class DownloadClickListener implements View.OnClickListener{

    public final TimelineAdapter adapter;
    public final int position;

    public DownloadClickListener(TimelineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The entry is read at click time, so it reflects the list's current contents at that
        // index.
        adapter.timelineClickInterface.DownloadClick(position,adapter.timelineList.get(position));
    }
}
