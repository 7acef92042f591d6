/*
 * ListView adapter that draws one row per User in userList. Each row gets the username, full name
 * and timestamp text, and Glide loads the profile picture into a circular image. A recycled row is
 * refilled but never re-inflated, which is why every field is set on each call.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.allvideodownload.statussaver.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SwipeListAdapter extends BaseAdapter {
    private final Activity activity;
    private LayoutInflater inflater;
    public List<User> userList;

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the User, so callers that need the user read
        // userList directly.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public SwipeListAdapter(Activity activity, List<User> list) {
        this.activity = activity;
        this.userList = list;
    }

    @Override
    public int getCount() {
        List<User> list = this.userList;
        // A null list shows an empty ListView instead of throwing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (this.inflater == null) {
            this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (view == null) {
            view = this.inflater.inflate(R.layout.list_row, null);
        }
        TextView fullNameView = view.findViewById(R.id.fullname);
        CircleImageView circleImageView = view.findViewById(R.id.list_image);
        TextView timestampView = view.findViewById(R.id.timestamp);
        ((TextView) view.findViewById(R.id.username)).setText(this.userList.get(position).getUserName());
        fullNameView.setText(this.userList.get(position).getFullName());
        timestampView.setText(this.userList.get(position).getTimestamp());
        RequestBuilder builder = Glide.with(this.activity.getApplicationContext()).load(this.userList.get(position).getProfilePicUrl());
        // Glide first shows a copy at half the target size while the full image loads.
        // DiskCacheStrategy.ALL keeps both the downloaded data and the resized result on disk.
        // Using the application context ties the request to the app rather than to this activity.
        builder.thumbnail(0.5f);
        ((RequestBuilder) builder.diskCacheStrategy(DiskCacheStrategy.ALL)).into(circleImageView);
        return view;
    }
}
