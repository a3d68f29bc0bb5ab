/*
 * Ties the message screen's views to the activity's fields. bind looks up each required view by id
 * in the source, casts it into its field, and gives the back-button layout a debounced click
 * listener that calls setmIvBack. unbind sets the same four fields back to null, so code that runs
 * after it has to check them for null, as the activity's network callbacks do.
 */
package com.dornetec.android.chs.activity.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing instead of returning null, so each field set
    // here is non-null until unbind runs.
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "field 'mBackImg' and method 'setmIvBack'");
    target.mBackImg = finder.castView(view, R.id.rl_login_back_personal, "field 'mBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setmIvBack();
      }
    });
    view = finder.findRequiredView(source, R.id.in_top_two_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.in_top_two_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
    target.mSwipeRefreshWidget = finder.castView(view, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
    view = finder.findRequiredView(source, R.id.rv_message_list, "field 'mRvMessageList'");
    target.mRvMessageList = finder.castView(view, R.id.rv_message_list, "field 'mRvMessageList'");
  }

  @Override public void unbind(T target) {
    target.mBackImg = null;
    target.mTitleText = null;
    target.mSwipeRefreshWidget = null;
    target.mRvMessageList = null;
  }
}
