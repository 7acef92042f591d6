/*
 * Builds SplashActivity, advances the main looper 4500 ms so its delayed navigation runs, and
 * prints the simple class name of the screen it started.
 */
package com.dream.allvideodownload.statussaver.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command (README): runs the launcher, SplashActivity, under Robolectric as a new user
 * would meet it and prints the screen it opens. -Dpermissions=granted starts it with both storage
 * permissions held.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStart {

    @Test
    public void start() {
        // Only the exact value granted grants the permissions; any other value, or none, takes the
        // new-user path.
        if ("granted".equals(System.getProperty("permissions"))) {
            shadowOf(RuntimeEnvironment.getApplication())
                    .grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4500));
        // The regex drops everything up to the last dot, so .activity.MainActivity prints as
        // MainActivity. If nothing was started, this line throws a NullPointerException.
        System.out.println("SplashActivity opened: " + shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName().replaceFirst(".*\\.", ""));
    }
}
