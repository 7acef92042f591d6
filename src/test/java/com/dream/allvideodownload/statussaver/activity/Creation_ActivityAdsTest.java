/*
 * Checks the ad fallback on the album screen and the Instagram screen with the native-ad switch
 * on. A failed native request falls back to a Facebook banner, and when that fails too, the ad
 * card is hidden. Each test shows the card by hand and calls admobsmallnativeads again. The card
 * must still be visible right after the call and gone only once the main looper has delivered the
 * failure callbacks.
 */
package com.dream.allvideodownload.statussaver.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Creation_ActivityAdsTest {
    @After
    public void tearDown() {
        // Drops Glide's singleton after each test so the next test's activities start with a new
        // one.
        Glide.tearDown();
    }

    @Test
    public void nativeAdFailureFallsBackToTheFacebookBannerWhoseFailureHidesTheCard() {
        MyApplication.setfb_admob_native(true);
        Creation_Activity activity = Robolectric.buildActivity(Creation_Activity.class).setup().get();
        // setup() already ran onCreate's request to the end; the card starts hidden, so show it and
        // ask again to see the failures hide it.
        activity.ad.setVisibility(View.VISIBLE);
        activity.admobsmallnativeads();
        // Still visible right after the call, which shows that the hiding happens in callbacks
        // posted to the main thread, not inside the call.
        assertEquals(View.VISIBLE, activity.ad.getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, activity.ad.getVisibility());
    }

    @Test
    public void instagramScreenFallsBackTheSameWay() {
        MyApplication.setfb_admob_native(true);
        Instagram_Main_Activity activity = Robolectric.buildActivity(Instagram_Main_Activity.class).setup().get();
        activity.ad.setVisibility(View.VISIBLE);
        // Same steps as the album test: the card was hidden by the request made in onCreate, so it
        // is shown again before the second request.
        activity.admobsmallnativeads();
        assertEquals(View.VISIBLE, activity.ad.getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, activity.ad.getVisibility());
    }
}
