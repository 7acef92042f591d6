/*
 * Robolectric tests of CommonClassForAPI's calls. Each test fills TestServer's data folder with
 * posts or stories, makes one call through the call helper, and checks the model its observer
 * receives. setUp empties the folder and adds user ann (pk 1001) before every test, so ids and
 * pages start fresh each time. The call helper keeps the test thread waiting, idling the main
 * looper, until onNext or onError fills the result field, so each test reads its answers one after
 * another in plain order.
 */
package com.dream.allvideodownload.statussaver.api;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.dream.allvideodownload.statussaver.instagram_module.TimelineModel;
import com.dream.allvideodownload.statussaver.model.story.FullDetailModel;
import com.dream.allvideodownload.statussaver.model.story.StoryModel;
import com.google.gson.JsonObject;

import io.reactivex.observers.DisposableObserver;

import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import stubserver.TestServer;

/** CommonClassForAPI's calls against the replacement server, by the app's own https URLs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonClassForAPITest {
    /**
     * Built by getInstance from an activity that is freshly set up in each setUp.
     */
    private CommonClassForAPI api;
    /**
     * Written by the observer in call: the model from onNext, or the Throwable from onError; null
     * means no answer has come yet.
     */
    private Object result;

    @Before
    public void setUp() {
        // clear has to come before user, because it deletes the whole data folder and restarts the
        // id counter at 3001.
        TestServer.clear();
        TestServer.user("ann", 1001, "Ann Lee");
        api = CommonClassForAPI.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** Makes the call and idles the main looper, where the answer is delivered, until it comes. */
    private <T> T call(Consumer<DisposableObserver<Object>> request) throws InterruptedException {
        // Reset so that the loop below waits for this call's answer and not for one left over from
        // an earlier call.
        result = null;
        request.accept(new DisposableObserver<Object>() {
            public void onNext(Object o) {
                result = o;
            }

            public void onError(Throwable e) {
                result = e;
            }

            public void onComplete() {
            }
        });
        // Idles the main looper every 20 ms until the result field is set or 20 s have passed. On
        // a timeout it returns null, and the test then fails at its first dereference.
        for (long end = System.currentTimeMillis() + 20000; result == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(getMainLooper()).idle();
        }
        // This is an unchecked cast to the caller's type. An HttpException arriving where a model
        // was expected fails with ClassCastException at the assignment.
        return (T) result;
    }

    @Test
    public void storyTrayListsUsersWithStories() throws Exception {
        TestServer.story("ST1", "ann", 1700000000, "https://scontent.cdninstagram.com/s.mp4");
        StoryModel stories = call(o -> api.getStories(o));
        assertEquals(1, stories.getTray().size());
        assertEquals(1001, stories.getTray().get(0).getUser().getPk());
        assertEquals("Ann Lee", stories.getTray().get(0).getUser().getFull_name());
    }

    @Test
    public void timelinePagesByNextMaxId() throws Exception {
        // Six posts, C0 to C5, with taken_at rising by one second each. The first page holds five
        // items with C5 first; the second page holds only C0, reports no more pages and has no
        // next_max_id.
        for (int i = 0; i <= 5; i++) TestServer.post("C" + i, "ann", 1700000000 + i, "https://scontent.cdninstagram.com/" + i + ".jpg");
        TimelineModel first = call(o -> api.getTimeline(o, ""));
        assertEquals(5, first.getItems().size());
        assertEquals("C5", first.getItems().get(0).getCode());
        assertTrue(first.isMore_available());
        TimelineModel second = call(o -> api.getTimeline(o, first.getNext_max_id()));
        assertEquals("C0", second.getItems().get(0).getCode());
        assertFalse(second.isMore_available());
        assertNull(second.getNext_max_id());
    }

    @Test
    public void fullDetailInfoHasUserFeedAndReel() throws Exception {
        TestServer.post("P1", "ann", 1700000000, "https://scontent.cdninstagram.com/p.jpg");
        TestServer.story("ST1", "ann", 1700000001, "https://scontent.cdninstagram.com/s.mp4");
        // "1001" is ann's pk, and the empty max id asks for the first page.
        FullDetailModel detail = call(o -> api.getFullDetailFeed(o, "1001", ""));
        assertEquals("ann", detail.getUser_detail().getUser().getUsername());
        assertEquals("P1", detail.getFeed().getItems().get(0).getCode());
        assertEquals("https://scontent.cdninstagram.com/s.mp4", detail.getReel_feed().getItems().get(0).getVideo_versions().get(0).getUrl());
    }

    @Test
    public void postByShortcodeComesAsJsonObjectAndAMissingOneAsError() throws Exception {
        TestServer.post("CODE1", "ann", 1700000000, "https://scontent.cdninstagram.com/v.mp4");
        // callResultWithSession parses the shortcode answer into a JsonObject and does not map it
        // to a model.
        JsonObject post = call(o -> api.callResultWithSession(o, "https://www.instagram.com/p/CODE1?__a=1"));
        assertEquals("https://scontent.cdninstagram.com/v.mp4",
                post.getAsJsonObject("graphql").getAsJsonObject("shortcode_media").get("video_url").getAsString());
        // An unknown shortcode reaches the observer through onError, as Retrofit's HttpException
        // carrying the 404 status.
        HttpException missing = call(o -> api.callResult(o, "https://www.instagram.com/p/NONE/?__a=1", null));
        assertEquals(404, missing.code());
    }
}
