/*
 * Leaves multi-select mode on the story-feed screen. It picks the adapter of the page shown in the
 * view pager, passes false to its check, and clears any selection. It then resets the select-all
 * flag and restores the normal header and buttons.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Insta_Person_StoryFeed_Main_Activity;
import com.dream.allvideodownload.statussaver.adapter.StoryViewAdapter;
import com.dream.allvideodownload.statussaver.fragment.Insta_App_Person_StoryFragment;
import com.dream.allvideodownload.statussaver.fragment.Insta_App_person_FeedFragment;

public final class ExitSelectModeListener implements View.OnClickListener {
    public final Insta_Person_StoryFeed_Main_Activity activity;

    public ExitSelectModeListener(Insta_Person_StoryFeed_Main_Activity instaPerson_StoryFeed_Main_Activity) {
        this.activity = instaPerson_StoryFeed_Main_Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Insta_Person_StoryFeed_Main_Activity storyActivity = this.activity;
        StoryViewAdapter storyViewAdapter;
        // Page 0 of the pager uses the feed fragment's adapter and any other page uses the story
        // fragment's. Both are static fields, so they must be set before a click arrives.
        if (storyActivity.insta_main_vp.getCurrentItem() == 0) {
            Insta_App_person_FeedFragment.storyViewAdapter.check(false);
            storyViewAdapter = Insta_App_person_FeedFragment.storyViewAdapter;
        } else {
            Insta_App_Person_StoryFragment.storyViewAdapter.check(false);
            storyViewAdapter = Insta_App_Person_StoryFragment.storyViewAdapter;
        }
        storyViewAdapter.clearSelection();
        // With selectall true, the next select-all tap selects everything again rather than
        // clearing.
        storyActivity.selectall = true;
        storyActivity.rl_select_top.setVisibility(View.GONE);
        storyActivity.head.setVisibility(View.VISIBLE);
        storyActivity.btndownload.setVisibility(View.GONE);
        storyActivity.btn_selectDownload.setVisibility(View.VISIBLE);
    }
}
