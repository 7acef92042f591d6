/*
 * Checks that NativeAdLoadedListener keeps only the latest native ad for a screen. Loading a
 * second ad destroys the first, and destroying the Whatsapp_Main_Activity destroys the ad still
 * held.
 */
package app.listeners;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.TestStorage;
import com.dream.allvideodownload.statussaver.activity.Whatsapp_Main_Activity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoadedListenerTest {

    /**
     * Records destroy calls instead of releasing anything, and returns fixed text for the body,
     * call to action and headline.
     */
    static class Ad extends UnifiedNativeAd {
        boolean destroyed;

        public void destroy() {
            destroyed = true;
        }

        public String getBody() {
            return "body";
        }

        public String getCallToAction() {
            return "Install";
        }

        public String getHeadline() {
            return "Headline";
        }
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance, so it is torn down after each test to keep state
        // from leaking into the next.
        Glide.tearDown();
    }

    @Test
    public void eachLoadedAdIsDestroyedWhenReplacedOrWithTheScreen() {
        TestStorage.reset();
        // setup takes the activity through create, start and resume, so it is live when the
        // listener receives it.
        ActivityController<Whatsapp_Main_Activity> screen = Robolectric.buildActivity(Whatsapp_Main_Activity.class).setup();
        NativeAdLoadedListener listener = new NativeAdLoadedListener(screen.get());
        Ad first = new Ad(), second = new Ad();
        listener.onUnifiedNativeAdLoaded(first);
        listener.onUnifiedNativeAdLoaded(second);
        assertTrue(first.destroyed);
        assertFalse(second.destroyed);
        screen.pause().stop().destroy();
        assertTrue(second.destroyed);
    }
}
