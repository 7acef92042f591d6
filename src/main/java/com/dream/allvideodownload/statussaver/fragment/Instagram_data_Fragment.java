package com.dream.allvideodownload.statussaver.fragment;

import static android.content.ClipDescription.MIMETYPE_TEXT_PLAIN;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.api.CommonClassForAPI;
import com.dream.allvideodownload.statussaver.model.Download_Model;
import com.dream.allvideodownload.statussaver.model.Insta_Check_Vid_Photo;
import com.dream.allvideodownload.statussaver.model.Insta_Data_Photo_Video_Sidecar;
import com.dream.allvideodownload.statussaver.model.Insta_ResponseModel;
import com.dream.allvideodownload.statussaver.util.AppLangSessionManager;
import com.dream.allvideodownload.statussaver.util.SharePrefs;
import com.dream.allvideodownload.statussaver.util.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.listeners.fragment.InstaLoginClickListener;
import app.listeners.fragment.InstaLoginDialogListener;
import app.listeners.fragment.InstaShareClickListener;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Instagram_data_Fragment extends Fragment {
    public CommonClassForAPI commonClassForAPI;
    /**
     * Last photo and video URLs chosen by onNext. VideoUrl is emptied at the start of each
     * response, so after the sidecar loop a non-empty value means at least one child of the post
     * was a video.
     */
    public String PhotoUrl = "", VideoUrl = "";
    public TextView login_btn1;
    public ClipboardManager clipboardManager;
    public EditText et_text;
    public TextView tv_paste;
    public TextView tvLogin;
    public LinearLayout RLLoginInstagram;
    public TextView tvViewStories;
    public LinearLayout lllogin;
    public DotsIndicator recyclerview_pager_indicator;
    public ImageView rv_download;
    public FloatingActionButton shareimg;
    public AppLangSessionManager appLangSessionManager;
    /**
     * Name of the last file doInBackground finished. It is null until a first download succeeds
     * and is never reset, so it survives across runs.
     */
    public String name;
    /**
     * Queue of files to fetch. onNext fills it on the main thread, doInBackground walks it on a
     * worker thread, and onPostExecute empties it, as does onNext when no dialog is showing.
     */
    public ArrayList<Download_Model> download_models = new ArrayList<>();

    public Switch SwitchLogin;
    public CardView doenloadedcard ;
    public TextView name_txt;
    /**
     * Built once per view by progressdailog. It shows while a DownloadFileAsync runs, and onNext
     * reads isShowing as the sign that a task still owns download_models.
     */
    public ProgressDialog progressDialog;
    /**
     * Folder of the last finished file, set together with name; onPostExecute joins the two with
     * path + name.
     */
    public String path;
    /**
     * Set in initViews and read by PasteText.
     */
    private ClipboardManager clipBoard;

    /**
     * Shows the download card for a file saved under Utils.RootDirectoryInsta. savedFile is a bare
     * name: it is joined to that folder, stored as a full path in Utils.imgpath, shown as the
     * label and loaded into rv_download.
     */
    public void getFromSaveFile(String savedFile) {
        doenloadedcard.setVisibility(View.VISIBLE);
        ArrayList<String> filePaths = new ArrayList<>();
        if (filePaths.size() != 0) {
            filePaths.clear();
        }
        File imgFile = new File(Utils.RootDirectoryInsta, savedFile);
        Utils.imgpath = String.valueOf(imgFile);
        name_txt.setText(imgFile.getName());

        // Reached from onPostExecute only after that method has checked that getActivity() is not
        // null.
        Glide.with(getActivity()).load(imgFile).into(rv_download);
    }

    /**
     * Receives the post JSON. onError only logs the error and shows a toast asking for a login,
     * and onComplete does nothing.
     */
    private final DisposableObserver<JsonObject> instaObserver = new DisposableObserver<JsonObject>() {
        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable e) {
            Toast.makeText(getActivity(), "Login with Instagam", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        @Override
        public void onNext(JsonObject response) {
            // Each link is judged on its own post: nothing it did not download carries over. A
            // running task (its dialog is showing) keeps the queue it walks.
            VideoUrl = "";
            if (!progressDialog.isShowing()) download_models.clear();
            try {
                Gson gson = new Gson();
                Type objectType = new TypeToken<Insta_ResponseModel>() {
                }.getType();
                // Gson maps the JSON onto Insta_ResponseModel. If the graphql or shortcode_media
                // object is missing, the chained getters below throw, and the catch at the end
                // only logs it: nothing is queued and no toast appears.
                Insta_ResponseModel responseModel = gson.fromJson(response.toString(), objectType);

                // A non-null edge_sidecar_to_children marks a post with several items; otherwise
                // shortcode_media is itself the single photo or video.
                Insta_Data_Photo_Video_Sidecar sidecarData = responseModel.getGraphql().getShortcode_media().getEdge_sidecar_to_children();

                if (sidecarData != null) {
                    // Queue size before this post, so the checks after the loop count only what
                    // this post added. With 2 items still queued by a running task and 3 new
                    // children, the size becomes 5 > 2.
                    int queued = download_models.size();
                    List<Insta_Check_Vid_Photo> sidecarDatas = sidecarData.getEdges();
                    for (int i = 0; i < sidecarDatas.size(); i++) {
                        if (sidecarDatas.get(i).getNode().isIs_video()) {
                            VideoUrl = sidecarDatas.get(i).getNode().getVideo_url();
                            // The file name is the last segment of the URL path, so any existing
                            // file with that name counts as already downloaded.
                            File file = new File(Utils.RootDirectoryInsta, getVideoFilenameFromURL(VideoUrl));
                            if (!file.exists()) {
                                Download_Model downloadModel = new Download_Model();
                                downloadModel.setLink(VideoUrl);
                                downloadModel.setName(getVideoFilenameFromURL(VideoUrl));
                                download_models.add(downloadModel);
                            } else {
                                Toast.makeText(getActivity(), "Already Downloaded !!!!!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Takes the last display_resources entry; with three resources that is
                            // index 2. An empty list makes get(-1) throw, which sends the whole
                            // response to the catch.
                            PhotoUrl = sidecarDatas.get(i).getNode().getDisplay_resources().get(sidecarDatas.get(i).getNode().getDisplay_resources().size() - 1).getSrc();
                            // Set again for each photo child, so after the loop Utils.path holds
                            // the name of the last photo.
                            Utils.path = getImageFilenameFromURL(PhotoUrl);

                            File file = new File(Utils.RootDirectoryInsta, getImageFilenameFromURL(PhotoUrl));
                            if (!file.exists()) {
                                Download_Model downloadModel = new Download_Model();
                                downloadModel.setLink(PhotoUrl);
                                downloadModel.setName(getImageFilenameFromURL(PhotoUrl));
                                download_models.add(downloadModel);

                            } else {
                                Toast.makeText(getActivity(), "Already Downloaded !!!!!", Toast.LENGTH_SHORT).show();

                            }

                        }
                    }
                    // Only one task is started after the loop, when this post queued anything, but
                    // doInBackground walks the whole download_models list, so that task downloads
                    // every queued item. The video branch is chosen if any child was a video.
                    if (!VideoUrl.equals("")) {
                        if (download_models.size() > queued) {
                            // The arguments name only the last video. doInBackground ignores them
                            // and fetches every queued entry. VideoUrl is emptied once the task
                            // has started.
                            new DownloadFileAsync().execute(VideoUrl, Utils.RootDirectoryInsta, getVideoFilenameFromURL(VideoUrl));
                            VideoUrl = "";
                        } else {
                            Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        if (download_models.size() > queued) {
                            // Same as the video case for a post whose children are all photos;
                            // PhotoUrl is the last photo child's URL.
                            new DownloadFileAsync().execute(PhotoUrl, Utils.RootDirectoryInsta, getImageFilenameFromURL(PhotoUrl));
                            PhotoUrl = "";
                        } else {
                            Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // A single item is queued and started right away. No queue-size check is
                    // needed here, because the item was just added.
                    if (responseModel.getGraphql().getShortcode_media().isIs_video()) {
                        VideoUrl = responseModel.getGraphql().getShortcode_media().getVideo_url();
                        File file = new File(Utils.RootDirectoryInsta, getVideoFilenameFromURL(VideoUrl));
                        if (!file.exists()) {
                            Download_Model downloadModel = new Download_Model();
                            downloadModel.setLink(VideoUrl);
                            downloadModel.setName(getVideoFilenameFromURL(VideoUrl));
                            download_models.add(downloadModel);
                            new DownloadFileAsync().execute(VideoUrl, Utils.RootDirectoryInsta, getVideoFilenameFromURL(VideoUrl));
                        } else {
                            Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Same resource choice as for sidecar photos: the last display_resources
                        // entry.
                        PhotoUrl = responseModel.getGraphql().getShortcode_media().getDisplay_resources().get(responseModel.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                        Utils.path = getImageFilenameFromURL(PhotoUrl);

                        File file = new File(Utils.RootDirectoryInsta, getImageFilenameFromURL(PhotoUrl));
                        if (!file.exists()) {
                            Download_Model downloadModel = new Download_Model();
                            downloadModel.setLink(PhotoUrl);
                            downloadModel.setName(getImageFilenameFromURL(PhotoUrl));
                            download_models.add(downloadModel);
                            new DownloadFileAsync().execute(PhotoUrl, Utils.RootDirectoryInsta, getImageFilenameFromURL(PhotoUrl));

                        } else {
                            Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void GetInstagramData() {
        try {
            Utils.createFileFolder(getActivity());
            URL url = new URL(et_text.getText().toString());
            String domain = url.getHost();
            if (domain.equals("www.instagram.com")) {
                callDownload(et_text.getText().toString());
            } else {
                Utils.setToast(getActivity(), getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With an empty argument the method reads the first clipboard item itself; otherwise it uses
     * the text it is given. Because the field is cleared first, it ends up holding that text only
     * if the text contains instagram.com, and stays empty in every other case, including when an
     * exception is logged.
     */
    private void PasteText(String url) {
        try {
            et_text.setText("");
            if (url.equals("")) {
                if (!clipBoard.getPrimaryClipDescription().hasMimeType(MIMETYPE_TEXT_PLAIN)) {

                    String text = clipBoard.getPrimaryClip().getItemAt(0).getText().toString();
                    if (text.contains("instagram.com")) {
                        et_text.setText(clipBoard.getPrimaryClip().getItemAt(0).getText().toString());

                    }
                } else {
                    ClipData.Item item = clipBoard.getPrimaryClip().getItemAt(0);
                    String text = item.getText().toString();
                    if (text.contains("instagram.com")) {
                        et_text.setText(item.getText().toString());
                    }
                }
            } else if (url.contains("instagram.com")) {
                et_text.setText(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the file to the media scanner as image/jpeg, which registers it with the gallery.
     */
    private void addImageGallery(File file) {
        // The null callback means no notice arrives when the scan finishes.
        MediaScannerConnection.scanFile(getActivity(), new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }

    private void callDownload(String url) {

        url = getUrlWithoutParameters(url) + "?__a=1";
        try {
            if (new Utils(getActivity()).isNetworkAvailable()) {
                if (commonClassForAPI != null) {
                    // The cookie string pairs the stored user id and session id, for example
                    // ds_user_id=123; sessionid=abc. When commonClassForAPI is null the request is
                    // skipped without any message.
                    commonClassForAPI.callResult(instaObserver, url, "ds_user_id=" + SharePrefs
                            .getInstance(getActivity()).getString(SharePrefs.USERID) + "; sessionid=" +
                            SharePrefs.getInstance(getActivity()).getString(SharePrefs.SESSIONID));
                }
            } else {
                Utils.setToast(getActivity(), getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the URI from its scheme, authority, path and fragment with a null query, which
     * drops everything between ? and #. On a parse failure it shows the invalid-URL toast and
     * returns an empty string.
     */
    private String getUrlWithoutParameters(String url) {
        String strippedUrl = "";
        try {
            URI uri = new URI(url);
            URI strippedUri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment());
            strippedUrl = strippedUri.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.setToast(getActivity(), getResources().getString(R.string.enter_valid_url));
        }

        return strippedUrl;
    }

    /**
     * Runs after findbyid, so every view it wires up is already bound.
     */
    private void initViews() {

        clipBoard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);


        // Rejects empty text, then requires the whole text to match Patterns.WEB_URL before
        // GetInstagramData applies the host check.
        login_btn1.setOnClickListener(view -> {
            String str = et_text.getText().toString();
            if (str.equals("")) {
                Utils.setToast(getActivity(), getResources().getString(R.string.enter_url));
            } else {
                //check valid Url
                boolean isValidUrl = Patterns.WEB_URL.matcher(str).matches();
                if (isValidUrl) {
                    GetInstagramData();
                } else {
                    Utils.setToast(getActivity(), getResources().getString(R.string.enter_valid_url));
                }
            }
        });


        // Takes the first clip item coerced to text, so a clip that is not plain text still yields
        // a string; with no clip at all, pasteData is null.
        tv_paste.setOnClickListener(view -> {
            String pasteData;

            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

            if (clipboard.hasPrimaryClip()) {
                ClipData primaryClip = clipboard.getPrimaryClip();
                if (primaryClip.getDescription().hasMimeType(MIMETYPE_TEXT_PLAIN)) {
                    primaryClip.getItemAt(0).getText().toString();
                }
                pasteData = primaryClip.getItemAt(0).coerceToText(getActivity()).toString();
            } else {
                pasteData = null;
            }
            PasteText(pasteData);
        });

        // The saved login flag sets the switch; when it is true, layoutCondition also hides the
        // login prompts.
        if (SharePrefs.getInstance(getActivity()).getBoolean(SharePrefs.ISINSTALOGIN)) {
            layoutCondition();
            SwitchLogin.setChecked(true);
        } else {
            SwitchLogin.setChecked(false);
        }

        tvLogin.setOnClickListener(new InstaLoginClickListener(this));

        RLLoginInstagram.setOnClickListener(new InstaLoginDialogListener(this));
    }

    /**
     * Hides the stories label and both login views; the stories text is still set on the hidden
     * label.
     */
    public void layoutCondition() {
        tvViewStories.setVisibility(View.GONE);
        tvViewStories.setText(getActivity().getResources().getString(R.string.stories));
        tvLogin.setVisibility(View.GONE);
        lllogin.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 100 with RESULT_OK rereads the login flag. Any other result leaves
            // the switch and layout unchanged, and any exception is only logged.
            if (requestCode == 100) {
                if (resultCode == Activity.RESULT_OK) {
                    if (SharePrefs.getInstance(getActivity()).getBoolean(SharePrefs
                            .ISINSTALOGIN)) {
                        SwitchLogin.setChecked(true);
                        layoutCondition();
                    } else {
                        SwitchLogin.setChecked(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not cancelable, so the back key cannot close it and only onPostExecute dismisses it. The
     * maximum of 100 matches the percentage that doInBackground publishes.
     */
    private void progressdailog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Downloading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views are bound before initViews sets listeners on them, and the dialog
        // exists before clipdata's delayed check can start a task whose onPreExecute shows it.
        View view = inflater.inflate(R.layout.activity_insta, container, false);
        findbyid(view);
        initViews();
        progressdailog();
        clipdata();
        return view;
    }


    /**
     * Posts the check 200 ms ahead on the calling thread's looper. It is called from both
     * onCreateView and onResume, so on first display it can run twice. Any text containing
     * instagram.com is written to the field and fetched at once, without the WEB_URL check the
     * button applies.
     */
    public void clipdata() {
        new Handler().postDelayed(() -> {
            // The screen may have been left within the delay; the next resume reads the clipboard again.
            if (getActivity() == null) return;
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

            if (clipboard.hasPrimaryClip()) {
                ClipData primaryClip = clipboard.getPrimaryClip();
                if (primaryClip.getDescription().hasMimeType(MIMETYPE_TEXT_PLAIN)) {
                    primaryClip.getItemAt(0).getText().toString();
                }
                String pasteData = primaryClip.getItemAt(0).coerceToText(getActivity()).toString();

                // Start a download right away when an Instagram link is on the clipboard
                if (pasteData.contains("instagram.com")) {
                    et_text.setText(pasteData);
                    GetInstagramData();
                }
            }
        }, 200);

    }

    @Override
    public void onResume() {
        super.onResume();
        clipdata();
    }

    /**
     * Besides binding views, it hides the soft keyboard, gets the shared API instance, makes sure
     * the download folder exists and applies the saved language.
     */
    public void findbyid(View view) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        login_btn1 = view.findViewById(R.id.login_btn1);
        et_text = view.findViewById(R.id.et_text);
        tv_paste = view.findViewById(R.id.tv_paste);
        SwitchLogin = view.findViewById(R.id.SwitchLogin);
        doenloadedcard = view.findViewById(R.id.doenloadedcard);
        name_txt = view.findViewById(R.id.name);
        tvLogin = view.findViewById(R.id.tvLogin);
        RLLoginInstagram = view.findViewById(R.id.RLLoginInstagram);
        tvViewStories = view.findViewById(R.id.tvViewStories);
        lllogin = view.findViewById(R.id.lllogin);
        recyclerview_pager_indicator = view.findViewById(R.id.recyclerview_pager_indicator);
        rv_download = view.findViewById(R.id.rv_download);
        shareimg = view.findViewById(R.id.shareimg);
        commonClassForAPI = CommonClassForAPI.getInstance(getActivity());
        Utils.createFileFolder(getActivity());
        appLangSessionManager = new AppLangSessionManager(getActivity());
        // Runs after the layout was inflated. Later string lookups, such as toasts and the stories
        // label, use the new locale; views already inflated keep the text they were given.
        setLocale(appLangSessionManager.getLanguage());
    }

    /**
     * Fetches every download_models entry in turn into Utils.RootDirectoryInsta. The String result
     * is null on success or cancel and an error text otherwise. The task reads and writes the
     * outer fragment's fields directly.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadFileAsync extends AsyncTask<String, Integer, String> {
        // InstaShareClickListener reads the task's fragment under this name.
        public final Instagram_data_Fragment fragment = Instagram_data_Fragment.this;

        @Override
        public String doInBackground(String... aurl) {
            int count;

            // Items are fetched in queue order. The first failure returns at once, so later items
            // are not fetched and files already finished stay on disk.
            for (int i = 0; i < download_models.size(); i++) {
                int file_size;
                HttpURLConnection urlConnection = null;
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    URL url = new URL(download_models.get(i).getLink());
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.connect();
// expect HTTP 200 OK, so we don't mistakenly save error report
// instead of the file
                    if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return "Server returned HTTP " + urlConnection.getResponseCode()
                                + " " + urlConnection.getResponseMessage();
                    }
// this will be useful to display download percentage
// might be -1: server did not report the length
                    file_size = urlConnection.getContentLength();
// download the file
                    inputStream = urlConnection.getInputStream();
                    // The path is built by concatenation with no separator added, so
                    // Utils.RootDirectoryInsta must end in one. The false flag truncates any
                    // existing file of that name.
                    outputStream = new FileOutputStream(Utils.RootDirectoryInsta
                            + download_models.get(i).getName(), false);

                    // Copies in 4 KB chunks until read returns -1 at end of stream.
                    byte[] data = new byte[4096];

                    long total = 0;

                    while ((count = inputStream.read(data)) != -1) {
                        // On cancel, the method drops the unfinished file and returns before the
                        // remaining items are fetched.
                        if (isCancelled()) {
                            inputStream.close();
                            new File(Utils.RootDirectoryInsta + download_models.get(i).getName()).delete();
                            return null;
                        }
                        total += count;
                        if (file_size > 0) // only if total length is known
                            publishProgress((int) (total * 100 / file_size));
                        outputStream.write(data, 0, count);

                    }


                } catch (Exception e) {
                    // A file begun but not finished is dropped, so it never counts as downloaded.
                    if (outputStream != null) {
                        new File(Utils.RootDirectoryInsta + download_models.get(i).getName()).delete();
                    }
                    return e.toString();
                } finally {
                    try {
                        if (outputStream != null)
                            outputStream.close();
                        if (inputStream != null)
                            inputStream.close();
                    } catch (IOException ignored) {
                    }

                    if (urlConnection != null)
                        urlConnection.disconnect();
                }

                // Recorded after each success, so when the loop ends these fields name the last
                // file fetched.
                path = Utils.RootDirectoryInsta;
                name = download_models.get(i).getName();
            }
            // Null tells onPostExecute that every queued item was saved.
            return null;
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A second task started while one runs finds the dialog already showing, so it is
            // shown only once.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onProgressUpdate(Integer... progress) {
            // progress[0] is the percentage computed in doInBackground, from 0 to 100.
            progressDialog.setProgress(progress[0]);

        }

        @Override
        public void onPostExecute(String error) {
            // The screen was left while the task ran: there is nothing left to show it on.
            if (getActivity() == null) {
                return;
            }
            // An error is reported. name is a field, so it still holds the last file from this or
            // an earlier run.
            if (error != null) {
                Utils.setToast(getActivity(), error);
            } else if (name != null) {
                getFromSaveFile(name);
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Emptied after every run, whether it failed or not, so the next link starts with a
            // fresh queue.
            if (download_models.size() != 0) {
                download_models.clear();
            }

            // The listener is rebuilt with this task after every run, failed runs included.
            shareimg.setOnClickListener(new InstaShareClickListener(this));
            if (name != null) {

                // Names containing ".mp4" go to the media scanner broadcast. Everything else is
                // scanned as image/jpeg.
                if (name.contains(".mp4")) {
                    // path + name rebuilds the full path of the last finished file.
                    getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(path + name))));
                } else {
                    addImageGallery(new File(path + name));
                }
            }

        }
    }

    public String getImageFilenameFromURL(String url) {

        try {
            return new File(new URL(url).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // This fallback changes with the clock, so each call on the same malformed URL gives a
        // different name.
        return System.currentTimeMillis() + ".png";
    }

    /**
     * Same as getImageFilenameFromURL, except that the fallback ends in .mp4, which is the suffix
     * onPostExecute checks for.
     */
    public String getVideoFilenameFromURL(String url) {

        try {
            return new File(new URL(url).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return System.currentTimeMillis() + ".mp4";
    }

    /**
     * Replaces the locale in the fragment's Resources configuration with lang and applies it to
     * those resources in place through updateConfiguration.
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
