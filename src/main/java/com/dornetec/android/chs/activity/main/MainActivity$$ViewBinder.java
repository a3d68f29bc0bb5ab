/*
 * Connects MainActivity's layout to its fields and click methods. bind looks up each id through
 * the finder in source and casts it into the matching field of target. For ids tied to a method,
 * it also attaches a DebouncingOnClickListener that calls that method on target; unbind later sets
 * the same fields back to null. Some ids fill a field and take a click, while others only take a
 * click. Each filter panel's close row and blank area both lead to the same hide method. The
 * quoted strings only name the binding in the finder's error message.
 */
package com.dornetec.android.chs.activity.main;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends com.dornetec.android.chs.activity.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking any of these ids makes bind
   * throw rather than leave a field null. castView throws when the found view is not of the
   * field's type. The one local view is reused, so each listener must be attached before the next
   * lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The drawer is stored first; the activity later either locks it closed or fills its menu,
    // depending on whether a user is logged in.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.tv_title_name_right, "field 'mTvCityName'");
    target.mTvCityName = finder.castView(view, R.id.tv_title_name_right, "field 'mTvCityName'");
    // tv_login serves a field and a method at once, so the found view is stored and then given a
    // listener. The description names both bindings so a failed lookup reports each.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mLoginText' and method 'login'");
    target.mLoginText = finder.castView(view, R.id.tv_login, "field 'mLoginText'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable posted by the previous one, so a quick double tap reaches login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view p0 is not passed on; every bound method here takes no arguments.
      @Override public void doClick(
        android.view.View p0
      ) {
        target.login();
      }
    });
    // rl_login is held as a RelativeLayout and opens the drawer when tapped; the activity shows it
    // in place of tv_login once a user is logged in.
    view = finder.findRequiredView(source, R.id.rl_login, "field 'mPersonalImg' and method 'openDrawer'");
    target.mPersonalImg = finder.castView(view, R.id.rl_login, "field 'mPersonalImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.openDrawer();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    // The refresh layout, the list and the no-results tip are looked up together; the activity
    // shows either the list or the tip, never both.
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
    target.mSwipeRefreshWidget = finder.castView(view, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
    target.mRvList = finder.castView(view, R.id.rv_list, "field 'mRvList'");
    view = finder.findRequiredView(source, R.id.noHouseTips, "field 'mNoHouseTipsTv'");
    target.mNoHouseTipsTv = finder.castView(view, R.id.noHouseTips, "field 'mNoHouseTipsTv'");
    // The search row fills mRlSearch, whose visibility the activity sets, and opens search on tap.
    view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'OnClickSearch'");
    target.mRlSearch = finder.castView(view, R.id.rl_search, "field 'mRlSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClickSearch();
      }
    });
    // ll_position_detail is the panel holding the district, line and station lists; its two tabs
    // below switch which of those lists show.
    view = finder.findRequiredView(source, R.id.ll_position_detail, "field 'mHousePositionLayout'");
    target.mHousePositionLayout = finder.castView(view, R.id.ll_position_detail, "field 'mHousePositionLayout'");
    // tv_location and the tv_subway binding after it are kept as fields so the activity can
    // recolor whichever tab is active, and each calls its own method.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'location'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.location();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_subway, "field 'mTvSubWay' and method 'subWay'");
    target.mTvSubWay = finder.castView(view, R.id.tv_subway, "field 'mTvSubWay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.subWay();
      }
    });
    // The other three panels, for room type, rent and sort, are bound without click methods; their
    // headers take clicks further down.
    view = finder.findRequiredView(source, R.id.ll_house_type, "field 'mHouseTypeLayout'");
    target.mHouseTypeLayout = finder.castView(view, R.id.ll_house_type, "field 'mHouseTypeLayout'");
    view = finder.findRequiredView(source, R.id.ll_house_money, "field 'mHouseMoneyLayout'");
    target.mHouseMoneyLayout = finder.castView(view, R.id.ll_house_money, "field 'mHouseMoneyLayout'");
    view = finder.findRequiredView(source, R.id.ll_house_order, "field 'mHouseOrderLayout'");
    target.mHouseOrderLayout = finder.castView(view, R.id.ll_house_order, "field 'mHouseOrderLayout'");
    // Each of the four filter headers is a text and arrow image pair, recolored and swapped
    // together when its panel opens or closes.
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
    // Seven lists fill the panels; their item listeners are set by the activity, not here.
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
    // These views sit in the drawer and get plain listeners from the activity, and only when a
    // user is logged in.
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.rl_personal_setting, "field 'rlPersonalSetting'");
    target.rlPersonalSetting = finder.castView(view, R.id.rl_personal_setting, "field 'rlPersonalSetting'");
    view = finder.findRequiredView(source, R.id.img_user_head_sliding, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.img_user_head_sliding, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting'");
    target.rlSetting = finder.castView(view, R.id.rl_setting, "field 'rlSetting'");
    view = finder.findRequiredView(source, R.id.rl_my_message, "field 'myMessage'");
    target.myMessage = finder.castView(view, R.id.rl_my_message, "field 'myMessage'");
    // message_unread_corner is the badge that the unread count shows or hides.
    view = finder.findRequiredView(source, R.id.message_unread_corner, "field 'mUnRead'");
    target.mUnRead = finder.castView(view, R.id.message_unread_corner, "field 'mUnRead'");
    view = finder.findRequiredView(source, R.id.rl_inventory_layout, "field 'rlInventoryLayout'");
    target.rlInventoryLayout = finder.castView(view, R.id.rl_inventory_layout, "field 'rlInventoryLayout'");
    // From here on the ids take a method only: no field keeps the view, which is used just to
    // attach its listener.
    view = finder.findRequiredView(source, R.id.rl_select_right, "method 'changeCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.changeCity();
      }
    });
    // Each of the four filter headers toggles its own panel through its method.
    view = finder.findRequiredView(source, R.id.house_position_layout, "method 'housePositionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.housePositionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.house_type_layout, "method 'houseTypeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.houseTypeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.house_money_layout, "method 'houseMoneyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.houseMoneyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.house_order_layout, "method 'houseOrderLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.houseOrderLayout();
      }
    });
    // rl_hide_house_position and ll_blank, bound next, both call hideHousePositionClick; a
    // listener goes on each view, so either one closes the position panel.
    view = finder.findRequiredView(source, R.id.rl_hide_house_position, "method 'hideHousePositionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.hideHousePositionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_blank, "method 'hideHousePositionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.hideHousePositionClick();
      }
    });
    // The same pairing repeats for room type: the close row and the blank area each get their own
    // listener calling hideHouseTypeClick.
    view = finder.findRequiredView(source, R.id.rl_hide_house_type, "method 'hideHouseTypeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.hideHouseTypeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_blank_room_type, "method 'hideHouseTypeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.hideHouseTypeClick();
      }
    });
    // For rent, rl_hide_house_money and ll_blank_rent_range both close the rent panel.
    view = finder.findRequiredView(source, R.id.rl_hide_house_money, "method 'hideHouseMoneyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.hideHouseMoneyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_blank_rent_range, "method 'hideHouseMoneyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.hideHouseMoneyClick();
      }
    });
    // For sort, rl_hide_house_order and ll_blank_sort both close the sort panel.
    view = finder.findRequiredView(source, R.id.rl_hide_house_order, "method 'hideHouseOrderClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.hideHouseOrderClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_blank_sort, "method 'hideHouseOrderClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.hideHouseOrderClick();
      }
    });
  }

  /**
   * Clears the 37 fields bind filled, in the same order, so target no longer points at the views;
   * it removes no click listener.
   */
  @Override public void unbind(T target) {
    target.mDrawerLayout = null;
    target.mTvCityName = null;
    target.mLoginText = null;
    target.mPersonalImg = null;
    target.mTvTitleMiddle = null;
    target.mSwipeRefreshWidget = null;
    target.mRvList = null;
    target.mNoHouseTipsTv = null;
    target.mRlSearch = null;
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
    target.tvUser = null;
    target.rlPersonalSetting = null;
    target.ivUserHead = null;
    target.rlSetting = null;
    target.myMessage = null;
    target.mUnRead = null;
    target.rlInventoryLayout = null;
  }
}
