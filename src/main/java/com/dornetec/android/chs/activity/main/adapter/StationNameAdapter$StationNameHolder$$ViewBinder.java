/*
 * Looks up the required tv_station_name view in the holder's layout and stores it in the holder's
 * tvStatiomName field. unbind sets that field back to null so the view can be released.
 */
package com.dornetec.android.chs.activity.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

public class StationNameAdapter$StationNameHolder$$ViewBinder<T extends StationNameAdapter.StationNameHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStatiomName'");
    target.tvStatiomName = finder.castView(view, R.id.tv_station_name, "field 'tvStatiomName'");
  }

  @Override public void unbind(T target) {
    target.tvStatiomName = null;
  }
}
