/*
 * Connects FeedbackActivity's layout. The title and the content editor go into two fields, and
 * three views get debouncing click listeners that call sendFeed, hidekeybord and setmIvBack. bind
 * throws if any of the five ids is missing from source. unbind nulls only the two fields, so the
 * listeners stay on their views afterwards.
 */
package com.dornetec.android.chs.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

public class FeedbackActivity$$ViewBinder<T extends com.dornetec.android.chs.activity.setting.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.in_top_two_title, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.in_top_two_title, "field 'mTvTitleMiddle'");
    view = finder.findRequiredView(source, R.id.feed_edit_content, "field 'mFeedContentEditText'");
    target.mFeedContentEditText = finder.castView(view, R.id.feed_edit_content, "field 'mFeedContentEditText'");
    // The send button is used only for its listener; the view is not kept.
    view = finder.findRequiredView(source, R.id.feed_button_send, "method 'sendFeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFeed();
      }
    });
    // Any tap on the ll_feedback view calls hidekeybord.
    view = finder.findRequiredView(source, R.id.ll_feedback, "method 'hidekeybord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hidekeybord();
      }
    });
    // After this handler unbinds, the two fields are null but all three listeners remain.
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "method 'setmIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmIvBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitleMiddle = null;
    target.mFeedContentEditText = null;
  }
}
