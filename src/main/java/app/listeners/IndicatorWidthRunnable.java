/*
 * Sizes the tab indicator to the width of a single tab and stores that width on the activity.
 */
package app.listeners;

import android.widget.FrameLayout;

import com.dream.allvideodownload.statussaver.activity.Insta_Person_StoryFeed_Main_Activity;

public final class IndicatorWidthRunnable implements Runnable {
    public final Insta_Person_StoryFeed_Main_Activity activity;

    public IndicatorWidthRunnable(Insta_Person_StoryFeed_Main_Activity instaPerson_StoryFeed_Main_Activity) {
        this.activity = instaPerson_StoryFeed_Main_Activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Insta_Person_StoryFeed_Main_Activity storyActivity = this.activity;
        // Integer division, so a 1080 px tab bar with 2 tabs gives 540. getWidth is 0 before
        // layout, and a tab count of 0 throws ArithmeticException.
        storyActivity.indicatorWidth = storyActivity.insta_main_tab.getWidth() / storyActivity.insta_main_tab.getTabCount();
        // The cast requires FrameLayout params, so the indicator must sit in a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) storyActivity.mIndicator.getLayoutParams();
        layoutParams.width = storyActivity.indicatorWidth;
        storyActivity.mIndicator.setLayoutParams(layoutParams);
    }
}
