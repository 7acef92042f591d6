/*
 * Takes a typed or pasted link, fetches that page with Jsoup on an AsyncTask and takes the video
 * address from its last og:video meta tag. It then downloads the video into
 * Utils.RootDirectoryFacebook with DownloadTask and shows a thumbnail, the name, and share and
 * play actions for the saved file. On each resume it reads the clipboard after 200 ms, and if the
 * text contains facebook.com it fills the field and starts the fetch on its own. One
 * ProgressDialog spans both the fetch and the download, and the failure paths close it through
 * dissmissprogress. The screen's language comes from AppLangSessionManager through setLocale.
 */
package com.dream.allvideodownload.statussaver.fragment;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import app.DownloadError;
import app.DownloadListener;
import app.download.DownloadParams;
import app.download.DownloadTask;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.api.CommonClassForAPI;
import com.dream.allvideodownload.statussaver.util.AppLangSessionManager;
import com.dream.allvideodownload.statussaver.util.Utils;

import app.listeners.fragment.FbDownloadProgressListener;
import app.listeners.fragment.FbEventListener;
import app.listeners.fragment.FbOpenClickListener;
import app.listeners.fragment.FbPauseListener;
import app.listeners.fragment.FbShareClickListener;
import app.listeners.fragment.VideoOpenClickListener;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

public class FB_Data_Fragment extends Fragment{

    public FB_Data_Fragment() {
    }

    public TextView login_btn1, tv_paste, textname;
    public EditText et_text;
    public Button btngallery;
    public ClipboardManager clipBoard;

    public ProgressDialog progressDialog;
    public LinearLayout llfbvideo;
    public ImageView downloadfbvid, shareimages, playicon;
    /**
     * Index of the first clip item, used by PasteText.
     */
    public static final int ZERO = 0;


