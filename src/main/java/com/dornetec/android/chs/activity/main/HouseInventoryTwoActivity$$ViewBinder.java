/*
 * Binds the HouseInventoryTwoActivity layout to that activity for ButterKnife. bind looks up each
 * required view in source and casts it into the matching field of the target. For clickable views
 * it also attaches a debouncing listener that calls the target's handler method, and unbind clears
 * the same fields. The activity calls bind after setContentView, because every lookup is required
 * and one missing id fails the whole binding. The generic T lets this binder serve the activity or
 * any subclass of it.
 */
package com.dornetec.android.chs.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

import widget.WheelView;

public class HouseInventoryTwoActivity$$ViewBinder<T extends com.dornetec.android.chs.activity.main.HouseInventoryTwoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup, so at each step the field and its click
   * listener refer to the same view instance.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the binding target, for the exception ButterKnife raises when the
    // id is absent from source, so it should match the field or method it describes.
    view = finder.findRequiredView(source, R.id.in_top_two_title, "field 'mTopTitleTv'");
    target.mTopTitleTv = finder.castView(view, R.id.in_top_two_title, "field 'mTopTitleTv'");
    view = finder.findRequiredView(source, R.id.house_inventory_top_img, "field 'mTopImg'");
    target.mTopImg = finder.castView(view, R.id.house_inventory_top_img, "field 'mTopImg'");
    // A view that is both a field and a click target is looked up once, with a description naming
    // both, then cast for the field and given a listener.
    view = finder.findRequiredView(source, R.id.house_inventory_sex_img, "field 'mSexImg' and method 'sexOnClick'");
    target.mSexImg = finder.castView(view, R.id.house_inventory_sex_img, "field 'mSexImg'");
    // DebouncingOnClickListener ignores clicks that come too soon after one it has just handled,
    // so a quick double tap on the gender image toggles it once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_blank, "field 'mLinearLayoutBlank' and method 'blankClick'");
    target.mLinearLayoutBlank = finder.castView(view, R.id.ll_blank, "field 'mLinearLayoutBlank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blankClick();
      }
    });
    view = finder.findRequiredView(source, R.id.inventory_name_et, "field 'mAppointName'");
    target.mAppointName = finder.castView(view, R.id.inventory_name_et, "field 'mAppointName'");
    // The date view is an EditText in the activity; castView casts it to whatever type the field
    // declares.
    view = finder.findRequiredView(source, R.id.appoint_date_tv, "field 'mAppointDateTv' and method 'appointDateOnClick'");
    target.mAppointDateTv = finder.castView(view, R.id.appoint_date_tv, "field 'mAppointDateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appointDateOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.check_in_time_tv, "field 'mCheckInTimeTv' and method 'checkInTimeOnClick'");
    target.mCheckInTimeTv = finder.castView(view, R.id.check_in_time_tv, "field 'mCheckInTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkInTimeOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.inventory_comment_et, "field 'mCommentEt'");
    target.mCommentEt = finder.castView(view, R.id.inventory_comment_et, "field 'mCommentEt'");
    view = finder.findRequiredView(source, R.id.wl_select_check_in_time, "field 'mCheckInTimeWl'");
    target.mCheckInTimeWl = finder.castView(view, R.id.wl_select_check_in_time, "field 'mCheckInTimeWl'");
    view = finder.findRequiredView(source, R.id.wl_select_date, "field 'mAppointTimeWl'");
    target.mAppointTimeWl = finder.castView(view, R.id.wl_select_date, "field 'mAppointTimeWl'");
    view = finder.findRequiredView(source, R.id.appoint_date_wl, "field 'mAppointDateWl'");
    target.mAppointDateWl = finder.castView(view, R.id.appoint_date_wl, "field 'mAppointDateWl'");
    view = finder.findRequiredView(source, R.id.appoint_select_layout, "field 'mAppointSelectLayout'");
    target.mAppointSelectLayout = finder.castView(view, R.id.appoint_select_layout, "field 'mAppointSelectLayout'");
    view = finder.findRequiredView(source, R.id.house_inventory_two_tip_tv, "field 'mTwoTopTv'");
    target.mTwoTopTv = finder.castView(view, R.id.house_inventory_two_tip_tv, "field 'mTwoTopTv'");
    view = finder.findRequiredView(source, R.id.rent_stage_layout, "field 'mRentStageLayout' and method 'chooseRentStage'");
    target.mRentStageLayout = finder.castView(view, R.id.rent_stage_layout, "field 'mRentStageLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseRentStage();
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox_rent_stage, "field 'mCheckboxRentStage'");
    target.mCheckboxRentStage = finder.castView(view, R.id.checkbox_rent_stage, "field 'mCheckboxRentStage'");
    // From here on the views are bound only for clicks. The submit, cancel, ok, whole-layout and
    // back views have no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.house_inventory_two_submit_but, "method 'submitOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'cancelBtnOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelBtnOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'okBtnOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okBtnOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.house_inventory_two_all_layout, "method 'allLayoutOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allLayoutOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "method 'backOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
  }

  /**
   * Nulls the fifteen fields that bind assigned, so the activity no longer holds those views; the
   * click listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTopTitleTv = null;
    target.mTopImg = null;
    target.mSexImg = null;
    target.mLinearLayoutBlank = null;
    target.mAppointName = null;
    target.mAppointDateTv = null;
    target.mCheckInTimeTv = null;
    target.mCommentEt = null;
    target.mCheckInTimeWl = null;
    target.mAppointTimeWl = null;
    target.mAppointDateWl = null;
    target.mAppointSelectLayout = null;
    target.mTwoTopTv = null;
    target.mRentStageLayout = null;
    target.mCheckboxRentStage = null;
  }
}
