/*
 * RecyclerView adapter over the list passed in. onCreateViewHolder inflates the timeline row, and
 * each ViewHolder looks up its views once. onBindViewHolder fills in the user name, profile
 * picture and post image with Glide, then attaches click listeners. The profile, image, download
 * and share listener classes receive this adapter and the position, while repost calls
 * timelineClickInterface directly from a lambda.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.adapter.click.DownloadClickListener;
import app.adapter.click.ShareClickListener;
import app.adapter.click.TimelineImageClickListener;
import app.adapter.click.UserProfileClickListener;

import java.util.ArrayList;

/**
 * The timeline: each post's user and first image, with Download, Share and Repost buttons; every tap
 * goes to the click interface.
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.ViewHolder> {

    public Context context;
    public ArrayList<TimelineItemModel> timelineList;
    public TimelineClickInterface timelineClickInterface;

    /**
     * Keeps the caller's list object itself rather than a copy, so changes made there need a
     * notify call before rows update.
     */
    public TimelineAdapter(Context context, ArrayList<TimelineItemModel> timelineList, TimelineClickInterface timelineClickInterface) {
        this.context = context;
        this.timelineList = timelineList;
        this.timelineClickInterface = timelineClickInterface;
    }

    @Override
    public int getItemCount() {
        return timelineList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.items_insta_timeline, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TimelineItemModel item = timelineList.get(position);
        holder.tv_post_username.setText(item.getUser().getUsername());
        Glide.with(context).load(item.getUser().getProfile_pic_url()).into(holder.img_post_user);
        // Takes the first image candidate. An empty candidates list throws
        // IndexOutOfBoundsException during the bind.
        Glide.with(context).load(item.getImage_versions2().getCandidates().get(0).getUrl()).into(holder.img_post);

        // The position is captured at bind time, so after an insert or removal without a rebind, a
        // tap refers to the old index.
        holder.ll_post_user.setOnClickListener(new UserProfileClickListener(this, position));
        holder.img_post.setOnClickListener(new TimelineImageClickListener(this, position));
        holder.btn_download.setOnClickListener(new DownloadClickListener(this, position));
        holder.btn_share.setOnClickListener(new ShareClickListener(this, position));
        // Reads timelineList when tapped, using the captured position, so it gets whatever item is
        // at that index by then.
        holder.btn_repost.setOnClickListener(v -> timelineClickInterface.RepostClick(position, timelineList.get(position)));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View ll_post_user;
        public CircleImageView img_post_user;
        public TextView tv_post_username;
        public ImageView img_post, btn_download, btn_share, btn_repost;

        /**
         * Each view is looked up once per holder and then reused across binds.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ll_post_user = itemView.findViewById(R.id.ll_post_user);
            img_post_user = itemView.findViewById(R.id.img_post_user);
            tv_post_username = itemView.findViewById(R.id.tv_post_username);
            img_post = itemView.findViewById(R.id.img_post);
            btn_download = itemView.findViewById(R.id.btn_download);
            btn_share = itemView.findViewById(R.id.btn_share);
            btn_repost = itemView.findViewById(R.id.btn_repost);
        }
    }
}
