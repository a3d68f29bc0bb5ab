/*
 * Fills the activity's MessageViewHolder title and content text fields by id from the given row
 * view, and unbind clears both again; each lookup is required, so a row layout that lacks either
 * id fails at bind time.
 */
package com.dornetec.android.chs.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

public class MyMessageActivity$MessageViewHolder$$ViewBinder<T extends MyMessageActivity.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'tvMessageTitle'");
    target.tvMessageTitle = finder.castView(view, R.id.tv_message_title, "field 'tvMessageTitle'");
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tvMessageContent'");
    target.tvMessageContent = finder.castView(view, R.id.tv_message_content, "field 'tvMessageContent'");
  }

  @Override public void unbind(T target) {
    target.tvMessageTitle = null;
    target.tvMessageContent = null;
  }
}
