/*
 * Connects CompNameActivity's header and company-name input to the activity. bind looks up each of
 * the eight views by id in the source, casts it to the field's type, and stores it in the target.
 * It also attaches debounced listeners on two of those views: the right-hand title text calls
 * submit, and the back layout calls setmIvBack. findRequiredView throws when an id is missing, so
 * the layout needs all of these ids, even for header views the activity hides.
 */
package com.dornetec.android.chs.activity.personaldata;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

public class CompNameActivity$$ViewBinder<T extends CompNameActivity> implements ButterKnife.ViewBinder<T> {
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
    // This view is both a stored field and the submit button. The description names both uses for
    // the missing-id error message.
    view = finder.findRequiredView(source, R.id.tv_title_name_right, "field 'mTvTitleNameRight' and method 'submit'");
    target.mTvTitleNameRight = finder.castView(view, R.id.tv_title_name_right, "field 'mTvTitleNameRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.et_comp_name, "field 'mEtCompName'");
    target.mEtCompName = finder.castView(view, R.id.et_comp_name, "field 'mEtCompName'");
    view = finder.findRequiredView(source, R.id.iv_city_select, "field 'mIvCitySelect'");
    target.mIvCitySelect = finder.castView(view, R.id.iv_city_select, "field 'mIvCitySelect'");
    // The back layout is stored as a field and also triggers setmIvBack.
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "field 'mRlLoginBackorPersonal' and method 'setmIvBack'");
    target.mRlLoginBackorPersonal = finder.castView(view, R.id.rl_login_back_personal, "field 'mRlLoginBackorPersonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setmIvBack();
      }
    });
  }

  /**
   * Clears all eight fields. The listeners remain on the views, so any handler that runs after
   * unbinding must not rely on these fields.
   */
  @Override public void unbind(T target) {
    target.mTvLogin = null;
    target.mIvPersonal = null;
    target.mIvBack = null;
    target.mTvTitleMiddle = null;
    target.mTvTitleNameRight = null;
    target.mEtCompName = null;
    target.mIvCitySelect = null;
    target.mRlLoginBackorPersonal = null;
  }
}
