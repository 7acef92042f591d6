/*
 * Shows saved profiles in a RecyclerView, one row per Insta_Database_model. Each bound row loads
 * the profile image into a circular image view through Glide and sets the profile name text. A tap
 * is handed to ProfileClickListener together with this adapter and the row position, which lets
 * the listener read the same list.
 */
package com.dream.allvideodownload.statussaver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.model.Insta_Database_model;

import de.hdodenhof.circleimageview.CircleImageView;

import app.listeners.adapter.ProfileClickListener;

import java.util.ArrayList;

public class Insta_Profile_Adapter extends RecyclerView.Adapter<Insta_Profile_Adapter.ViewHolder>{

    public Context context;
    public ArrayList<Insta_Database_model> insta_database_models;

    public Insta_Profile_Adapter(Context context, ArrayList<Insta_Database_model> insta_database_models){
        this.context = context;
        this.insta_database_models = insta_database_models;
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, so the list must be changed before the
        // RecyclerView is notified.
        return insta_database_models.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Glide loads whatever getProfileimage returns, whether a URL or a path, and binds the
        // request to this context's lifecycle.
        Glide.with(context).load(insta_database_models.get(position).getProfileimage()).into(holder.profile_image);
        holder.profile_pagename.setText(insta_database_models.get(position).getProfilename());

        // A new listener is created on every bind, so a recycled row always reports its current
        // position.
        holder.itemView.setOnClickListener(new ProfileClickListener(this, position));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_insta_profile_imgname,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Caches the circular image and name views so onBindViewHolder does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView profile_image;
        public TextView profile_pagename;

        public ViewHolder(View itemView) {
            super(itemView);

            profile_image = itemView.findViewById(R.id.profile_image);
            profile_pagename = itemView.findViewById(R.id.profile_pagename);

        }
    }
}
