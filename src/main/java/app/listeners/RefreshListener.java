/*
 * On a swipe to refresh, resets the paging state of Insata_App_MainActivity and requests the
 * stories again from the start.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dream.allvideodownload.statussaver.activity.Insata_App_MainActivity;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Insata_App_MainActivity activity;

    @Override
    public final void onRefresh() {
        Insata_App_MainActivity activity = this.activity;

            // Offset 0, no further pages and an empty Max_Id must be set before the call, so the
            // reload starts at the first page and does not append to the old list.
            activity.LimitedStart = 0;
            activity.isMoreAvailable = false;
            activity.Max_Id = "";
            activity.callStoriesApi();
    }

    public RefreshListener(Insata_App_MainActivity activity) {
        this.activity = activity;
    }
}
