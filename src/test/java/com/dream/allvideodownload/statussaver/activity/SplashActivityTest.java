/*
 * Checks where SplashActivity sends the user when its delay ends: the permission screen without
 * storage permissions, or the home screen with both granted. The main-looper clock is advanced in
 * two steps. At 4400 ms ad setup has finished but nothing has been started yet; 100 ms later the
 * splash is finishing and its next started intent names the target screen.
 */
package com.dream.allvideodownload.statussaver.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The 4400 ms and 4500 ms checks bracket the moment of navigation, so starting the next screen
     * too early or too late fails the test.
     */
    static String openedAfterDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4400));
        // The ad set-up has completed and told its listeners; the interstitial never loads.
        assertTrue(MobileAdsSettingManager.getInstance().isInitialized);
        assertTrue(MobileAdsSettingManager.getInstance().initListeners.isEmpty());
        assertFalse(splash.mInterstitialAd.isLoaded());
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newUserWithoutPermissionsGetsPermissionScreen() {
        assertEquals(Permission_Activity.class.getName(), openedAfterDelay());
    }

    @Test
    public void userWithBothStoragePermissionsGetsHomeScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        assertEquals(MainActivity.class.getName(), openedAfterDelay());
    }
}
