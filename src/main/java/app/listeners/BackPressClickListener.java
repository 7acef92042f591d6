/*
 * Click handler that makes a tap on the story-feed screen act like the system back key by calling
 * the activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Insta_Person_StoryFeed_Main_Activity;

public final class BackPressClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so every click goes to this one activity.
     */
    public final Insta_Person_StoryFeed_Main_Activity activity;

    public BackPressClickListener(Insta_Person_StoryFeed_Main_Activity instaPerson_StoryFeed_Main_Activity) {
        this.activity = instaPerson_StoryFeed_Main_Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
