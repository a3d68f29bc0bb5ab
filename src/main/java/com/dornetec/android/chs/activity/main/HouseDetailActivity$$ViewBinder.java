/*
 * Connects the layout's views to HouseDetailActivity's fields and click handlers once its content
 * view is set. bind looks up each required view in source by resource id, casts it to the field's
 * type and stores it on target. For handler ids it also attaches a debouncing listener that calls
 * the matching target method. unbind later clears the same fields, so bind has to run first. A
 * view missing from the layout, or of the wrong type, makes the lookup fail with the quoted
 * description in the message.
 */
package com.dornetec.android.chs.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

/**
 * Typed on the activity so the binder can write its package-visible fields and call its
 * package-visible and protected handlers directly, which works because it sits in the same
 * package.
 */
public class HouseDetailActivity$$ViewBinder<T extends com.dornetec.android.chs.activity.main.HouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures the final target, not view, so
    // reassigning view later doesn't change which method a click calls.
    View view;
    // The description string only feeds the error raised when the id isn't in the inflated
    // hierarchy. The exception stops binding at that point, and fields bound before it stay set.
    view = finder.findRequiredView(source, R.id.pb_image_loader, "field 'mImgLoaderPb'");
    // castView checks the found view against the field's declared type, a ProgressBar here, and
    // fails with the same kind of description on a mismatch.
    target.mImgLoaderPb = finder.castView(view, R.id.pb_image_loader, "field 'mImgLoaderPb'");
    view = finder.findRequiredView(source, R.id.scrollView_detail, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView_detail, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.in_top_two_top, "field 'rl_topbar'");
    target.rl_topbar = finder.castView(view, R.id.in_top_two_top, "field 'rl_topbar'");
    // rl_back is both a field and a click target, so its description names both. Its listener
    // calls topBackClick2, which finishes the activity.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'topBackClick2'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run, so a fast double tap calls the handler once. The flag is shared by all such
    // listeners, so a tap on another bound view in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBackClick2();
      }
    });
    // Title text inside the included top bar; the activity sets it to the detail title in
    // initView.
    view = finder.findRequiredView(source, R.id.in_top_two_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.in_top_two_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.rl_select_right, "field 'mRlSelectRight'");
    target.mRlSelectRight = finder.castView(view, R.id.rl_select_right, "field 'mRlSelectRight'");
    view = finder.findRequiredView(source, R.id.vp_img, "field 'mVpImg'");
    target.mVpImg = finder.castView(view, R.id.vp_img, "field 'mVpImg'");
    view = finder.findRequiredView(source, R.id.tv_img_num, "field 'mTvImgNum'");
    target.mTvImgNum = finder.castView(view, R.id.tv_img_num, "field 'mTvImgNum'");
    view = finder.findRequiredView(source, R.id.iv_home_house_mask, "field 'mIvHomeHouseMask'");
    target.mIvHomeHouseMask = finder.castView(view, R.id.iv_home_house_mask, "field 'mIvHomeHouseMask'");
    view = finder.findRequiredView(source, R.id.tv_room_name, "field 'mTvRoomName'");
    target.mTvRoomName = finder.castView(view, R.id.tv_room_name, "field 'mTvRoomName'");
    view = finder.findRequiredView(source, R.id.tv_room_type, "field 'mTvRoomType'");
    target.mTvRoomType = finder.castView(view, R.id.tv_room_type, "field 'mTvRoomType'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_price_rent, "field 'mTvPriceRent'");
    target.mTvPriceRent = finder.castView(view, R.id.tv_price_rent, "field 'mTvPriceRent'");
    view = finder.findRequiredView(source, R.id.tv_type_pay, "field 'mTvTypePay'");
    target.mTvTypePay = finder.castView(view, R.id.tv_type_pay, "field 'mTvTypePay'");
    view = finder.findRequiredView(source, R.id.tv_tv_type_let, "field 'mTvLetType'");
    target.mTvLetType = finder.castView(view, R.id.tv_tv_type_let, "field 'mTvLetType'");
    view = finder.findRequiredView(source, R.id.tv_type_decorating, "field 'mTvDecorationType'");
    target.mTvDecorationType = finder.castView(view, R.id.tv_type_decorating, "field 'mTvDecorationType'");
    view = finder.findRequiredView(source, R.id.tv_direction, "field 'mTvDirection'");
    target.mTvDirection = finder.castView(view, R.id.tv_direction, "field 'mTvDirection'");
    view = finder.findRequiredView(source, R.id.tv_floor, "field 'mFloor'");
    target.mFloor = finder.castView(view, R.id.tv_floor, "field 'mFloor'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'");
    target.mTvArea = finder.castView(view, R.id.tv_area, "field 'mTvArea'");
    view = finder.findRequiredView(source, R.id.tv_house_no, "field 'mTvHouseNo'");
    target.mTvHouseNo = finder.castView(view, R.id.tv_house_no, "field 'mTvHouseNo'");
    view = finder.findRequiredView(source, R.id.house_collect_number_tv, "field 'mHouseCollectNumTv'");
    target.mHouseCollectNumTv = finder.castView(view, R.id.house_collect_number_tv, "field 'mHouseCollectNumTv'");
    // The collect button also drives houseCollectClick, which checks login and the machine code
    // before it sends the collect request.
    view = finder.findRequiredView(source, R.id.house_collect_but, "field 'mHouseCollectBut' and method 'houseCollectClick'");
    target.mHouseCollectBut = finder.castView(view, R.id.house_collect_but, "field 'mHouseCollectBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.houseCollectClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_configurations, "field 'mLlConfigurations'");
    target.mLlConfigurations = finder.castView(view, R.id.ll_configurations, "field 'mLlConfigurations'");
    view = finder.findRequiredView(source, R.id.gv_configurations, "field 'mGvConfigurations'");
    target.mGvConfigurations = finder.castView(view, R.id.gv_configurations, "field 'mGvConfigurations'");
    // setShowMore switches the configuration grid between its first four items and the full list.
    view = finder.findRequiredView(source, R.id.ll_show_more, "field 'mLl_show_more' and method 'setShowMore'");
    target.mLl_show_more = finder.castView(view, R.id.ll_show_more, "field 'mLl_show_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShowMore();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_more, "field 'mTvShowMore'");
    target.mTvShowMore = finder.castView(view, R.id.tv_show_more, "field 'mTvShowMore'");
    view = finder.findRequiredView(source, R.id.ll_liubai, "field 'mLlliubai'");
    target.mLlliubai = finder.castView(view, R.id.ll_liubai, "field 'mLlliubai'");
    view = finder.findRequiredView(source, R.id.tv_personal_status_requirement, "field 'mTvPersonalStatusRequirement'");
    target.mTvPersonalStatusRequirement = finder.castView(view, R.id.tv_personal_status_requirement, "field 'mTvPersonalStatusRequirement'");
    view = finder.findRequiredView(source, R.id.tv_male_requirement, "field 'mTvMaleRequirement'");
    target.mTvMaleRequirement = finder.castView(view, R.id.tv_male_requirement, "field 'mTvMaleRequirement'");
    view = finder.findRequiredView(source, R.id.tv_addtional_desc, "field 'mTvAddtionalDesc'");
    target.mTvAddtionalDesc = finder.castView(view, R.id.tv_addtional_desc, "field 'mTvAddtionalDesc'");
    view = finder.findRequiredView(source, R.id.SubStationName1, "field 'mSubStationName1'");
    target.mSubStationName1 = finder.castView(view, R.id.SubStationName1, "field 'mSubStationName1'");
    view = finder.findRequiredView(source, R.id.SubStationName2, "field 'mSubStationName2'");
    target.mSubStationName2 = finder.castView(view, R.id.SubStationName2, "field 'mSubStationName2'");
    view = finder.findRequiredView(source, R.id.SubStationName3, "field 'mSubStationName3'");
    target.mSubStationName3 = finder.castView(view, R.id.SubStationName3, "field 'mSubStationName3'");
    // Full-screen image pager and its container, shown and hidden together by the activity's image
    // click listeners.
    view = finder.findRequiredView(source, R.id.vp_big_img, "field 'mViewPagerBigImg'");
    target.mViewPagerBigImg = finder.castView(view, R.id.vp_big_img, "field 'mViewPagerBigImg'");
    view = finder.findRequiredView(source, R.id.ll_big_img, "field 'mLlBigImg'");
    target.mLlBigImg = finder.castView(view, R.id.ll_big_img, "field 'mLlBigImg'");
    // Both customer-service views, this icon and rl_kehudianhua below, share the call handler,
    // which opens the dialer.
    view = finder.findRequiredView(source, R.id.iv_kefudianhua, "field 'mIvkefudianhua' and method 'call'");
    target.mIvkefudianhua = finder.castView(view, R.id.iv_kefudianhua, "field 'mIvkefudianhua'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_kehudianhua, "field 'rl_kehudianhua' and method 'call'");
    target.rl_kehudianhua = finder.castView(view, R.id.rl_kehudianhua, "field 'rl_kehudianhua'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    // The next three ids get listeners only and no field, but the layout must still contain each
    // of them or bind fails.
    view = finder.findRequiredView(source, R.id.in_top_two_back, "method 'topBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.house_inventory_layout, "method 'houseInventoryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.houseInventoryClick();
      }
    });
    // backOnClick is also called from onBackPressed, so this view and the back key share one path.
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "method 'backOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null, in the same order. The click listeners stay
   * attached to the views, and the listener-only ids have nothing to clear.
   */
  @Override
  public void unbind(T target) {
    target.mImgLoaderPb = null;
    target.scrollView = null;
    target.rl_topbar = null;
    target.rl_back = null;
    target.mTitleTv = null;
    target.mRlSelectRight = null;
    target.mVpImg = null;
    target.mTvImgNum = null;
    target.mIvHomeHouseMask = null;
    target.mTvRoomName = null;
    target.mTvRoomType = null;
    target.mTvAddress = null;
    target.mTvPriceRent = null;
    target.mTvTypePay = null;
    target.mTvLetType = null;
    target.mTvDecorationType = null;
    target.mTvDirection = null;
    target.mFloor = null;
    target.mTvArea = null;
    target.mTvHouseNo = null;
    target.mHouseCollectNumTv = null;
    target.mHouseCollectBut = null;
    target.mLlConfigurations = null;
    target.mGvConfigurations = null;
    target.mLl_show_more = null;
    target.mTvShowMore = null;
    target.mLlliubai = null;
    target.mTvPersonalStatusRequirement = null;
    target.mTvMaleRequirement = null;
    target.mTvAddtionalDesc = null;
    target.mSubStationName1 = null;
    target.mSubStationName2 = null;
    target.mSubStationName3 = null;
    target.mViewPagerBigImg = null;
    target.mLlBigImg = null;
    target.mIvkefudianhua = null;
    target.rl_kehudianhua = null;
  }
}
