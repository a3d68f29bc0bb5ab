/*
 * Connects FeedbackActivity's layout to the activity. bind looks up each view by id in the source,
 * stores the title TextView and the content EditText in the target's fields, and attaches
 * debounced click listeners that call topBack, sendFeed, hidekeybord and setmIvBack.
 * findRequiredView throws instead of returning null, so every id must exist in the inflated
 * layout. unbind clears only the two stored fields.
 */
package com.dornetec.android.chs.activity.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.in_top_two_title, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.in_top_two_title, "field 'mTvTitleMiddle'");
    view = finder.findRequiredView(source, R.id.feed_edit_content, "field 'mFeedContentEditText'");
    target.mFeedContentEditText = finder.castView(view, R.id.feed_edit_content, "field 'mFeedContentEditText'");
    view = finder.findRequiredView(source, R.id.in_top_two_back, "method 'topBack'");
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a fast double tap does not run the target method twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.topBack();
      }
    });
    view = finder.findRequiredView(source, R.id.feed_button_send, "method 'sendFeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendFeed();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feedback, "method 'hidekeybord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hidekeybord();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "method 'setmIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setmIvBack();
      }
    });
  }

  /**
   * Only fields are nulled; the click listeners stay on the views. This is why FeedbackActivity
   * checks mFeedContentEditText for null in a late network callback.
   */
  @Override public void unbind(T target) {
    target.mTvTitleMiddle = null;
    target.mFeedContentEditText = null;
  }
}
