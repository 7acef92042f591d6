/*
 * Points Utils' saver folders and FileProvider's cached roots at the current test's external
 * storage, so saved files and shared URIs land under that storage.
 */
package com.dream.allvideodownload.statussaver;

import android.os.Environment;

import androidx.core.content.FileProvider;

import com.dream.allvideodownload.statussaver.util.Utils;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

/**
 * Robolectric gives each test its own external storage, while Utils' folders and FileProvider's roots
 * keep the first one they saw in the JVM: tests that save or share files call reset() first.
 */
public final class TestStorage {
    public static void reset() {
        // Clearing the private static cache through reflection makes FileProvider rebuild its path
        // roots against this test's storage.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        String root = Environment.getExternalStorageDirectory() + "/Download/All Status Saver/";
        // The two string folders keep their trailing slash, which callers append file names to.
        Utils.RootDirectoryInsta = root + "Insta_Saver/";
        Utils.RootDirectoryFacebook = root + "Facebook_Saver/";
        Utils.RootDirectoryWhatsappShow = new File(root + "Whatsapp_Saver");
    }
}
