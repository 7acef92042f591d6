/*
 * Supplies the pages of a swipeable full-screen viewer, one page per Insta_App_FullViewModel in
 * the list given to the constructor. Each call to instantiateItem inflates a new page. The page
 * shows the item's image through Glide with every disk cache strategy enabled, and shows a play
 * button only for video items. The button's click goes to VideoPlayClickListener along with this
 * adapter, the page's VideoView and the position. The inflated view itself serves as the page key,
 * so isViewFromObject compares by identity and destroyItem removes that same view from the
 * container.
 */
package com.dream.allvideodownload.statussaver.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.instagram_module.Insta_App_FullViewModel;

import app.listeners.adapter.VideoPlayClickListener;

import java.util.ArrayList;

public class Insta_App_FullView_ViewPageAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<Insta_App_FullViewModel> fullViewModels;

    /**
     * Pager state is neither saved nor restored: saveState hands back null and restoreState
     * ignores whatever it is given.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public Insta_App_FullView_ViewPageAdapter(ArrayList<Insta_App_FullViewModel> fullViewModels, Context context) {
        this.context = context;
        this.fullViewModels = fullViewModels;
    }

    /**
     * The page count tracks the list's current size, so items added to or removed from the shared
     * list change the count.
     */
    @Override
    public int getCount() {
        return fullViewModels.size();
    }

    /**
     * instantiateItem returns the page view as its key, so a reference comparison is enough to
     * match them.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflate the layout.

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_insat_slidingimages_ll, null);

        // Get the views.

        ImageView imageView = view.findViewById(R.id.item_insta_fullscreenimg);
        ImageView playPause = view.findViewById(R.id.btn_playpause);
        VideoView videoView = view.findViewById(R.id.videoView);

       // Only items whose model reports isVideo get a visible play button; GONE also removes the
       // button from layout for images.
       if (fullViewModels.get(position).isVideo()) {
            playPause.setVisibility(View.VISIBLE);
        } else {
            playPause.setVisibility(View.GONE);
        }

        // Set the data to the views.

        Glide.with(context)
                .load(fullViewModels.get(position).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

        // The listener holds this page's own VideoView and position, so each page's button
        // controls only its own player.
        playPause.setOnClickListener(new VideoPlayClickListener(this, videoView, position));

        // Add.

        container.addView(view, 0);

        // The view is added at index 0 of the container before being returned as the page key.
        return view;
    }


}
