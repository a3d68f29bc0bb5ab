package com.dornetec.android.chs.activity.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages through the house's images at full size, one ImageView a page. The activity creates the
 * ImageViews, loads the images and closes the pager when one is tapped.
 */
public class ViewPagerBigImgAdapter extends PagerAdapter {

    private ImageView[] mBigImageViews;

    public ViewPagerBigImgAdapter(ImageView[] bigImageViews) {
        this.mBigImageViews = bigImageViews;
    }

    @Override
    public int getCount() {
        return mBigImageViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mBigImageViews[position]);
        return mBigImageViews[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
