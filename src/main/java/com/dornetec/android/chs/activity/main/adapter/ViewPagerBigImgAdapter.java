package com.dornetec.android.chs.activity.main.adapter;

import android.widget.ImageView;

/**
 * Pages through the house's images at full size, one ImageView a page, as ViewPagerAdapter does at
 * the top of the detail screen. The activity creates the ImageViews, loads the images and closes
 * the pager when one is tapped.
 */
public class ViewPagerBigImgAdapter extends ViewPagerAdapter {

    public ViewPagerBigImgAdapter(ImageView[] bigImageViews) {
        super(bigImageViews);
    }
}
