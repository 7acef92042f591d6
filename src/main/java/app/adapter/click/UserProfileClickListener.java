/*
 * Forwards a click on a timeline user profile to the adapter's timelineClickInterface, passing the
 * stored position and the matching timelineList entry.
 */
package app.adapter.click;

import android.view.View;

import com.dream.allvideodownload.statussaver.instagram_module.TimelineAdapter;

public final class UserProfileClickListener implements View.OnClickListener {

    public final TimelineAdapter adapter;
    public final int position;

    public UserProfileClickListener(TimelineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // timelineList is read when clicked, so the current entry at that index is passed.
        adapter.timelineClickInterface.UserProfileClick(position,adapter.timelineList.get(position));

    }
}