    public CommonClassForAPI commonClassForAPI;
    /** Outlives the screen, for the fetch and download callbacks that end after the user left it. */
    public Context appContext;
    public AppLangSessionManager appLangSessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fb_data_activity, container, false);
        init(view);
        initViews();
        return view;
    }

    public void init(View view) {

        // Keeps the soft keyboard hidden when this window takes focus, until the user taps the
        // field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        login_btn1 = view.findViewById(R.id.login_btn1);
        tv_paste = view.findViewById(R.id.tv_paste);
        et_text = view.findViewById(R.id.et_text);
        llfbvideo = view.findViewById(R.id.llfbvideo);
        downloadfbvid = view.findViewById(R.id.downloadfbvid);
        shareimages = view.findViewById(R.id.shareimages);
        textname = view.findViewById(R.id.textname);
        btngallery = view.findViewById(R.id.btngallery);
        playicon = view.findViewById(R.id.playicon);

        commonClassForAPI = CommonClassForAPI.getInstance(getActivity());
        appContext = getActivity().getApplicationContext();
        Utils.createFileFolder(getActivity());

        appLangSessionManager = new AppLangSessionManager(getActivity());
        // Later getString calls through these Resources, such as the toasts, use the stored
        // language. Views inflated before this call keep the text they already have.
        setLocale(appLangSessionManager.getLanguage());
    }

    private void initViews() {

        clipBoard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        // An empty field and text that fails Patterns.WEB_URL each get a toast. Only matching text
        // reaches GetFacebookData, which checks the host again.
        login_btn1.setOnClickListener(view -> {
            String link = et_text.getText().toString();

            if (link.equals("")) {
                Utils.setToast(getActivity(), getResources().getString(R.string.enter_url));
            } else {
                if (Patterns.WEB_URL.matcher(link).matches()) {
                    GetFacebookData();
                } else {
                    Utils.setToast(getActivity(), getResources().getString(R.string.enter_valid_url));
                }
            }
        });

        // The coerceToText read replaces the plain-text read above, and it also turns a URI or
        // intent item into text. With no primary clip, item stays null and PasteText ends in its
        // catch with the field cleared.
        tv_paste.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            String item = null;
            if (clipboard.hasPrimaryClip()) {
                ClipData clip = clipboard.getPrimaryClip();
                ClipData.Item pasteditem;
                if (clip.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    pasteditem = clip.getItemAt(0);
                    item = pasteditem.getText().toString();
                }
                item = clip.getItemAt(0).coerceToText(getActivity()).toString();
            }
            PasteText(item);
        });


        btngallery.setOnClickListener(new FbOpenClickListener(this));
    }


    /**
     * Clears the field, then fills it only with text that contains facebook.com: the given item
     * when it is non-empty, otherwise the clipboard's first item. Any exception, such as an empty
     * clipboard, leaves the field empty.
     */
    private void PasteText(String item) {

        try {
            et_text.setText("");

            if (item.equals("")) {
                if (!clipBoard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    if (clipBoard.getPrimaryClip().getItemAt(ZERO).getText().toString().contains("facebook.com"))
                        et_text.setText(clipBoard.getPrimaryClip().getItemAt(ZERO).getText().toString());
                } else {
                    ClipData.Item itemData = clipBoard.getPrimaryClip().getItemAt(ZERO);
                    if (itemData.getText().toString().contains("facebook.com")) {
                        item = itemData.getText().toString();
                        et_text.setText(item);
                    }
                }
            } else if (item.contains("facebook.com")) {
                et_text.setText(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts only hosts containing facebook.com, so m.facebook.com passes and example.com gets a
     * toast. The dialog is shown before the task starts; the task or the download listener closes
     * it.
     */
    private void GetFacebookData() {
        try {
            Utils.createFileFolder(getActivity());
            URL url = new URL(et_text.getText().toString());
            if (url.getHost().contains("facebook.com")) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Please Wait...");
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                new callGetFacebookData().execute(et_text.getText().toString());

            } else {
                Utils.setToast(getActivity(), getResources().getString(R.string.enter_valid_url));
            }
        } catch (MalformedURLException e) {
            // A link without a scheme passes the pattern check but is no URL here.
            Utils.setToast(getActivity(), getResources().getString(R.string.enter_valid_url));
        } catch (Exception e) {
            e.printStackTrace();
            dissmissprogress();
        }
    }

    /**
     * Fetches the page off the main thread. doInBackground returns null when the request fails,
     * and onPostExecute then runs on the main thread with that result.
     */
    public class callGetFacebookData extends AsyncTask<String, Void, Document> {
        public Document facebookDoc;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Document doInBackground(String... params) {
            try {
                // get() performs an HTTP GET and parses the HTML. IOException covers network
                // errors and the status errors Jsoup raises for non-success responses.
                facebookDoc = Jsoup.connect(params[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                dissmissprogress();
            }
            return facebookDoc;
        }

        @Override
        public void onPostExecute(Document facebookDoc) {
            try {
                // After this, a null page makes the select below throw NullPointerException, and
                // the outer catch turns it into the error toast.
                if (facebookDoc == null) {
                    dissmissprogress();
                }

                // When the page has no og:video tag, last() returns null, and the same
                // NullPointerException path shows the error toast.
                VideoUrl = facebookDoc.select("meta[property=\"og:video\"]").last().attr("content");

                if (VideoUrl.equals("")) {
                    Toast.makeText(appContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    dissmissprogress();
                } else {
                    try {
                        File docsFolder = new File(Utils.RootDirectoryFacebook + getFilenameFromURL(VideoUrl));
                        if (!docsFolder.exists()) {
                            downloaddate(VideoUrl, Utils.RootDirectoryFacebook, getFilenameFromURL(VideoUrl));
                        } else {
                            dissmissprogress();
                            Toast.makeText(appContext, "Already Downloaded", Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dissmissprogress();
                    }
                }
            } catch (NullPointerException e) {
                Toast.makeText(appContext, "Something went wrong", Toast.LENGTH_SHORT).show();

                e.printStackTrace();
                dissmissprogress();
            }
        }
    }


    /**
     * Video address found by the latest fetch; onPostExecute sets it.
     */
    public String VideoUrl;

    /**
     * Enqueues a download of vidUrl to path + name. Start, pause and progress events go to the
     * app.listeners classes, and both completion and error close the dialog. Completion also fills
     * the result card and binds its share and play buttons to this file.
     */
    public void downloaddate(String vidUrl, final String path, final String name) {

        DownloadParams requestBuilder = new DownloadParams(vidUrl, path, name);
        DownloadTask downloadRequest = new DownloadTask(requestBuilder);
        downloadRequest.setOnStartOrResumeListener(FbEventListener.instance);
        downloadRequest.setOnPauseListener(FbPauseListener.instance);
        downloadRequest.setOnProgressListener(new FbDownloadProgressListener(this));
        downloadRequest.enqueue(new DownloadListener() {
            @Override
            public void onDownloadComplete() {

                dissmissprogress();
                Toast.makeText(appContext, "Download Complete", Toast.LENGTH_SHORT).show();

                // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file, so
                // gallery apps list it.
                appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path + name))));

                getFromSaveFile(name);
                shareimages.setOnClickListener(new FbShareClickListener(FB_Data_Fragment.this, name, path));
                playicon.setOnClickListener(new VideoOpenClickListener(FB_Data_Fragment.this, path, name));

            }

            @Override
            public void onError(DownloadError error) {
                dissmissprogress();
            }

        });

    }

    /**
     * Shows the result card with a Glide thumbnail of the named file under the public Download/All
     * Status Saver/Facebook_Saver folder, sets the file's name as its title and keeps the path in
     * Utils.imgpath. An exception is swallowed and leaves the card partly filled.
     */
    public void getFromSaveFile(String fileName)
    {
        try {
            llfbvideo.setVisibility(View.VISIBLE);
            ArrayList<String> strings = new ArrayList<>();
            if (strings.size() != 0) {
                strings.clear();
            }


            File savedFile = new File(Environment.getExternalStorageDirectory(), "Download/All Status Saver/Facebook_Saver/" + fileName);

            Glide.with(this).load(savedFile).into(downloadfbvid);

            textname.setText(fileName);
            Utils.imgpath = String.valueOf(savedFile);

        } catch (Exception e) {

        }
    }


    public void clipdata() {
        // Runs on the main thread after 200 ms. Clipboard text containing facebook.com goes into
        // the field and is fetched at once, so each resume with such a link starts a new fetch;
        // the exists check in onPostExecute then stops the file from being saved twice.
        new Handler().postDelayed(() -> {
            // The screen may have been left within the delay; the next resume reads the clipboard again.
            if (getActivity() == null) return;
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            String item = "";
            if (clipboard.hasPrimaryClip()) {
                ClipData clip = clipboard.getPrimaryClip();
                ClipData.Item pasteditem;
                if (clip.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    pasteditem = clip.getItemAt(0);
                    item = pasteditem.getText().toString();
                }
                item = clip.getItemAt(0).coerceToText(getActivity()).toString();

                if (item.contains("facebook.com")) {
                    et_text.setText(item);
                    GetFacebookData();
                }

            }

        }, 200);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched again on every resume; PasteText reads this field.
        clipBoard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipdata();
    }

    /**
     * When the string is no URL, the name falls back to System.currentTimeMillis() followed by
     * .mp4.
     */
    public String getFilenameFromURL(final String url) {
        try {
            return new File(new URL(url).getPath()).getName()+".mp4";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }


    /**
     * Does nothing when no dialog was created or it is already closed, so the failure paths can
     * call it more than once.
     */
    public void dissmissprogress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets the locale on the Resources this fragment gets, so later string lookups through them
     * use lang.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

}
