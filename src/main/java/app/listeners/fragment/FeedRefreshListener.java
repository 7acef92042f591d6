/*
 * Reloads a person's feed from the start when the user swipes to refresh. Paging state is reset
 * and the current selection cleared before the details API is called, so the new data replaces the
 * old page list.
 */
package app.listeners.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dream.allvideodownload.statussaver.fragment.Insta_App_person_FeedFragment;

public final class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Insta_App_person_FeedFragment fragment;

    @Override
    public final void onRefresh() {
        Insta_App_person_FeedFragment fragment = this.fragment;

        // LIMITSTART and storyViewAdapter are static, so this reset affects every instance of the
        // fragment.
        Insta_App_person_FeedFragment.LIMITSTART = 0;
        fragment.isMoreAvailable = false;
        // An empty MaxId makes the next request start from the first page.
        fragment.MaxId = "";
        Insta_App_person_FeedFragment.storyViewAdapter.clearSelection();
        fragment.callStoriesDetailApi();
    }

    public FeedRefreshListener(Insta_App_person_FeedFragment fragment) {
        this.fragment = fragment;
    }
}
