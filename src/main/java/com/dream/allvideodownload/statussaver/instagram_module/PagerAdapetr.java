/*
 * ViewPager adapter that shows one page per string in allImages, where each string is a path or
 * URL that Glide loads with fitCenter scaling. instantiateItem inflates the page, adds it to the
 * container and returns the page View itself as the key object. isViewFromObject and destroyItem
 * both rely on that key. A string containing "mp4" also shows the play button. A tap on the page's
 * root layout goes to a VideoItemClickListener built from this adapter and the page position.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.adapter.click.VideoItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dream.allvideodownload.statussaver.R;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class PagerAdapetr extends PagerAdapter {
    public ArrayList<String> allImages;
    public Context context;
    public FragmentManager manager;

    @Override
    public int getItemPosition(Object obj) {
        // POSITION_NONE: an object not found in allImages makes the pager
        // remove that page on the next notifyDataSetChanged.
        int indexOf = this.allImages.indexOf(obj);
        return indexOf == -1 ? POSITION_NONE : indexOf;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public PagerAdapetr(ArrayList<String> arrayList, Context context, FragmentManager manager) {
        this.allImages = arrayList;
        this.context = context;
        this.manager = manager;
    }

    @Override
    public int getCount() {
        return this.allImages.size();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        View page = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.picture_browser_pager, viewGroup, false);
        ImageView imageView = page.findViewById(R.id.img);
        RelativeLayout relativeLayout = page.findViewById(R.id.rrmain);
        ImageView playButton = page.findViewById(R.id.playbtn);
        viewGroup.addView(page);
        // This is a substring test, so "clip.mp4" shows the play button, and so does a URL with
        // mp4 anywhere in it.
        if (this.allImages.get(position).contains("mp4")) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(this.allImages.get(position));
        BaseRequestOptions requestOptions = new RequestOptions().fitCenter();
        requestBuilder.apply(requestOptions).into(imageView);
        relativeLayout.setOnClickListener(new VideoItemClickListener(this, position));
        return page;
    }
}
