/*
 * Fills and clears the one TextView field of a DistinctHolder: bind looks up tv_distinct_name in
 * the source view through the ButterKnife finder and casts it, and unbind sets the field back to
 * null.
 */
package com.dornetec.android.chs.activity.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

public class DiscinctAdapter$DistinctHolder$$ViewBinder<T extends DiscinctAdapter.DistinctHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_distinct_name, "field 'tvDistinctName'");
    target.tvDistinctName = finder.castView(view, R.id.tv_distinct_name, "field 'tvDistinctName'");
  }

  @Override public void unbind(T target) {
    target.tvDistinctName = null;
  }
}
