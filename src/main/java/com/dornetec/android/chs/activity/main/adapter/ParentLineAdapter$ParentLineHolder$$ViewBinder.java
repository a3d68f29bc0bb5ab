/*
 * Lets ButterKnife fill a ParentLineHolder: bind looks up tv_parent_line in the source, casts it
 * and stores it in tvParentLine, and unbind sets that field back to null.
 */
package com.dornetec.android.chs.activity.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

@SuppressWarnings("unchecked")
public class ParentLineAdapter$ParentLineHolder$$ViewBinder<T extends ParentLineAdapter.ParentLineHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The quoted field name appears in the error if the view is missing.
    view = finder.findRequiredView(source, R.id.tv_parent_line, "field 'tvParentLine'");
    target.tvParentLine = finder.castView(view, R.id.tv_parent_line, "field 'tvParentLine'");
  }

  @Override public void unbind(T target) {

    target.tvParentLine = null;
  }
}
