/*
 * Shows the story tray in a RecyclerView, one row per TrayModel. Each row is inflated from
 * items_insta_user_list and filled with the user's name and, through Glide, the profile picture.
 * Each row also gets a UserListClickListener built from this adapter and the row's position. The
 * adapter keeps the caller's list object itself, so later changes to that list show only after a
 * notify call.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.interfaces.UserListInterface;
import com.dream.allvideodownload.statussaver.model.story.TrayModel;

import de.hdodenhof.circleimageview.CircleImageView;

import app.adapter.click.UserListClickListener;

import java.util.ArrayList;

/**
 * The story tray: each user's picture and user name; a tap goes to the listener.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    public Context context;
    public ArrayList<TrayModel> trayModelArrayList;
    public UserListInterface userListInterface;

    public UserListAdapter(Context context, ArrayList<TrayModel> trayModelArrayList, UserListInterface userListInterface) {
        this.context = context;
        this.trayModelArrayList = trayModelArrayList;
        this.userListInterface = userListInterface;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return trayModelArrayList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout's size parameters apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.items_insta_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_user_name.setText(trayModelArrayList.get(position).getUser().getUsername());
        Glide.with(context).load(trayModelArrayList.get(position).getUser().getProfile_pic_url()).into(holder.img_user_story);
        // A new listener is set on every bind because a recycled row can take another position;
        // the position is fixed at bind time.
        holder.itemView.setOnClickListener(new UserListClickListener(this, position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView img_user_story;
        public TextView tv_user_name;

        public ViewHolder(View itemView) {
            super(itemView);
            img_user_story = itemView.findViewById(R.id.img_user_story);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
        }
    }
}
