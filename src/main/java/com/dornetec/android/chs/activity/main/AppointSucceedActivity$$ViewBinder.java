/*
 * Connects the views of the appointment-success screen to AppointSucceedActivity's fields and
 * click handlers, and detaches them again. bind looks up each id in source through the finder,
 * casts the view into its field, and gives two views debouncing click listeners that forward to
 * backOnClick and finishOnClick; unbind nulls the five view fields.
 */
package com.dornetec.android.chs.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

public class AppointSucceedActivity$$ViewBinder<T extends AppointSucceedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the id is absent from source, and the description
    // string says which field needed it, so a layout missing any of these ids breaks here rather
    // than on first use.
    view = finder.findRequiredView(source, R.id.in_top_two_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.in_top_two_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.house_inventory_top_img, "field 'mTopImg'");
    target.mTopImg = finder.castView(view, R.id.house_inventory_top_img, "field 'mTopImg'");
    view = finder.findRequiredView(source, R.id.house_inventory_one_tip_tv, "field 'mOneTipTv'");
    target.mOneTipTv = finder.castView(view, R.id.house_inventory_one_tip_tv, "field 'mOneTipTv'");
    view = finder.findRequiredView(source, R.id.house_inventory_two_tip_tv, "field 'mTwoTipTv'");
    target.mTwoTipTv = finder.castView(view, R.id.house_inventory_two_tip_tv, "field 'mTwoTipTv'");
    view = finder.findRequiredView(source, R.id.house_inventory_three_tip_tv, "field 'mThreeTipTv'");
    target.mThreeTipTv = finder.castView(view, R.id.house_inventory_three_tip_tv, "field 'mThreeTipTv'");
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "method 'backOnClick'");
    // A DebouncingOnClickListener ignores extra clicks that arrive before the first one has been
    // handled, so a fast double tap reaches backOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.appoint_succeed_but, "method 'finishOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishOnClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views and still
   * reference target.
   */
  @Override public void unbind(T target) {
    target.mTopTitle = null;
    target.mTopImg = null;
    target.mOneTipTv = null;
    target.mTwoTipTv = null;
    target.mThreeTipTv = null;
  }
}
