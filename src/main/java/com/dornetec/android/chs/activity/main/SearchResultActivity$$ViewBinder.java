/*
 * Binds the views of the search-result layout to the fields of a SearchResultActivity and sends
 * clicks on sixteen of those views to its single setOnClick handler. bind looks up each id in the
 * source through the Finder, casts the view to the field's declared type and stores it. Where a
 * click is wanted, it then attaches a debouncing listener that calls back into the target. unbind
 * nulls the same 28 fields, so code in the activity may read them only between the two calls.
 */
package com.dornetec.android.chs.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

/**
 * ButterKnife binder for SearchResultActivity, generic in T so that subclasses of the activity can
 * reuse it; it holds no state of its own between bind and unbind.
 */
public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Runs each lookup in a fixed order against the source. Every id goes through findRequiredView,
   * so ButterKnife raises an error naming the quoted field or method when the layout lacks that
   * id, and binding stops at the first missing view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; each cast result is written to the target
    // before the next lookup overwrites it.
    View view;
    // The description string names both the field and the click method bound to this id, so a
    // missing view is reported against both.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'setOnClick'");
    // castView checks the view against the field type (RelativeLayout here); a mismatched layout
    // element fails here with the quoted field name instead of at a later use.
    target.mRlBack = finder.castView(view, R.id.rl_back, "field 'mRlBack'");
    // DebouncingOnClickListener from ButterKnife filters out rapid repeated clicks before calling
    // doClick, so a double tap does not run setOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, because the activity tells the sources
        // apart by switching on view.getId().
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'setOnClick'");
    target.mRlSearch = finder.castView(view, R.id.rl_search, "field 'mRlSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // The search-button container is bound as a field only; no click listener is attached to it
    // here.
    view = finder.findRequiredView(source, R.id.rl_search_button, "field 'mRlSearchButton'");
    target.mRlSearchButton = finder.castView(view, R.id.rl_search_button, "field 'mRlSearchButton'");
    // et_search is cast to the field's declared TextView type, so any TextView subclass in the
    // layout satisfies the cast.
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
    target.mSwipeRefreshWidget = finder.castView(view, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
    target.mRvList = finder.castView(view, R.id.rv_list, "field 'mRvList'");
    // rl_no_house is stored in mNoHouseTipsTv, whose declared type in the activity is
    // RelativeLayout, so the cast checks for that type.
    view = finder.findRequiredView(source, R.id.rl_no_house, "field 'mNoHouseTipsTv'");
    target.mNoHouseTipsTv = finder.castView(view, R.id.rl_no_house, "field 'mNoHouseTipsTv'");
    view = finder.findRequiredView(source, R.id.ll_position_detail, "field 'mHousePositionLayout'");
    target.mHousePositionLayout = finder.castView(view, R.id.ll_position_detail, "field 'mHousePositionLayout'");
    // The location tab is both a field and a click source; the activity uses it to switch the
    // position panel to the district list.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'setOnClick'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // The subway tab is handled the same way as the location tab, with one listener per view.
    view = finder.findRequiredView(source, R.id.tv_subway, "field 'mTvSubWay' and method 'setOnClick'");
    target.mTvSubWay = finder.castView(view, R.id.tv_subway, "field 'mTvSubWay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_house_type, "field 'mHouseTypeLayout'");
    target.mHouseTypeLayout = finder.castView(view, R.id.ll_house_type, "field 'mHouseTypeLayout'");
    view = finder.findRequiredView(source, R.id.ll_house_money, "field 'mHouseMoneyLayout'");
    target.mHouseMoneyLayout = finder.castView(view, R.id.ll_house_money, "field 'mHouseMoneyLayout'");
    view = finder.findRequiredView(source, R.id.ll_house_order, "field 'mHouseOrderLayout'");
    target.mHouseOrderLayout = finder.castView(view, R.id.ll_house_order, "field 'mHouseOrderLayout'");
    view = finder.findRequiredView(source, R.id.house_position_textview, "field 'mHousePositionTextView'");
    target.mHousePositionTextView = finder.castView(view, R.id.house_position_textview, "field 'mHousePositionTextView'");
    view = finder.findRequiredView(source, R.id.house_type_tv, "field 'mHouseTypeTextView'");
    target.mHouseTypeTextView = finder.castView(view, R.id.house_type_tv, "field 'mHouseTypeTextView'");
    view = finder.findRequiredView(source, R.id.house_money_textview, "field 'mHouseMoneyTextView'");
    target.mHouseMoneyTextView = finder.castView(view, R.id.house_money_textview, "field 'mHouseMoneyTextView'");
    view = finder.findRequiredView(source, R.id.house_order_textview, "field 'mHouseOrderTextView'");
    target.mHouseOrderTextView = finder.castView(view, R.id.house_order_textview, "field 'mHouseOrderTextView'");
    view = finder.findRequiredView(source, R.id.house_position_img, "field 'mHousePositionImageView'");
    target.mHousePositionImageView = finder.castView(view, R.id.house_position_img, "field 'mHousePositionImageView'");
    view = finder.findRequiredView(source, R.id.house_type_img, "field 'mHouseTypeImageView'");
    target.mHouseTypeImageView = finder.castView(view, R.id.house_type_img, "field 'mHouseTypeImageView'");
    view = finder.findRequiredView(source, R.id.house_money_img, "field 'mHouseMoneyImageView'");
    target.mHouseMoneyImageView = finder.castView(view, R.id.house_money_img, "field 'mHouseMoneyImageView'");
    view = finder.findRequiredView(source, R.id.house_order_img, "field 'mHouseOrderImageView'");
    target.mHouseOrderImageView = finder.castView(view, R.id.house_order_img, "field 'mHouseOrderImageView'");
    // The three position lists, then the type, rent and the two sort lists, are bound as fields
    // only; the activity sets their adapters and item listeners itself.
    view = finder.findRequiredView(source, R.id.lv_subway_parentLine, "field 'mLvSubWayParentLine'");
    target.mLvSubWayParentLine = finder.castView(view, R.id.lv_subway_parentLine, "field 'mLvSubWayParentLine'");
    view = finder.findRequiredView(source, R.id.lv_distinct_name, "field 'mLvDistinctName'");
    target.mLvDistinctName = finder.castView(view, R.id.lv_distinct_name, "field 'mLvDistinctName'");
    view = finder.findRequiredView(source, R.id.lv_station_name, "field 'mLvStationName'");
    target.mLvStationName = finder.castView(view, R.id.lv_station_name, "field 'mLvStationName'");
    view = finder.findRequiredView(source, R.id.lv_house_type, "field 'mHouseTypeListView'");
    target.mHouseTypeListView = finder.castView(view, R.id.lv_house_type, "field 'mHouseTypeListView'");
    view = finder.findRequiredView(source, R.id.lv_house_money, "field 'mHouseMoneyListView'");
    target.mHouseMoneyListView = finder.castView(view, R.id.lv_house_money, "field 'mHouseMoneyListView'");
    view = finder.findRequiredView(source, R.id.lv_left_order, "field 'mLeftOrderListView'");
    target.mLeftOrderListView = finder.castView(view, R.id.lv_left_order, "field 'mLeftOrderListView'");
    view = finder.findRequiredView(source, R.id.lv_right_order, "field 'mRightOrderListView'");
    target.mRightOrderListView = finder.castView(view, R.id.lv_right_order, "field 'mRightOrderListView'");
    // From here on, the ids are bound for clicks only and get no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.house_position_layout, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_type_layout, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_money_layout, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_order_layout, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // The hide bars and blank areas below each get their own listener as well, and all of them end
    // in the same setOnClick.
    view = finder.findRequiredView(source, R.id.rl_hide_house_position, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_blank, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_hide_house_type, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_blank_room_type, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_hide_house_money, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_blank_rent_range, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_hide_house_order, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_blank_sort, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  /**
   * Clears the 28 fields set in bind. The click listeners attached in bind stay on their views,
   * and each one keeps a reference to the target through the captured final parameter.
   */
  @Override
  public void unbind(T target) {
    target.mRlBack = null;
    target.mRlSearch = null;
    target.mRlSearchButton = null;
    target.mEtSearch = null;
    target.mSwipeRefreshWidget = null;
    target.mRvList = null;
    target.mNoHouseTipsTv = null;
    target.mHousePositionLayout = null;
    target.mTvLocation = null;
    target.mTvSubWay = null;
    target.mHouseTypeLayout = null;
    target.mHouseMoneyLayout = null;
    target.mHouseOrderLayout = null;
    target.mHousePositionTextView = null;
    target.mHouseTypeTextView = null;
    target.mHouseMoneyTextView = null;
    target.mHouseOrderTextView = null;
    target.mHousePositionImageView = null;
    target.mHouseTypeImageView = null;
    target.mHouseMoneyImageView = null;
    target.mHouseOrderImageView = null;
    target.mLvSubWayParentLine = null;
    target.mLvDistinctName = null;
    target.mLvStationName = null;
    target.mHouseTypeListView = null;
    target.mHouseMoneyListView = null;
    target.mLeftOrderListView = null;
    target.mRightOrderListView = null;
  }
}
