/*
 * Binds the rl_splash view into SplashActivity's mRlSplash field when ButterKnife binds the
 * activity, failing if the layout lacks that view, and sets the field back to null on unbind.
 */
package com.dornetec.android.chs.activity.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_splash, "field 'mRlSplash'");
    target.mRlSplash = finder.castView(view, R.id.rl_splash, "field 'mRlSplash'");
  }

  @Override public void unbind(T target) {
    target.mRlSplash = null;
  }
}
