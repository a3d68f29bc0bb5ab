/*
 * Connects HouseNumActivity's view fields and click handlers to the views found in a given source.
 * bind looks up each required id, casts the view into the matching field and attaches debouncing
 * click listeners to two of them: one calls submit and one calls setmIvBack. unbind nulls the same
 * eight fields again, so it only makes sense after bind has run on that target.
 */
package com.dornetec.android.chs.activity.personaldata;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

public class HouseNumActivity$$ViewBinder<T extends HouseNumActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local holds each found view in turn. The description string names the field, and the
   * method where there is one, in the error ButterKnife raises when the id is missing from the
   * source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.iv_personal, "field 'mIvPersonal'");
    target.mIvPersonal = finder.castView(view, R.id.iv_personal, "field 'mIvPersonal'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    // This view fills a field and also gets a listener, so the listener is put on the same found
    // view with no second lookup.
    view = finder.findRequiredView(source, R.id.tv_title_name_right, "field 'mTvTitleNameRight' and method 'submit'");
    target.mTvTitleNameRight = finder.castView(view, R.id.tv_title_name_right, "field 'mTvTitleNameRight'");
    // The debouncing listener drops rapid repeat taps, so one burst of clicks calls submit only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.et_house_num, "field 'mEtHouseNum'");
    target.mEtHouseNum = finder.castView(view, R.id.et_house_num, "field 'mEtHouseNum'");
    view = finder.findRequiredView(source, R.id.iv_city_select, "field 'mIvCitySelect'");
    target.mIvCitySelect = finder.castView(view, R.id.iv_city_select, "field 'mIvCitySelect'");
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "field 'mRlLoginBackorPersonal' and method 'setmIvBack'");
    target.mRlLoginBackorPersonal = finder.castView(view, R.id.rl_login_back_personal, "field 'mRlLoginBackorPersonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setmIvBack();
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvLogin = null;
    target.mIvPersonal = null;
    target.mIvBack = null;
    target.mTvTitleMiddle = null;
    target.mTvTitleNameRight = null;
    target.mEtHouseNum = null;
    target.mIvCitySelect = null;
    target.mRlLoginBackorPersonal = null;
  }
}
