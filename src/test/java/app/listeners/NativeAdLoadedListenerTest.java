package app.listeners;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.TestStorage;
import com.dream.allvideodownload.statussaver.activity.Whatsapp_Main_Activity;

import e.g.b.b.a.x.k_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoadedListenerTest {

    static class Ad extends k_2 {
        boolean destroyed;

        public void a() {
            destroyed = true;
        }

        public String b() {
            return "body";
        }

        public String c() {
            return "Install";
        }

        public String d() {
            return "Headline";
        }
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void eachLoadedAdIsDestroyedWhenReplacedOrWithTheScreen() {
        TestStorage.reset();
        ActivityController<Whatsapp_Main_Activity> screen = Robolectric.buildActivity(Whatsapp_Main_Activity.class).setup();
        NativeAdLoadedListener listener = new NativeAdLoadedListener(screen.get());
        Ad first = new Ad(), second = new Ad();
        listener.e(first);
        listener.e(second);
        assertTrue(first.destroyed);
        assertFalse(second.destroyed);
        screen.pause().stop().destroy();
        assertTrue(second.destroyed);
    }
}
