/*
 * Wires LoginSuccessActivity's layout to its fields. bind finds ten views by id, casts each to its
 * field's type and stores it. It also attaches click listeners to two of them: the back row calls
 * back and the return button calls backToMain. unbind sets the same ten fields back to null, after
 * which the activity must not touch them.
 */
package com.dornetec.android.chs.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

public class LoginSuccessActivity$$ViewBinder<T extends LoginSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is missing from
    // activity_login_success, so every one of these ids must be present in the layout.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.rl_login, "field 'mIvPersonal'");
    // castView casts each found view to the declared type of its field; here rl_login is stored in
    // the RelativeLayout field mIvPersonal.
    target.mIvPersonal = finder.castView(view, R.id.rl_login, "field 'mIvPersonal'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "field 'mRlLoginBackorPersonal' and method 'back'");
    target.mRlLoginBackorPersonal = finder.castView(view, R.id.rl_login_back_personal, "field 'mRlLoginBackorPersonal'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on the back row
    // leads to a single back call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_name_right, "field 'mTvCityName'");
    target.mTvCityName = finder.castView(view, R.id.tv_title_name_right, "field 'mTvCityName'");
    view = finder.findRequiredView(source, R.id.iv_city_select, "field 'mIvCitySelect'");
    target.mIvCitySelect = finder.castView(view, R.id.iv_city_select, "field 'mIvCitySelect'");
    view = finder.findRequiredView(source, R.id.rl_select_right, "field 'mRlSelectRight'");
    target.mRlSelectRight = finder.castView(view, R.id.rl_select_right, "field 'mRlSelectRight'");
    view = finder.findRequiredView(source, R.id.iv_login_success, "field 'mIvLoginSuccess'");
    target.mIvLoginSuccess = finder.castView(view, R.id.iv_login_success, "field 'mIvLoginSuccess'");
    view = finder.findRequiredView(source, R.id.btn_back_main, "field 'mBtmBackToMain' and method 'backToMain'");
    target.mBtmBackToMain = finder.castView(view, R.id.btn_back_main, "field 'mBtmBackToMain'");
    // The return button uses the same debounced wrapper, so repeated taps start MainActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.backToMain();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
  }

  /**
   * Only the field references are cleared; the listeners attached in bind are not removed from
   * their views.
   */
  @Override public void unbind(T target) {
    target.mTvLogin = null;
    target.mIvPersonal = null;
    target.mIvBack = null;
    target.mRlLoginBackorPersonal = null;
    target.mTvCityName = null;
    target.mIvCitySelect = null;
    target.mRlSelectRight = null;
    target.mIvLoginSuccess = null;
    target.mBtmBackToMain = null;
    target.mTvTitleMiddle = null;
  }
}
