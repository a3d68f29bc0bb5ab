/*
 * Connects SearchActivity's views to its fields and sends three of them to its single setOnClick
 * handler. bind finds each required id in source and casts it into its field; for the back,
 * search-button and clear-history views it also installs a debouncing listener that passes the
 * clicked view on. unbind then nulls all seven fields.
 */
package com.dornetec.android.chs.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a layout without rl_back reports
    // every binding that depends on that id.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'setOnClick'");
    target.mRlBack = finder.castView(view, R.id.rl_back, "field 'mRlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passing p0 through is what lets the one shared handler tell the three sources apart by
        // view id.
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_button, "field 'mRlSearchButton' and method 'setOnClick'");
    target.mRlSearchButton = finder.castView(view, R.id.rl_search_button, "field 'mRlSearchButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // These four views only get fields here; their text, adapter, item clicks and visibility are
    // set up by the activity itself.
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.ll_lishi, "field 'mLlLishi'");
    target.mLlLishi = finder.castView(view, R.id.ll_lishi, "field 'mLlLishi'");
    view = finder.findRequiredView(source, R.id.lv_search_history, "field 'mLvSearchHistoryList'");
    target.mLvSearchHistoryList = finder.castView(view, R.id.lv_search_history, "field 'mLvSearchHistoryList'");
    view = finder.findRequiredView(source, R.id.tv_clear_history, "field 'mTvClearHistory' and method 'setOnClick'");
    target.mTvClearHistory = finder.castView(view, R.id.tv_clear_history, "field 'mTvClearHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_nolishi, "field 'mRlNoLishi'");
    target.mRlNoLishi = finder.castView(view, R.id.rl_nolishi, "field 'mRlNoLishi'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.mRlBack = null;
    target.mRlSearchButton = null;
    target.mEtSearch = null;
    target.mLlLishi = null;
    target.mLvSearchHistoryList = null;
    target.mTvClearHistory = null;
    target.mRlNoLishi = null;
  }
}
