/*
 * Static Android helpers for the Instagram saver: toasts, a loading dialog, sharing images or
 * videos through a chooser or straight to Instagram, and downloading media into the external
 * storage directory under /Download/All Status Saver plus a folder. startDownload is the entry
 * point. It records the mode and the target path in static fields, then either acts on a file that
 * already exists or calls DownloadFile. When a download finishes, DownloadFile's listener sets
 * Utils.context through the constructor and calls onComplete, which reads those statics to share
 * or repost the new file. The state is static, so each startDownload call replaces the mode and
 * path that an earlier, unfinished download will see.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dream.allvideodownload.statussaver.R;

import app.DownloadError;
import app.DownloadListener;
import app.download.DownloadParams;
import app.download.DownloadTask;

import java.io.File;

public class Utils {
    public static int allSelected;

    /**
     * Fixed once, at class load, by the static block below; createFileFolder creates it when
     * needed.
     */
    public static File RootDirectoryInstaShow;
    /**
     * Has a leading and a trailing slash, so it can sit between the base path and a file name.
     */
    public static String RootDirectoryInsta = "/Insta_Saver/";
    /**
     * Mode of the latest startDownload call: "Share", "Repost", or anything else for a plain
     * download. It starts empty, so onComplete does nothing before the first call.
     */
    public static  String StaticShareDownloadRepost = "";

    /**
     * Absolute path of the latest startDownload target. onComplete treats it as a video when it
     * contains ".mp4".
     */
    public static String FilePath = "";
    /**
     * Written only by the constructor and read by onComplete and isNetworkAvailable, so a Utils
     * must have been constructed before either of them runs.
     */
    public static Context context;
    /**
     * Used by showProgress and hideProgress; progressDialog below is a separate dialog that only
     * DownloadFile uses.
     */
    public static ProgressDialog progress;
    public static ProgressDialog progressDialog;

    static {
        // Resolves to <external storage>/Download/All Status Saver/Insta_Saver/, because the File
        // returned by getExternalStorageDirectory is turned into a string by concatenation.
        String path = Environment.getExternalStorageDirectory() + "/Download/All Status Saver" + RootDirectoryInsta;
        RootDirectoryInstaShow = new File(path);
    }

    /**
     * The instance stores nothing itself; constructing one only replaces the shared static
     * context.
     */
    public Utils(Context context) {
        Utils.context = context;
    }

    /**
     * mkdirs also creates any missing parent directories of the Insta_Saver folder.
     */
    public static void createFileFolder() {
        if (!RootDirectoryInstaShow.exists()) {
            RootDirectoryInstaShow.mkdirs();
        }
    }

    /**
     * Dismisses the dialog only when one exists and is showing. Any exception is swallowed, so
     * calling it with no dialog open does nothing.
     */
    public static void hideProgress() {

        try {
            ProgressDialog progressDialog = progress;

            if (progressDialog != null && progressDialog.isShowing()) {
                progress.dismiss();
                return;
            }
            return;
        } catch (Exception ignored) {
            return;
        }
    }

    public static void setToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Any failure, whether inserting into MediaStore or starting the chooser, is only printed, and
     * the user sees no message.
     */
    public static void shareImage(Context context, String path) {

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_txt));
            // insertImage copies the file into MediaStore and returns a content URI string; each
            // call adds a new entry.
            Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), path, "", null));

            intent.putExtra(Intent.EXTRA_STREAM, imageUri);

            intent.setType("image/*");
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_image_via)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens Instagram directly, without a chooser. If Instagram is absent, startActivity throws
     * ActivityNotFoundException. That exception, like any other here, is caught and shown as the
     * instagram_not_installed toast.
     */
    @SuppressLint({"WrongConstant"})
    public static void shareImageVideoOnInstagram(Context context, String path, boolean isVideo) {

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.instagram.android");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            if (isVideo) {
                // The video goes out as a content URI of the app's FileProvider. The image goes
                // through MediaStore first.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path)));
                intent.setType("video/*");
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), path, "", null)));
                intent.setType("image/*");
            }


            // Allows the receiving app to read the content URI that is passed as EXTRA_STREAM.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            setToast(context, context.getResources().getString(R.string.instagram_not_installed));
        }
    }

    /**
     * getUriForFile runs outside the try, so its exceptions reach the caller. One example is a
     * path outside the provider's configured roots. Only ActivityNotFoundException from
     * startActivity is caught here.
     */
    @SuppressLint({"WrongConstant"})
    public static void shareVideo(Context context, String path) {
        Uri videoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, videoUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(Intent.createChooser(intent, "Share Video using"));
        } catch (ActivityNotFoundException e) {
            setToast(context, context.getResources().getString(R.string.no_app_found));
        }
    }

    /**
     * Creates a dialog only when none is showing, so repeated calls keep a single dialog on
     * screen. The dialog gets a transparent window and the progress_loading layout. A null context
     * does nothing, and errors are printed.
     */
    @SuppressLint({"ResourceType"})
    public static void showProgress(Context context) {
        if (context != null) {
            try {
                ProgressDialog progressDialog = progress;
                if (progressDialog == null || !progressDialog.isShowing()) {
                    progress = ProgressDialog.show(context, null, null);
                    progress.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    progress.setContentView(R.layout.progress_loading);
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Shows a progress dialog, then enqueues the download. The start, pause and progress callbacks
     * are empty, so the only reactions come from completion and error.
     */
    public static void DownloadFile(String fileUrl, String downloadpathFolder, final Context context, final String videoName) {

        // The field holds the newest download's dialog; each download's listeners dismiss their
        // own dialog.
        final ProgressDialog dialog = progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Downloading...");
        progressDialog.setMessage("Please wait..");
        progressDialog.show();
        // Holds only the folder path; the file name goes to DownloadParams separately, whereas
        // startDownload joins the two.
        String downloadPath = Environment.getExternalStorageDirectory() + "/Download/All Status Saver" + downloadpathFolder;
        DownloadParams downloadRequestBuilder = new DownloadParams(fileUrl, downloadPath, videoName);
        new DownloadTask(downloadRequestBuilder)
                .setOnStartOrResumeListener(() -> {
                })
                .setOnPauseListener(() -> {
                })
                .setOnProgressListener((currentBytes, totalBytes) -> {
                })
                .enqueue(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        dialog.dismiss();
                        Toast.makeText(context, "Download Complete", Toast.LENGTH_SHORT).show();
                        // The engine sends no DOWNLOAD_COMPLETE broadcast: hand the finished file on
                        // to onComplete, which shares or reposts it in those modes.
                        new Utils(context);
                        onComplete.onReceive(context, null);

                    }

                    @Override
                    public void onError(DownloadError downloadError) {
                        dialog.dismiss();
                        // On failure nothing is shared, and FilePath keeps pointing at the file
                        // that was never written.
                        Toast.makeText(context, "Download Failed...", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * With "Share" or "Repost", an existing file is acted on at once; otherwise it is downloaded
     * and onComplete acts on it. Any other mode only downloads, or shows the already_downloader
     * toast if the file exists. Modes are compared with equals, so a null mode throws
     * NullPointerException.
     */
    public static void startDownload(String fileUrl, String downloadpathFolder, Context context, String videoName, String ShareDownloadRepost) {
        // Both statics are set before any branch, so the onComplete call that follows this
        // download sees this call's mode and path.
        StaticShareDownloadRepost = ShareDownloadRepost;
        String downloadPath = Environment.getExternalStorageDirectory() + "/Download/All Status Saver" + downloadpathFolder + videoName;
        FilePath = new File(downloadPath).getAbsolutePath();
        if (ShareDownloadRepost.equals("Share")) {
            if (new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Download/All Status Saver" + downloadpathFolder + videoName).exists()) {
                // ".mp4" anywhere in the name selects video. For example, "clip.mp4" is shared as
                // a video and "a.jpg" as an image.
                if (videoName.contains(".mp4")) {
                    shareVideo(context, FilePath);
                } else {
                    shareImage(context, FilePath);
                }
            } else {
                setToast(context, context.getResources().getString(R.string.download_started));
                DownloadFile(fileUrl, downloadpathFolder, context, videoName);
                // Registered on the application context, so the registration is not tied to the
                // calling component.
                context.getApplicationContext().registerReceiver(onComplete, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
            }
        } else if (ShareDownloadRepost.equals("Repost")) {
            if (new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Download/All Status Saver" + downloadpathFolder + videoName).exists()) {
                shareImageVideoOnInstagram(context, FilePath, videoName.contains(".mp4"));
            } else {
                setToast(context, context.getResources().getString(R.string.download_started));
                DownloadFile(fileUrl, downloadpathFolder, context, videoName);
                context.getApplicationContext().registerReceiver(onComplete, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
            }
        } else if (!new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Download/All Status Saver" + downloadpathFolder + videoName).exists()) {
            setToast(context, context.getResources().getString(R.string.download_started));
            DownloadFile(fileUrl, downloadpathFolder, context, videoName);
        } else {
            setToast(context, context.getResources().getString(R.string.already_downloader));
        }
    }

    /**
     * Reads the static context, so it uses the most recent constructor argument. It returns true
     * only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Ignores both arguments and reads only the statics, which is why DownloadFile can pass a null
     * intent. Any mode other than "Share" or "Repost" does nothing.
     */
    public static BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StaticShareDownloadRepost.equals("Share")) {
                if (FilePath.contains(".mp4")) {
                    // Shares through the static Utils.context rather than the context passed to
                    // onReceive.
                    Utils.shareVideo(Utils.context, FilePath);
                } else {
                    Utils.shareImage(Utils.context, FilePath);
                }
            } else if (StaticShareDownloadRepost.equals("Repost")) {
                Utils.shareImageVideoOnInstagram(Utils.context, FilePath, FilePath.contains(".mp4"));
            }
        }
    };

}
