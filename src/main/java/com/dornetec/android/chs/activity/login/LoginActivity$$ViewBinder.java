/*
 * Wires LoginActivity's layout to the activity. bind looks up four views by id, stores them in the
 * activity's fields, and attaches click listeners that forward to getCode, setmIvBack and next.
 * unbind clears the same four fields. LoginActivity.setmIvBack reaches it through
 * ButterKnife.unbind before leaving, so those views must not be used after that.
 */
package com.dornetec.android.chs.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the inflated
    // layout, so every id bound here must exist in activity_login.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'mEdCode'");
    target.mEdCode = finder.castView(view, R.id.ed_code, "field 'mEdCode'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'mBtnGetCode' and method 'getCode'");
    target.mBtnGetCode = finder.castView(view, R.id.btn_code, "field 'mBtnGetCode'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not send two
    // SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "method 'setmIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setmIvBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.next();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEtPhone = null;
    target.mEdCode = null;
    target.mBtnGetCode = null;
    target.mTvTips = null;
  }
}
