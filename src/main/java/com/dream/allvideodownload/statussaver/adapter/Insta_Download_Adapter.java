/*
 * Shows downloaded files in a RecyclerView, where each entry is a file path string. Binding a row
 * loads the path as a thumbnail through Glide and shows a play icon only when the path looks like
 * an MP4. Taps on the row, the share button and the delete button each go to a separate listener
 * class built with this adapter and the row position, so those classes reach the shared fields.
 * callBroadCast lets the media scanner index a single path.
 */
package com.dream.allvideodownload.statussaver.adapter;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.instagram_module.InstaClick;

import app.listeners.adapter.InstaClickListener;
import app.listeners.adapter.DeleteClickListener;
import app.listeners.adapter.MediaScanListener;
import app.listeners.adapter.ShareClickListener;

import java.util.ArrayList;

public class Insta_Download_Adapter extends RecyclerView.Adapter<Insta_Download_Adapter.ViewHolder>{

    public Context context;
    public ArrayList<String> strings;
    public InstaClick instaClick;
    /**
     * Holds the most recently inflated row view; each onCreateViewHolder call overwrites it, so it
     * refers to whichever row was created last.
     */
    public View view;

    public Insta_Download_Adapter(Context context, ArrayList<String> strings,InstaClick instaClick) {
        this.context = context;
        this.strings = strings;
        this.instaClick = instaClick;
    }

    /**
     * Asks the media scanner to index this one path, with no MIME types given.
     * MediaScanListener.instance gets the callback.
     */
    public void callBroadCast(String str) {
            // The listener is a shared static instance, so every scan reports to the same callback
            // object.
            MediaScannerConnection.scanFile(context, new String[]{str}, null, MediaScanListener.instance);
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Glide.with(context).load(strings.get(position)).into(holder.img_insta);

        // This is a substring match, so any path containing ".mp4" anywhere, not only at the end,
        // is treated as a video and gets the play icon.
        if (strings.get(position).contains(".mp4")){
            holder.btn_play.setVisibility(View.VISIBLE);
        }  else {
            holder.btn_play.setVisibility(View.GONE);
        }

        // Each listener captures the position at bind time; the row, share and delete actions all
        // use that same index into strings.
        holder.itemView.setOnClickListener(new InstaClickListener(this, position));

        holder.btn_share.setOnClickListener(new ShareClickListener(this, position));

        holder.btn_delete.setOnClickListener( new DeleteClickListener(this, position));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_instafb_downloaded,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the four image views once when the row is created, so binding only fills them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView img_insta,btn_delete,btn_share,btn_play;

        public ViewHolder(View itemView) {
            super(itemView);

            img_insta = itemView.findViewById(R.id.img_insta);
            btn_delete = itemView.findViewById(R.id.btn_delete);
            btn_share = itemView.findViewById(R.id.btn_share);
            btn_play = itemView.findViewById(R.id.btn_play);
        }
    }
}
