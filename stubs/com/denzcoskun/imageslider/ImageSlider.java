// Stand-in for the image slider library's ImageSlider (no registry serves the library): a pager
// that shows its slides' images one at a time; the Timer swipeTimer moves it to the next one every
// 3 s, and the user can swipe.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ImageSlider extends ViewPager {
    private static final long PERIOD_MS = 3000;

    public Timer swipeTimer;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the slides, each scaled by its own scale type or else by the given one, and slides. */
    public void setImageList(List<SlideModel> slides, ScaleTypes scaleType) {
        List<SlideModel> list = new ArrayList<>(slides);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SlideModel slide = list.get(position);
                ImageView image = new ImageView(container.getContext());
                image.setImageResource(slide.imageId);
                ScaleTypes scale = slide.scaleType != null ? slide.scaleType : scaleType;
                image.setScaleType(scale.scaleType);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        swipeTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                post(() -> setCurrentItem((getCurrentItem() + 1) % list.size()));
            }
        }, PERIOD_MS, PERIOD_MS);
    }
}
