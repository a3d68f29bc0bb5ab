/*
 * Lets ButterKnife fill a LeftSortHolder: bind looks up the tv_left_sort view in the source, casts
 * it and stores it in tvLeftSort, and unbind sets that field back to null.
 */
package com.dornetec.android.chs.activity.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

@SuppressWarnings("unchecked")
public class LeftSortAdapter$LeftSortHolder$$ViewBinder<T extends LeftSortAdapter.LeftSortHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The quoted field name appears in the error if the view is missing.
    view = finder.findRequiredView(source, R.id.tv_left_sort, "field 'tvLeftSort'");
    target.tvLeftSort = finder.castView(view, R.id.tv_left_sort, "field 'tvLeftSort'");
  }

  @Override public void unbind(T target) {

    target.tvLeftSort = null;
  }
}
