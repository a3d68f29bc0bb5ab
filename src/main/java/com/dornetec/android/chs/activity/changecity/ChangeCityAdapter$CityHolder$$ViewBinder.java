/*
 * Connects a CityHolder to its row view. ButterKnife.bind in the holder's constructor runs bind
 * with that row as the source, so tvCityName is set before getView writes a city name into it.
 */
package com.dornetec.android.chs.activity.changecity;

import android.view.View;

import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

/**
 * Fills tvCityName from the row view; unbind clears it.
 */
public class ChangeCityAdapter$CityHolder$$ViewBinder<T extends ChangeCityAdapter.CityHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the row layout has no tv_city_name, so a renamed id fails on the
    // first inflated row.
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName'");
    target.tvCityName = finder.castView(view, R.id.tv_city_name, "field 'tvCityName'");
  }

  @Override public void unbind(T target) {
    target.tvCityName = null;
  }
}
