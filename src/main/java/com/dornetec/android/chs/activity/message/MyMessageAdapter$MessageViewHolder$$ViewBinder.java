/*
 * Binds the adapter's row holder: the title and content TextViews, plus the divider view with id
 * line, which is kept as a plain View because only its background is set. unbind sets all three
 * back to null.
 */
package com.dornetec.android.chs.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

public class MyMessageAdapter$MessageViewHolder$$ViewBinder<T extends MyMessageAdapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'tvMessageTitle'");
    target.tvMessageTitle = finder.castView(view, R.id.tv_message_title, "field 'tvMessageTitle'");
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tvMessageContent'");
    target.tvMessageContent = finder.castView(view, R.id.tv_message_content, "field 'tvMessageContent'");
    // No cast is needed here, since the field's type is View itself.
    view = finder.findRequiredView(source, R.id.line, "field 'viewline'");
    target.viewline = view;
  }

  @Override public void unbind(T target) {
    target.tvMessageTitle = null;
    target.tvMessageContent = null;
    target.viewline = null;
  }
}
