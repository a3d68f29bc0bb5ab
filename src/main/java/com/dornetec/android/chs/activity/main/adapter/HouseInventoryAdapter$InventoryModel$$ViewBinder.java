/*
 * Connects the seventeen view fields of an InventoryModel to the views of one house row, and
 * disconnects them again. bind looks up each id in the source through the ButterKnife finder and
 * casts the result to the field's declared type. unbind nulls the same fields, so the two lists
 * must stay in step for no field to keep a view.
 */
package com.dornetec.android.chs.activity.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

public class HouseInventoryAdapter$InventoryModel$$ViewBinder<T extends HouseInventoryAdapter.InventoryModel> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call fails when its id is missing from the source, and the quoted text
   * names the field in that failure, so the row layout needs every one of these ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_room_pic, "field 'rlRoomPic'");
    target.rlRoomPic = finder.castView(view, R.id.rl_room_pic, "field 'rlRoomPic'");
    view = finder.findRequiredView(source, R.id.ll_room_info, "field 'llRoomInfo'");
    target.llRoomInfo = finder.castView(view, R.id.ll_room_info, "field 'llRoomInfo'");
    view = finder.findRequiredView(source, R.id.iv_house, "field 'ivHouse'");
    target.ivHouse = finder.castView(view, R.id.iv_house, "field 'ivHouse'");
    view = finder.findRequiredView(source, R.id.iv_home_house_mask, "field 'ivHouseMask'");
    target.ivHouseMask = finder.castView(view, R.id.iv_home_house_mask, "field 'ivHouseMask'");
    view = finder.findRequiredView(source, R.id.tv_house_title, "field 'tvHouseTitle'");
    target.tvHouseTitle = finder.castView(view, R.id.tv_house_title, "field 'tvHouseTitle'");
    view = finder.findRequiredView(source, R.id.tv_house_city, "field 'tvHouseCity'");
    target.tvHouseCity = finder.castView(view, R.id.tv_house_city, "field 'tvHouseCity'");
    // Field names do not always follow the ids: house_item_tv_price_rent fills tvHouseMoney, the
    // text HouseInventoryAdapter writes the rent into.
    view = finder.findRequiredView(source, R.id.house_item_tv_price_rent, "field 'tvHouseMoney'");
    target.tvHouseMoney = finder.castView(view, R.id.house_item_tv_price_rent, "field 'tvHouseMoney'");
    view = finder.findRequiredView(source, R.id.house_item_tv_AreaNumber, "field 'tvAreaNumber'");
    target.tvAreaNumber = finder.castView(view, R.id.house_item_tv_AreaNumber, "field 'tvAreaNumber'");
    view = finder.findRequiredView(source, R.id.house_item_tv_typeDecorating, "field 'tv_typeDecorating'");
    target.tv_typeDecorating = finder.castView(view, R.id.house_item_tv_typeDecorating, "field 'tv_typeDecorating'");
    // btn_hook is the selection button held as isSelectIb, and btn_hook_layout the layout around
    // it held as isSelectLayout; HouseInventoryAdapter keys its position map on this button
    // object.
    view = finder.findRequiredView(source, R.id.btn_hook, "field 'isSelectIb'");
    target.isSelectIb = finder.castView(view, R.id.btn_hook, "field 'isSelectIb'");
    view = finder.findRequiredView(source, R.id.btn_hook_layout, "field 'isSelectLayout'");
    target.isSelectLayout = finder.castView(view, R.id.btn_hook_layout, "field 'isSelectLayout'");
    view = finder.findRequiredView(source, R.id.iv_shelved, "field 'shelvedIv'");
    target.shelvedIv = finder.castView(view, R.id.iv_shelved, "field 'shelvedIv'");
    view = finder.findRequiredView(source, R.id.tv_shelved, "field 'shelvedTv'");
    target.shelvedTv = finder.castView(view, R.id.tv_shelved, "field 'shelvedTv'");
    // These last four fields form the booking part of the row, which HouseInventoryAdapter shows
    // or hides by reservation state.
    view = finder.findRequiredView(source, R.id.rl_line, "field 'mRlLine'");
    target.mRlLine = finder.castView(view, R.id.rl_line, "field 'mRlLine'");
    view = finder.findRequiredView(source, R.id.rl_appoint_state, "field 'mRlAppointState'");
    target.mRlAppointState = finder.castView(view, R.id.rl_appoint_state, "field 'mRlAppointState'");
    view = finder.findRequiredView(source, R.id.tv_appoint_date, "field 'mTvAppointDate'");
    target.mTvAppointDate = finder.castView(view, R.id.tv_appoint_date, "field 'mTvAppointDate'");
    view = finder.findRequiredView(source, R.id.tv_appoint_cancel, "field 'mTvAppointCancel'");
    target.mTvAppointCancel = finder.castView(view, R.id.tv_appoint_cancel, "field 'mTvAppointCancel'");
  }

  /**
   * Clears the same seventeen fields, in the same order as bind, so the holder keeps no reference
   * to the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.rlRoomPic = null;
    target.llRoomInfo = null;
    target.ivHouse = null;
    target.ivHouseMask = null;
    target.tvHouseTitle = null;
    target.tvHouseCity = null;
    target.tvHouseMoney = null;
    target.tvAreaNumber = null;
    target.tv_typeDecorating = null;
    target.isSelectIb = null;
    target.isSelectLayout = null;
    target.shelvedIv = null;
    target.shelvedTv = null;
    target.mRlLine = null;
    target.mRlAppointState = null;
    target.mTvAppointDate = null;
    target.mTvAppointCancel = null;
  }
}
