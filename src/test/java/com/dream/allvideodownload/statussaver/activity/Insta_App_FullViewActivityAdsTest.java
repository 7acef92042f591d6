/*
 * With the native-ad switch on, opens the full view on a one-story list and taps download. No
 * interstitial was loaded, yet the interstitial flag on the app-open manager must be raised and
 * the file must still be saved.
 */
package com.dream.allvideodownload.statussaver.activity;

import static com.dream.allvideodownload.statussaver.activity.Insta_Person_StoryFeed_Main_ActivityTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.MyApplication;
import com.dream.allvideodownload.statussaver.model.story.ItemModel;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.TestServer;

@RunWith(RobolectricTestRunner.class)
public class Insta_App_FullViewActivityAdsTest {
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void downloadWithAdsOnShowsNoInterstitialAndSaves() throws Exception {
        TestServer.clear();
        String url = TestServer.file("https://scontent.cdninstagram.com/s9.jpg", new byte[]{7, 7});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MyApplication.setfb_admob_native(true);
        ArrayList<ItemModel> stories = new ArrayList<>();
        // Gson builds one story item with id 9, media type 1 and one image candidate pointing at
        // the server file.
        stories.add(new Gson().fromJson("{\"id\": \"9\", \"media_type\": 1, \"image_versions2\": {\"candidates\": [{\"url\": \"" + url + "\"}]}}", ItemModel.class));
        // "Story" set to "1" makes the screen use the story list passed in the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Insta_App_FullViewActivity.class)
                .putExtra("Story", "1").putExtra("StoryList", stories);
        Insta_App_FullViewActivity full = Robolectric.buildActivity(Insta_App_FullViewActivity.class, intent).setup().get();
        // Cleared after setup, so the assertion shows that the download click itself raised the
        // flag.
        MyApplication.appOpenManager.isInterstrialShow = false;

        full.btn_download.performClick();
        // No interstitial was loaded, so none shows; the flag is still raised and the download runs.
        assertTrue(MyApplication.appOpenManager.isInterstrialShow);
        // An image story is saved as "insta_" plus its id with .png.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/All Status Saver/Insta_Saver/insta_9.png");
        // A length of 2 means both bytes from the server arrived.
        waitFor(() -> saved.length() == 2);
    }
}
