/*
 * Creates the app's saved-media folders, shows toasts, launches other apps and checks
 * connectivity. The static path and insta fields are shared slots that one screen sets and another
 * reads. They are null until set and are lost with the process. Only isNetworkAvailable needs an
 * instance, for its context.
 */
package com.dream.allvideodownload.statussaver.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import com.dream.allvideodownload.statussaver.R;

import java.io.File;

/**
 * The saved-media folders and the values screens hand to each other through static fields. The
 * folders are resolved once, when the class loads, under external storage.
 */
public class Utils {
    /**
     * Built once from the external storage root. The two string paths end in "/" so a file name
     * can be appended directly, while RootDirectoryWhatsappShow is a File without the trailing
     * slash.
     */
    public static String RootDirectoryInsta = Environment.getExternalStorageDirectory() + "/Download/All Status Saver/Insta_Saver/";
    public static String RootDirectoryFacebook = Environment.getExternalStorageDirectory() + "/Download/All Status Saver/Facebook_Saver/";
    public static File RootDirectoryWhatsappShow = new File(Environment.getExternalStorageDirectory() + "/Download/All Status Saver/Whatsapp_Saver");

    public static String imgpath;
    public static String path;
    public static String instaid;
    public static String instapagename;
    public static String instapagenickname;
    public static String instapageprofile;

    private final Context context;

    public Utils(Context context) {
        this.context = context;
    }

    public static void createFileFolder(Context context) {
        // mkdirs also creates missing parents and returns false when the folder already exists or
        // cannot be made; the result is ignored, so repeated calls change nothing.
        new File(RootDirectoryInsta).mkdirs();
        new File(RootDirectoryFacebook).mkdirs();
        RootDirectoryWhatsappShow.mkdirs();
    }

    public static void setToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the installed app with this package name; without one, the user gets a toast.
     */
    public static void OpenApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        } else {
            setToast(context, context.getResources().getString(R.string.no_app_found));
        }
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that into false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
