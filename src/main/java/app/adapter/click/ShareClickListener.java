/*
 * Forwards a click on a timeline row to the adapter's timelineClickInterface as a share request,
 * passing the stored position and its timelineList entry.
 */
package app.adapter.click;

import android.view.View;

import com.dream.allvideodownload.statussaver.instagram_module.TimelineAdapter;

public final class ShareClickListener implements View.OnClickListener {

    public final TimelineAdapter adapter;
    public final int position;

    public ShareClickListener(TimelineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The entry is looked up when clicked, not when the listener is built.
        adapter.timelineClickInterface.ShareClick(position,adapter.timelineList.get(position));

    }
}
