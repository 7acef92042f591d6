/*
 * Toggles select-all for whichever pager page is showing on the story-feed screen. The activity's
 * selectall flag picks the direction: when true, every item in that page's adapter is selected,
 * and when false, the selection is cleared. Both the flag and the shared Utils.allSelected are
 * then flipped to match.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Insta_Person_StoryFeed_Main_Activity;
import com.dream.allvideodownload.statussaver.adapter.StoryViewAdapter;
import com.dream.allvideodownload.statussaver.fragment.Insta_App_Person_StoryFragment;
import com.dream.allvideodownload.statussaver.fragment.Insta_App_person_FeedFragment;
import com.dream.allvideodownload.statussaver.instagram_module.Utils;

public final class SelectAllToggleListener implements View.OnClickListener {
    public final Insta_Person_StoryFeed_Main_Activity activity;

    public SelectAllToggleListener(Insta_Person_StoryFeed_Main_Activity instaPerson_StoryFeed_Main_Activity) {
        this.activity = instaPerson_StoryFeed_Main_Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Insta_Person_StoryFeed_Main_Activity storyActivity = this.activity;
        StoryViewAdapter adapterToSelect;
        StoryViewAdapter adapterToClear;
        // Page 0 uses the feed fragment's static adapter; any other page uses the story
        // fragment's.
        if (storyActivity.insta_main_vp.getCurrentItem() == 0) {
            if (storyActivity.selectall) {
                adapterToSelect = Insta_App_person_FeedFragment.storyViewAdapter;
                adapterToSelect.setAllSelected();
                Utils.allSelected = 1;
                storyActivity.selectall = false;
                // Early return, so the clear step below runs only when selectall was false.
                return;
            }
            adapterToClear = Insta_App_person_FeedFragment.storyViewAdapter;
        } else {
            if (storyActivity.selectall) {
                adapterToSelect = Insta_App_Person_StoryFragment.storyViewAdapter;
                adapterToSelect.setAllSelected();
                Utils.allSelected = 1;
                storyActivity.selectall = false;
                return;
            }
            adapterToClear = Insta_App_Person_StoryFragment.storyViewAdapter;
        }
        // For example, a first tap with selectall true selects all and sets it false. The second
        // tap reaches here, clears the selection and sets the flag back to true.
        adapterToClear.clearSelection();
        // Utils.allSelected follows the toggle: 1 after select-all, 0 after clearing.
        Utils.allSelected = 0;
        storyActivity.selectall = true;
    }
}
