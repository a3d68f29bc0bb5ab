package com.dornetec.android.chs.activity.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages through the house's images at the top of the detail screen, one ImageView a page. The
 * activity creates the ImageViews and loads the images into them.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private ImageView[] mImageViews;

    public ViewPagerAdapter(ImageView[] imageViews) {
        this.mImageViews = imageViews;
    }

    @Override
    public int getCount() {
        return mImageViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mImageViews[position]);
        return mImageViews[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
