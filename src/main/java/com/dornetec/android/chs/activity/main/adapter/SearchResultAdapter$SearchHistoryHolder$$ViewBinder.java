/*
 * Connects a SearchHistoryHolder to one history row. ButterKnife.bind in the holder's constructor
 * runs bind with the row as the source, and unbind lets the holder drop the TextView.
 */
package com.dornetec.android.chs.activity.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

/**
 * Fills tvSearchHistory from the row view; unbind clears it.
 */
public class SearchResultAdapter$SearchHistoryHolder$$ViewBinder<T extends SearchResultAdapter.SearchHistoryHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the row lacks tv_search_history.
    view = finder.findRequiredView(source, R.id.tv_search_history, "field 'tvSearchHistory'");
    target.tvSearchHistory = finder.castView(view, R.id.tv_search_history, "field 'tvSearchHistory'");
  }

  @Override public void unbind(T target) {
    target.tvSearchHistory = null;
  }
}
