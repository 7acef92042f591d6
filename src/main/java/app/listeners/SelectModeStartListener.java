/*
 * Enters multi-select mode on the story-feed screen. It passes true to check on the visible page's
 * adapter, shows the download button and selection bar, and hides the select button and normal
 * header. ExitSelectModeListener reverses each of these four visibility changes.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Insta_Person_StoryFeed_Main_Activity;
import com.dream.allvideodownload.statussaver.fragment.Insta_App_Person_StoryFragment;
import com.dream.allvideodownload.statussaver.fragment.Insta_App_person_FeedFragment;

public final class SelectModeStartListener implements View.OnClickListener {
    public final Insta_Person_StoryFeed_Main_Activity activity;

    public SelectModeStartListener(Insta_Person_StoryFeed_Main_Activity instaPerson_StoryFeed_Main_Activity) {
        this.activity = instaPerson_StoryFeed_Main_Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Unlike the exit path, this leaves the selectall flag unchanged.
        Insta_Person_StoryFeed_Main_Activity storyActivity = this.activity;
        (storyActivity.insta_main_vp.getCurrentItem() == 0 ? Insta_App_person_FeedFragment.storyViewAdapter
                : Insta_App_Person_StoryFragment.storyViewAdapter).check(true);
        storyActivity.btndownload.setVisibility(View.VISIBLE);
        storyActivity.btn_selectDownload.setVisibility(View.GONE);
        storyActivity.head.setVisibility(View.GONE);
        storyActivity.rl_select_top.setVisibility(View.VISIBLE);
    }
}
