/*
 * Lets ButterKnife fill a RightSortHolder: bind looks up tv_right_sort in the source, casts it and
 * stores it in tvRightSort, and unbind sets that field back to null.
 */
package com.dornetec.android.chs.activity.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

@SuppressWarnings("unchecked")
public class RightSortAdapter$RightSortHolder$$ViewBinder<T extends RightSortAdapter.RightSortHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The quoted field name appears in the error if the view is missing.
    view = finder.findRequiredView(source, R.id.tv_right_sort, "field 'tvRightSort'");
    target.tvRightSort = finder.castView(view, R.id.tv_right_sort, "field 'tvRightSort'");
  }

  @Override public void unbind(T target) {

    target.tvRightSort = null;
  }
}
