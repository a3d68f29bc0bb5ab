/*
 * Connects SettingActivity's layout to its code. bind finds the title text view and four clickable
 * rows in the given source, stores the text view in the activity's field and sends each row's
 * click to setOnClick. unbind clears only that field, so the click listeners stay on their views.
 */
package com.dornetec.android.chs.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails at bind time if the id is not there. The quoted
   * string names the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.in_top_two_title, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.in_top_two_title, "field 'mTvTitleMiddle'");
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "method 'setOnClick'");
    // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the main
    // thread, so a quick double tap reaches setOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_quit, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitleMiddle = null;
  }
}
