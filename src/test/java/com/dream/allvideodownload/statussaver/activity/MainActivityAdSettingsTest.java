/*
 * Checks that opening the home screen loads ad settings from the test server into MyApplication's
 * static getters. Each round serves a JSON body, builds MainActivity and then polls with until,
 * because the stored values appear only after the request completes. The second round serves a
 * body without admob_Start_loadtime. It asserts that the keys before the gap changed while the
 * keys after it kept the first round's numbers.
 */
package com.dream.allvideodownload.statussaver.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dream.allvideodownload.statussaver.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.TestServer;

/** The home screen's ad-settings request, answered by the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityAdSettingsTest {

    /**
     * Polls up to 200 times with a 50 ms sleep, about 10 seconds in all, idling the main looper
     * each round so posted callbacks run. The final assert fails the test if the condition never
     * held.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Lets test bodies be written with single quotes: every apostrophe becomes a double quote
     * before the UTF-8 bytes are registered under TestServer.AD_SETTINGS. A value that itself
     * contains an apostrophe can't be written this way.
     */
    static void serveAdSettings(String json) {
        TestServer.file(TestServer.AD_SETTINGS, json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void adSettingsAreStoredAndAMissingKeyKeepsTheLaterOnes() throws InterruptedException {
        TestServer.clear();
        serveAdSettings("{'fb_admob_native': true, 'admob_inter_boolan': true, 'admob_Interstetial_id': 'A1',"
                + " 'admob_native_id': 'N1', 'admob_Start_loadtime': 7, 'admob_Repeat_loadtime': 70, 'fb_inter_boolan': true,"
                + " 'fb_Interstetial_id': 'F1', 'fb_native_id': 'FN1', 'fb_small_native_id': 'FS1', 'fb_Start_loadtime': 17, 'fb_Repeat_loadtime': 97}");
        Robolectric.buildActivity(MainActivity.class).setup();
        // fb_Repeat_loadtime is the last key in the body, so once it reads 97 the earlier keys are
        // expected to be stored too.
        until(() -> MyApplication.getfb_Repeat_loadtime() == 97);
        assertTrue(MyApplication.getfb_admob_native());
        assertEquals(7, MyApplication.getadmob_Start_loadtime());
        assertEquals("FS1", MyApplication.getfb_small_native_id());

        // admob_Start_loadtime missing: the keys before it take the new values, the ones after keep theirs
        serveAdSettings("{'fb_admob_native': false, 'admob_inter_boolan': false, 'admob_Interstetial_id': 'A2',"
                + " 'admob_native_id': 'N2', 'admob_Repeat_loadtime': 80, 'fb_inter_boolan': false,"
                + " 'fb_Interstetial_id': 'F2', 'fb_native_id': 'FN2', 'fb_small_native_id': 'FS2', 'fb_Start_loadtime': 18, 'fb_Repeat_loadtime': 98}");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits on admob_native_id, which precedes the missing key and so is among the values
        // expected to change.
        until(() -> "N2".equals(MyApplication.getadmob_nativ_id()));
        assertFalse(MyApplication.getfb_admob_native());
        // Still 7 from the first round, as are 70, true and 97 below, because every key after the
        // missing one keeps its old value.
        assertEquals(7, MyApplication.getadmob_Start_loadtime());
        assertEquals(70, MyApplication.getadmob_Repeat_loadtime());
        assertTrue(MyApplication.getfb_inter_boolan());
        assertEquals(97, MyApplication.getfb_Repeat_loadtime());
    }
}
