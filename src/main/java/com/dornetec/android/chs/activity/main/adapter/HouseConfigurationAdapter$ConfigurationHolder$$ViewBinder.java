/*
 * Connects a ConfigurationHolder to one grid cell. ButterKnife.bind in the holder's constructor
 * runs bind with the cell view, filling the icon and name fields that getView then writes into for
 * each configuration.
 */
package com.dornetec.android.chs.activity.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

/**
 * Fills the icon and name views of a configuration cell; unbind clears them.
 */
public class HouseConfigurationAdapter$ConfigurationHolder$$ViewBinder<T extends HouseConfigurationAdapter.ConfigurationHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If either id is missing from house_configuration_item_layout, findRequiredView throws when
    // the first cell is inflated.
    view = finder.findRequiredView(source, R.id.iv_configuration, "field 'ivConfiguration'");
    target.ivConfiguration = finder.castView(view, R.id.iv_configuration, "field 'ivConfiguration'");
    view = finder.findRequiredView(source, R.id.tv_configuration_name, "field 'tvConfigurationName'");
    target.tvConfigurationName = finder.castView(view, R.id.tv_configuration_name, "field 'tvConfigurationName'");
  }

  @Override public void unbind(T target) {
    target.ivConfiguration = null;
    target.tvConfigurationName = null;
  }
}
