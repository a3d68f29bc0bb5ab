/*
 * Binds ChangeCityActivity's title text, location text and city list by view id and connects the
 * location tap, the list item click and the back button to the activity's methods. bind must run
 * after the activity's layout is set so that each id resolves, and unbind only clears the three
 * view fields.
 */
package com.dornetec.android.chs.activity.changecity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

public class ChangeCityActivity$$ViewBinder<T extends ChangeCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.in_top_two_title, "field 'mTopTitleText'");
    target.mTopTitleText = finder.castView(view, R.id.in_top_two_title, "field 'mTopTitleText'");
    view = finder.findRequiredView(source, R.id.tv_location_city, "field 'mTvLocationCity' and method 'locationCity'");
    target.mTvLocationCity = finder.castView(view, R.id.tv_location_city, "field 'mTvLocationCity'");
    // The debouncing listener ignores a second click that arrives before the first one has been
    // dispatched, so a quick double tap starts locationCity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.locationCity();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_city, "field 'mLvCity' and method 'cityItemClick'");
    target.mLvCity = finder.castView(view, R.id.lv_city, "field 'mLvCity'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
      ) {
        target.cityItemClick(p0, p1, p2, p3);
      }
    });
    // This view only gets a listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "method 'setmIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.setmIvBack();
      }
    });
  }

  /**
   * The listeners stay attached to the views; only the activity's references to the views are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.mTopTitleText = null;
    target.mTvLocationCity = null;
    target.mLvCity = null;
  }
}
