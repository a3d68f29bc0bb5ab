/*
 * Connects AboutUsActivity's layout to its four view fields and makes the back area call back().
 * bind finds each id in source, throws if it is missing, and casts the view to the type of its
 * field. unbind sets only those four fields back to null. The back view is kept in no field, so
 * its listener stays on it after unbind.
 */
package com.dornetec.android.chs.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

public class AboutUsActivity$$ViewBinder<T extends com.dornetec.android.chs.activity.setting.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title field is bound to in_top_two_title, an id that differs from the field name, so the
    // layout must keep that id.
    view = finder.findRequiredView(source, R.id.in_top_two_title, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.in_top_two_title, "field 'mTvTitleMiddle'");
    view = finder.findRequiredView(source, R.id.iv_log_url, "field 'mIvLogUrl'");
    target.mIvLogUrl = finder.castView(view, R.id.iv_log_url, "field 'mIvLogUrl'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    // Found only for its click listener; no field stores this view.
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitleMiddle = null;
    target.mIvLogUrl = null;
    target.mTvVersion = null;
    target.mTvDesc = null;
  }
}
