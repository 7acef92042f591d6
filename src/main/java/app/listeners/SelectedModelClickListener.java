/*
 * Click handler that calls getSelectedModel on the adapter of the page currently shown in the
 * story-feed pager. The return value is discarded, so any effect comes from the adapter itself.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Insta_Person_StoryFeed_Main_Activity;
import com.dream.allvideodownload.statussaver.fragment.Insta_App_Person_StoryFragment;
import com.dream.allvideodownload.statussaver.fragment.Insta_App_person_FeedFragment;

public final class SelectedModelClickListener implements View.OnClickListener {
    public final Insta_Person_StoryFeed_Main_Activity activity;

    public SelectedModelClickListener(Insta_Person_StoryFeed_Main_Activity instaPerson_StoryFeed_Main_Activity) {
        this.activity = instaPerson_StoryFeed_Main_Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        (this.activity.insta_main_vp.getCurrentItem() == 0 ? Insta_App_person_FeedFragment.storyViewAdapter
                : Insta_App_Person_StoryFragment.storyViewAdapter).getSelectedModel();
    }
}
