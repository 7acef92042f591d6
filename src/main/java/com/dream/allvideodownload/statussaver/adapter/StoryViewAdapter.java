/*
 * Shows story items in a RecyclerView and lets the user select some of them and download the
 * selection in bulk. check turns checkbox mode on or off. setAllSelected and clearSelection change
 * every item's checked flag and report the resulting count to mListener. getSelectedModel gathers
 * the URLs of checked items into selectedUrls and, one second later, starts DownloadSelectedTask,
 * which fetches each URL over HTTP into Utils.RootDirectoryInsta behind a progress dialog.
 * updateReceiptsList swaps in a new list and, in checkbox mode, applies the last select-all state
 * to it again.
 */
package com.dream.allvideodownload.statussaver.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.api.CommonClassForAPI;
import com.dream.allvideodownload.statussaver.instagram_module.GalleryItemSelectListener;
import com.dream.allvideodownload.statussaver.interfaces.FileListClickInterface;
import com.dream.allvideodownload.statussaver.model.story.ItemModel;
import com.dream.allvideodownload.statussaver.util.Utils;

import app.listeners.adapter.StoryItemClickListener;
import app.listeners.adapter.FileClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class StoryViewAdapter extends RecyclerView.Adapter<StoryViewAdapter.ViewHolder> {

    public int totalItemsCount;
    public int selectedCount;
    /**
     * isAllSelected is flipped by setAllSelected and cleared by clearSelection; selectAll keeps
     * the last select-all choice so updateReceiptsList can apply it to a new list.
     */
    public boolean isAllSelected;
    public boolean selectAll;
    /**
     * Written only in updateReceiptsList, where it always ends up equal to selectedCount.
     */
    public int selectedCountnext;
    public CommonClassForAPI commonClassForAPI;
    /**
     * Filled by getSelectedModel on the UI thread and read by DownloadSelectedTask on its worker
     * thread; each call to getSelectedModel empties it before refilling.
     */
    private final ArrayList<String> selectedUrls = new ArrayList<>();
    public ArrayList<ItemModel> itemModelsList;
    private final Context context;
    public FileListClickInterface fileListClickInterface;
    /**
     * Created in onPreExecute and updated or dismissed only by the task's UI-thread callbacks.
     */
    private ProgressDialog progressDialog;
    public GalleryItemSelectListener mListener;

    /**
     * When true, every bound row shows its checkbox; it is changed only through check.
     */
    private boolean checkboxMode;

    public StoryViewAdapter(Context context, ArrayList<ItemModel> list, FileListClickInterface fileListClickInterface, GalleryItemSelectListener mListener) {
        this.context = context;
        this.itemModelsList = list;
        this.fileListClickInterface = fileListClickInterface;
        this.mListener = mListener;
    }

    /**
     * Rebinds all rows so that each checkbox appears or disappears according to the new mode.
     */
    public void check(boolean check) {
        this.checkboxMode = check;
        this.notifyDataSetChanged();
    }


    /**
     * Unchecks every item, resets the select-all flag and tells mListener the count is now zero
     * before the rows are redrawn.
     */
    public void clearSelection() {
        for (ItemModel item : itemModelsList) {
            item.setChecked(false);
        }

        isAllSelected = false;
        selectedCount = 0;
        mListener.onItemSelected(selectedCount);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // setAllSelected reads this cached count, so it is only as current as the last call here
        // or to updateReceiptsList.
        totalItemsCount = itemModelsList.size();
        return itemModelsList.size();
    }

    /**
     * Clearing first means repeated calls never carry URLs over from an earlier selection.
     */
    public ArrayList<String> getSelectedModel() {
        if (selectedUrls.size() != 0) {
            selectedUrls.clear();
        }

        for (ItemModel item : itemModelsList) {
            if (item.isChecked()) {
                // Items of media type 2 use their first video version's URL. Every other item uses
                // videourl, which setAllSelected and updateReceiptsList fill with the first image
                // candidate's URL.
                if (item.getMedia_type() == 2) {
                    selectedUrls.add(item.getVideo_versions().get(0).getUrl());
                } else {
                    selectedUrls.add(item.getVideourl());
                }
            }
        }


        // new Handler() posts on the calling thread's looper. The download starts one second
        // later, while the list is returned straight away, before any file has been fetched.
        new Handler().postDelayed(() -> {

            if (selectedUrls.size() != 0) {
                new DownloadSelectedTask().execute();
            } else {
                Toast.makeText(context, "Please Select Images or videos", Toast.LENGTH_SHORT).show();
            }
        }, 1000);


        return selectedUrls;
    }

    public String getVideoFilenameFromURL(String videoUrl) {

        String filename;

        try {
            URL url = new URL(videoUrl);
            File file = new File(url.getPath());
            filename = file.getName();
        } catch (MalformedURLException e) {
            filename = (System.currentTimeMillis() + ".png");
            e.printStackTrace();
        }

        return filename;

    }

    /**
     * Downloads every URL in selectedUrls in order on a background thread and reports progress to
     * progressDialog.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadSelectedTask extends AsyncTask<String, Integer, String> {

        /**
         * The zero-based index of the file now downloading, written by the worker loop and read by
         * onProgressUpdate.
         */
        public int count;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Downloading..");
            progressDialog.setMessage("Please wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            // Each pass opens its own connection and output file and closes them in finally. Any
            // return inside the loop ends the whole task, so later URLs are not tried after a
            // failure, and null comes back only when every file finished.
            for (int i = 0; i < selectedUrls.size(); i++) {
                count = i;
                int read;
                InputStream input = null;
                OutputStream output = null;
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(selectedUrls.get(i));
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();

                    // A status other than 200 returns the status line as the result string, and
                    // onPostExecute shows it.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return "Server returned HTTP " + connection.getResponseCode()
                                + " " + connection.getResponseMessage();
                    }

                    // getContentLength returns -1 when the length is unknown, and progress is then
                    // never published for that file.
                    int fileLength = connection.getContentLength();
                    input = connection.getInputStream();

                    // The target is the root directory string joined directly to the file name;
                    // false truncates any existing file of that name.
                    output = new FileOutputStream(Utils.RootDirectoryInsta + getVideoFilenameFromURL(selectedUrls.get(i)), false);

                    byte[] data = new byte[4096];
                    long total = 0;

                    // Reads 4096-byte chunks and checks for cancellation after every read, so a
                    // cancel takes effect within one chunk.
                    while ((read = input.read(data)) != -1) {
                        if (isCancelled()) {
                            input.close();
                            return null;
                        }
                        total += read;
                        // The long total keeps total*100 from overflowing int for large files; for
                        // example, 1,048,576 of 4,194,304 bytes gives 25.
                        if (fileLength > 0)
                            publishProgress((int) (total * 100 / fileLength));

                        output.write(data, 0, read);
                    }
                } catch (Exception e) {
                    return e.toString();
                } finally {
                    // The output is closed before the input and close errors are ignored; the
                    // connection is disconnected even when the body threw.
                    try {
                        if (output != null)
                            output.close();
                        if (input != null)
                            input.close();
                    } catch (IOException ignored) {
                    }

                    if (connection != null)
                        connection.disconnect();
                }

            }


            return null;
        }


        @Override
        public void onProgressUpdate(Integer... progress) {
            // count is zero-based, so while the first of three files downloads the title reads
            // "0/3".
            progressDialog.setTitle("Downloading..." + count + "/" + selectedUrls.size());
            progressDialog.setMessage("Please wait...." + progress[0]+"%");
        }


        @Override
        public void onPostExecute(String result) {
            // A null result means every file was saved; otherwise the error string is shown.
            progressDialog.dismiss();
            Toast.makeText(context, result == null ? "Download Complete..." : result, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The context is cast to Activity for the CommonClassForAPI singleton on every bind, so the
     * adapter needs an Activity context.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int pos) {
        commonClassForAPI = CommonClassForAPI.getInstance((Activity) context);
        // The checkbox is tagged with its position so code that reads the view can tell which row
        // it belongs to.
        viewHolder.checkbox.setTag(pos);
        final ItemModel itemModel = itemModelsList.get(pos);
        // Any exception while setting the icon or building the thumbnail request, such as an item
        // with no image candidates, is swallowed and the row keeps whatever it showed before.
        try {
            // Media type 2 marks video items here, the same value getSelectedModel uses to pick a
            // video URL.
            if (itemModel.getMedia_type() == 2) {
                viewHolder.ivCameraIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivCameraIcon.setVisibility(View.GONE);
            }

            // Hide the progress spinner once the thumbnail has loaded.
            Glide.with(context).load(itemModel.getImage_versions2().getCandidates().get(0).getUrl()).addListener(new RequestListener<Drawable>() {
                // Returning false lets Glide still place the image into ivImage after the spinner
                // is hidden.
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    viewHolder.progress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(viewHolder.ivImage);
        } catch (Exception ignored) {
        }
        viewHolder.rlMain.setOnClickListener(new FileClickListener(this, pos));
        // The checkbox state comes from the model, so a recycled row never keeps a tick from an
        // earlier item.
        viewHolder.checkbox.setChecked(itemModelsList.get(pos).isChecked());
        // Any checked-change listener is cleared, and selection changes go through the click
        // listener below instead.
        viewHolder.checkbox.setOnCheckedChangeListener(null);

        // The listener receives the ItemModel itself rather than its position, so it updates that
        // exact item.
        viewHolder.checkbox.setOnClickListener(new StoryItemClickListener(this, itemModel));

        if (checkboxMode) {
            viewHolder.checkbox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkbox.setVisibility(View.GONE);
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_insta_story_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each call flips the selection. With 12 items, the first call checks all 12 and reports 12,
     * and the second unchecks them and reports 0. Every item's videourl is overwritten with its
     * first image candidate URL so getSelectedModel has a URL for non-video items.
     */
    public void setAllSelected() {
        selectAll = isAllSelected = !isAllSelected;

        for (ItemModel item : itemModelsList) {
            item.setVideourl(item.getImage_versions2().getCandidates().get(0).getUrl());
            item.setChecked(selectAll);
        }

        // The count comes from the cached totalItemsCount rather than the list size.
        selectedCount = selectAll ? totalItemsCount : 0;
        mListener.onItemSelected(selectedCount);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference, not its contents. Outside checkbox mode the new items keep
     * their own checked flags, and mListener is not called.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateReceiptsList(ArrayList<ItemModel> newlist) {
        itemModelsList = newlist;
        totalItemsCount = newlist.size();
        if (checkboxMode) {
            isAllSelected = selectAll;
            for (ItemModel item : itemModelsList) {
                item.setVideourl(item.getImage_versions2().getCandidates().get(0).getUrl());
                item.setChecked(selectAll);
            }

            selectedCountnext = selectAll ? totalItemsCount : 0;
            // After a select-all, every item in the new list is checked, so the count equals the
            // new list's size; otherwise the count is 0.
            selectedCount = selectAll ? totalItemsCount : 0;
            mListener.onItemSelected(selectedCount);
        }

        notifyDataSetChanged();
    }

    /**
     * Holds the thumbnail, video icon, checkbox, loading spinner and clickable root of one story
     * row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImage;
        public ImageView ivCameraIcon;
        public CheckBox checkbox;
        public ProgressBar progress;
        public RelativeLayout rlMain;

        public ViewHolder(View view) {
            super(view);
            this.ivCameraIcon = view.findViewById(R.id.ivCameraIcon);
            this.ivImage = view.findViewById(R.id.iv_image);
            this.rlMain = view.findViewById(R.id.rl_main);
            this.checkbox = view.findViewById(R.id.checkbox);
            this.progress = view.findViewById(R.id.progress);
        }
    }
}
