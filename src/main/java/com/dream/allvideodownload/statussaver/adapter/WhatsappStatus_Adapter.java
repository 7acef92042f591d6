/*
 * Shows status files as RecyclerView rows, each with a thumbnail, a play icon for .mp4 sources and
 * download, view and share actions. onBindViewHolder looks for a copy under SaveFilePath with the
 * shortened name and uses the result to pick between the download and view buttons. Download
 * copies the source into that folder, renames the copy, asks the media scanner to index it and
 * swaps the buttons. View opens the saved copy through DownloadDialog, whose dialog field is also
 * read by the close listener. Share sends the source file through a FileProvider URI.
 */
package com.dream.allvideodownload.statussaver.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.activity.Video_View_Activity;
import com.dream.allvideodownload.statussaver.model.WhatsappStatusModel;
import com.dream.allvideodownload.statussaver.util.Utils;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class WhatsappStatus_Adapter extends RecyclerView.Adapter<WhatsappStatus_Adapter.ViewHolder> {
    /**
     * Folder for saved copies, with a trailing "/" so that every saved path can be built as
     * SaveFilePath plus a file name.
     */
    public String SaveFilePath;
    private final ArrayList<WhatsappStatusModel> fileArrayList;
    private final Context context;
    private AlertDialog dialog;

    /**
     * Shows the file at str in a dialog. When tapped, the close icon dismisses whichever dialog
     * dialog refers to at that moment.
     */
    public void DownloadDialog(String str) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.show_image_dialog, null);
        ImageView iv_product = inflate.findViewById(R.id.wpimg);
        ImageView closeButton = inflate.findViewById(R.id.close);
        Glide.with(context).load(str).into(iv_product);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setView(inflate);
        builder.setCancelable(true);
        dialog = builder.create();
        // The window background is transparent, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        closeButton.setOnClickListener(v -> dialog.dismiss());
    }

    public WhatsappStatus_Adapter(Context context, ArrayList<WhatsappStatusModel> arrayList) {
        this.SaveFilePath = Utils.RootDirectoryWhatsappShow + "/";
        this.context = context;
        this.fileArrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of throwing.
        return fileArrayList == null ? 0 : fileArrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WhatsappStatusModel statusModel = this.fileArrayList.get(position);
        // Only sources whose URI string ends in .mp4 get the play icon; every other extension is
        // treated as a still image.
        if (statusModel.getUri().toString().endsWith(".mp4"))
            holder.btn_play_what.setVisibility(View.VISIBLE);
        else
            holder.btn_play_what.setVisibility(View.GONE);
        String path = statusModel.getPath();
        // The saved name is the last path segment without its first 12 characters:
        // "/d/ABCDEFGHIJKLclip.mp4" gives "clip.mp4". A segment shorter than 12 characters makes
        // substring throw StringIndexOutOfBoundsException.
        String fileName = path.substring(path.lastIndexOf("/") + 1).substring(12);
        File myFile = new File(SaveFilePath + fileName);
        // Both visibilities are set on every bind because a recycled holder keeps the previous
        // row's state. With a saved copy, images show view and videos keep download; without one,
        // download is shown.
        if (myFile.exists()) {
            holder.tv_view.setVisibility(View.VISIBLE);
            holder.tv_download.setVisibility(View.GONE);
            if (!fileName.contains(".mp4")) {
                holder.tv_view.setVisibility(View.VISIBLE);
                holder.tv_download.setVisibility(View.GONE);
            } else {
                holder.tv_view.setVisibility(View.GONE);
                holder.tv_download.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tv_view.setVisibility(View.GONE);
            holder.tv_download.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(statusModel.getPath()).into(holder.status_image);
        // Listeners are set again on each bind, so they capture this row's statusModel and
        // fileName and not those of a recycled row.
        holder.btn_play_what.setOnClickListener(v -> {
            Intent serviceIntent = new Intent(context, Video_View_Activity.class);
            serviceIntent.putExtra("path", statusModel.getPath());
            serviceIntent.putExtra("abc", "xyz");
            context.startActivity(serviceIntent);
        });
        holder.tv_download.setOnClickListener(view -> {
            Utils.createFileFolder(context);
            String sourcePath = statusModel.getPath();
            String sourceName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1);
            File file = new File(sourcePath);
            File saveDir = new File(SaveFilePath);
            try {
                // The copy keeps sourceName and lands at SaveFilePath + sourceName. On IOException
                // the row is left unchanged and only a toast appears.
                org.apache.commons.io.FileUtils.copyFileToDirectory(file, saveDir);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            // The copied file keeps its original name; it is renamed to the shortened name below
            String savedName = sourceName.substring(12);
            File outFile = new File(SaveFilePath + savedName);
            String type = statusModel.getUri().toString().endsWith(".mp4") ? "video/*" : "image/*";
            // MediaScannerConnection.scanFile runs asynchronously and both callbacks are empty, so
            // nothing here waits for the scan.
            MediaScannerConnection.scanFile(context, new String[]{outFile.getAbsolutePath()}, new String[]{type},
                    new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
            // Moves the copy to the shortened name, which is the name that the bind-time exists
            // check and the view button look for.
            new File(SaveFilePath, sourceName).renameTo(new File(SaveFilePath, savedName));
            holder.tv_view.setVisibility(View.VISIBLE);
            holder.tv_download.setVisibility(View.GONE);
            // Download is hidden for both kinds and view is shown only for images. A saved video
            // row therefore shows neither button until it is bound again, when the exists check
            // shows download.
            if (!savedName.contains(".mp4"))
                holder.tv_view.setVisibility(View.VISIBLE);
            else
                holder.tv_view.setVisibility(View.GONE);
            Toast.makeText(context, context.getResources().getString(R.string.saved_to) + SaveFilePath + savedName, Toast.LENGTH_LONG).show();
        });
        // View opens the shortened-name copy in SaveFilePath, using the fileName computed at bind
        // time.
        holder.tv_view.setOnClickListener(view -> DownloadDialog(SaveFilePath + fileName));
        holder.tv_share.setOnClickListener(view -> {
            Intent outIntent = new Intent(Intent.ACTION_SEND);
            String type = statusModel.getPath().contains(".mp4") ? "video/mp4" : "image/*";
            outIntent.setType(type);
            File newFile = new File(statusModel.getPath());
            // The source file is shared, not the saved copy. FileProvider.getUriForFile throws
            // IllegalArgumentException if that file lies outside the paths served by the provider
            // with authority packageName + ".provider".
            Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", newFile);
            outIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            context.startActivity(Intent.createChooser(outIntent, "Share Video!"));
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int typeInt) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.items_whatsapp_view, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView status_image;
        public ImageView btn_play_what;
        public TextView tv_download;
        public TextView tv_share;
        public TextView tv_view;

        public ViewHolder(View view) {
            super(view);
            status_image = view.findViewById(R.id.status_image);
            btn_play_what = view.findViewById(R.id.btn_play_what);
            tv_download = view.findViewById(R.id.tv_download);
            tv_view = view.findViewById(R.id.tv_view);
            tv_share = view.findViewById(R.id.tv_share);
        }
    }
}
