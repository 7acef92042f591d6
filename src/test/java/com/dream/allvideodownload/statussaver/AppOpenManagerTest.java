/*
 * Checks when the app-open ad manager held by MyApplication asks for an ad. It should ask when a
 * lifecycle it observes reaches ON_START, skip the request while its interstitial flag is raised,
 * and still fetch after an older activity has been destroyed. A request is seen only through the
 * log: each test counts ShadowLog messages that contain "app-open-ad-unit". A count of 1 means
 * exactly one load was asked for.
 */
package com.dream.allvideodownload.statussaver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's foreground is played by a lifecycle of its own here: ProcessLifecycleOwner is one per
 * JVM, and would also tell the managers of earlier tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    /**
     * Read from the static field when the test instance is built, so every test uses whatever
     * manager MyApplication holds at that moment.
     */
    private final AppOpenManager manager = MyApplication.appOpenManager;

    /**
     * A LifecycleOwner that the test drives by hand, so the ON_START it sends reaches only the
     * manager added to it.
     */
    private static class Process implements LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    /** Starts an activity, brings the app to the foreground, and counts the app-open ad loads. */
    private long foregroundLoads() {
        Robolectric.buildActivity(Activity.class).setup();
        Process process = new Process();
        process.lifecycle.addObserver(manager);
        // Moving the registry to STARTED dispatches ON_START to the manager as an app-foreground
        // event.
        process.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // Runs whatever the start handling posted to the main thread, so the load has logged
        // before the count is taken.
        shadowOf(getMainLooper()).idle();
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains("app-open-ad-unit")).count();
    }

    @Test
    public void fetchesAnAdOnForegroundAndHoldsNone() {
        assertEquals(1, foregroundLoads());
        assertFalse(manager.isAdAvailable());
    }

    @Test
    public void fetchesNothingWhileAnInterstitialIsUp() {
        // Raised before the foreground event, the flag must stop the request altogether, so no log
        // line matches.
        manager.isInterstrialShow = true;
        assertEquals(0, foregroundLoads());
    }

    @Test
    public void fetchesAfterAnOlderActivityIsDestroyed() {
        ActivityController<Activity> older = Robolectric.buildActivity(Activity.class).setup();
        Robolectric.buildActivity(Activity.class).setup();
        // The older activity goes through pause, stop and destroy while the newer one stays
        // resumed. fetchAd is then called directly, with no lifecycle event, and must still log
        // exactly one request.
        older.pause().stop().destroy();
        manager.fetchAd();
        assertEquals(1, ShadowLog.getLogs().stream().filter(log -> log.msg.contains("app-open-ad-unit")).count());
    }
}
