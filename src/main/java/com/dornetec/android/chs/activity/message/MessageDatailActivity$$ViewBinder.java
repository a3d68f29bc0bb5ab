/*
 * Binds the activity's title and message-text views by id, and puts a debouncing click listener on
 * the back area that calls setmIvBack. unbind clears the two text fields but leaves the listener
 * on the view.
 */
package com.dornetec.android.chs.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

public class MessageDatailActivity$$ViewBinder<T extends MessageDatailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.in_top_two_title, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.in_top_two_title, "field 'mTvTitleMiddle'");
    view = finder.findRequiredView(source, R.id.tv_message_detail, "field 'tvMessageDetail'");
    target.tvMessageDetail = finder.castView(view, R.id.tv_message_detail, "field 'tvMessageDetail'");
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "method 'setmIvBack'");
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable post has run, so a
    // quick double tap calls setmIvBack once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setmIvBack();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvTitleMiddle = null;
    target.tvMessageDetail = null;
  }
}
