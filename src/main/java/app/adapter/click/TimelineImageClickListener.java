/*
 * Forwards a click on a timeline image to the adapter's timelineClickInterface, passing the stored
 * position and the timelineList entry found there.
 */
package app.adapter.click;

import android.view.View;

import com.dream.allvideodownload.statussaver.instagram_module.TimelineAdapter;

public final class TimelineImageClickListener implements View.OnClickListener {

    public final TimelineAdapter adapter;
    public final int position;

    public TimelineImageClickListener(TimelineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {

        // timelineList is read at click time, so the current entry at that index is passed.
        adapter.timelineClickInterface.TimelineImageClick(position,adapter.timelineList.get(position));
    }
}
