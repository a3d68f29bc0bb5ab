/*
 * Lets ButterKnife fill a RoomAdapter.HouseHolder from a house card. bind looks up nine required
 * views by id, casts each to its field's type and stores it. unbind sets all nine fields back to
 * null. A missing id makes findRequiredView fail with the quoted field name in the message.
 */
package com.dornetec.android.chs.activity.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

@SuppressWarnings("unchecked")
public class RoomAdapter$HouseHolder$$ViewBinder<T extends RoomAdapter.HouseHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The first two views are image views: the house picture, and the mask that RoomAdapter shows
    // only when a house has no picture URL.
    view = finder.findRequiredView(source, R.id.iv_house, "field 'ivHouse'");
    target.ivHouse = finder.castView(view, R.id.iv_house, "field 'ivHouse'");
    view = finder.findRequiredView(source, R.id.iv_home_house_mask, "field 'ivHouseMask'");
    target.ivHouseMask = finder.castView(view, R.id.iv_home_house_mask, "field 'ivHouseMask'");
    view = finder.findRequiredView(source, R.id.tv_house_title, "field 'tvHouseTitle'");
    target.tvHouseTitle = finder.castView(view, R.id.tv_house_title, "field 'tvHouseTitle'");
    view = finder.findRequiredView(source, R.id.tv_house_city, "field 'tvHouseCity'");
    target.tvHouseCity = finder.castView(view, R.id.tv_house_city, "field 'tvHouseCity'");
    // The field name tvHouseMoney differs from its id house_item_tv_price_rent. The message quotes
    // the field name, so an error names the field, not the id.
    view = finder.findRequiredView(source, R.id.house_item_tv_price_rent, "field 'tvHouseMoney'");
    target.tvHouseMoney = finder.castView(view, R.id.house_item_tv_price_rent, "field 'tvHouseMoney'");
    // The next three fields hold the rent type, decoration type and payment text that RoomAdapter
    // picks from string-array resources.
    view = finder.findRequiredView(source, R.id.house_item_type_rent, "field 'tvTypeRent'");
    target.tvTypeRent = finder.castView(view, R.id.house_item_type_rent, "field 'tvTypeRent'");
    view = finder.findRequiredView(source, R.id.house_item_type_decorating, "field 'tvTypeDecorating'");
    target.tvTypeDecorating = finder.castView(view, R.id.house_item_type_decorating, "field 'tvTypeDecorating'");
    view = finder.findRequiredView(source, R.id.house_item_type_pay, "field 'tvTypePay'");
    target.tvTypePay = finder.castView(view, R.id.house_item_type_pay, "field 'tvTypePay'");
    view = finder.findRequiredView(source, R.id.house_item_tv_AreaNumber, "field 'tvAreaNumber'");
    target.tvAreaNumber = finder.castView(view, R.id.house_item_tv_AreaNumber, "field 'tvAreaNumber'");
  }

  /**
   * Clears every field so the holder no longer refers to the card's views.
   */
  @Override public void unbind(T target) {

    target.ivHouse = null;
    target.ivHouseMask = null;
    target.tvHouseTitle = null;
    target.tvHouseCity = null;
    target.tvHouseMoney = null;
    target.tvTypeRent = null;
    target.tvTypeDecorating = null;
    target.tvTypePay = null;
    target.tvAreaNumber = null;
  }
}
