/*
 * Connects the views in PersonalSettingActivity's layout to its fields and click handlers, and
 * clears those fields again. bind looks up each id in source through the Finder and casts it to
 * the field's type. For clickable ids it also attaches a debouncing listener that calls one of the
 * activity's handler methods. unbind nulls the same sixteen fields afterwards. bind must run
 * before any field or handler is used; the activity does this by calling ButterKnife.bind(this)
 * right after setContentView.
 */
package com.dornetec.android.chs.activity.personaldata;

import android.view.View;

import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

// Generated code from Butter Knife. Do not modify!
public class PersonalSettingActivity$$ViewBinder<T extends com.dornetec.android.chs.activity.personaldata.PersonalSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, and castView fails when the view
   * does not fit the field's type. Each description string names the field or method involved, so
   * a layout that drops or retypes one of these ids fails here at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view just found
    // before the variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.img_user_head, "field 'mIvUserHead' and method 'selectUserHead'");
    target.mIvUserHead = finder.castView(view, R.id.img_user_head, "field 'mIvUserHead'");
    // Butter Knife's DebouncingOnClickListener ignores clicks that follow each other in quick
    // succession, so a double tap runs the handler once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectUserHead();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_user_name, "field 'mTvUserName' and method 'enterInputUserNameView'");
    target.mTvUserName = finder.castView(view, R.id.iv_user_name, "field 'mTvUserName'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.enterInputUserNameView();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_user_sex, "field 'mIvUserSex' and method 'selectUserSex'");
    target.mIvUserSex = finder.castView(view, R.id.iv_user_sex, "field 'mIvUserSex'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectUserSex();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_user_age, "field 'mTvUserAge' and method 'selectAge'");
    target.mTvUserAge = finder.castView(view, R.id.iv_user_age, "field 'mTvUserAge'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectAge();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_user_isMarrying, "field 'mIsMarrying' and method 'selectMarry'");
    target.mIsMarrying = finder.castView(view, R.id.iv_user_isMarrying, "field 'mIsMarrying'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectMarry();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_user_occupation, "field 'mTvUserOccupation' and method 'userTrade'");
    target.mTvUserOccupation = finder.castView(view, R.id.iv_user_occupation, "field 'mTvUserOccupation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.userTrade();
        }
      });
    view = finder.findRequiredView(source, R.id.quit, "field 'mQuit' and method 'quit'");
    target.mQuit = finder.castView(view, R.id.quit, "field 'mQuit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.quit();
        }
      });
    view = finder.findRequiredView(source, R.id.save, "field 'mSave' and method 'save'");
    target.mSave = finder.castView(view, R.id.save, "field 'mSave'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.save();
        }
      });
    // tv_phone and selected_layout get fields only, with no click handler; the wheels and title
    // below are the same.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTv_phone'");
    target.mTv_phone = finder.castView(view, R.id.tv_phone, "field 'mTv_phone'");
    view = finder.findRequiredView(source, R.id.selected_layout, "field 'selected_layout'");
    target.selected_layout = finder.castView(view, R.id.selected_layout, "field 'selected_layout'");
    // ll_blank is both a field and clickable; tapping it calls blankClick, which hides the picker
    // panel.
    view = finder.findRequiredView(source, R.id.ll_blank, "field 'mLlBlank' and method 'blankClick'");
    target.mLlBlank = finder.castView(view, R.id.ll_blank, "field 'mLlBlank'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.blankClick();
        }
      });
    view = finder.findRequiredView(source, R.id.per_sex_select, "field 'mSexWl'");
    target.mSexWl = finder.castView(view, R.id.per_sex_select, "field 'mSexWl'");
    view = finder.findRequiredView(source, R.id.per_age_select, "field 'mAgeWl'");
    target.mAgeWl = finder.castView(view, R.id.per_age_select, "field 'mAgeWl'");
    view = finder.findRequiredView(source, R.id.per_marry_select, "field 'mMarryWl'");
    target.mMarryWl = finder.castView(view, R.id.per_marry_select, "field 'mMarryWl'");
    view = finder.findRequiredView(source, R.id.per_occupation_select, "field 'mOccupationWl'");
    target.mOccupationWl = finder.castView(view, R.id.per_occupation_select, "field 'mOccupationWl'");
    view = finder.findRequiredView(source, R.id.in_top_two_title, "field 'mTopTitleText'");
    target.mTopTitleText = finder.castView(view, R.id.in_top_two_title, "field 'mTopTitleText'");
    // wlOk, wlCancel and rl_login_back_personal get a click handler but no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.wlOk, "method 'ok'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ok();
        }
      });
    view = finder.findRequiredView(source, R.id.wlCancel, "method 'btnCancel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btnCancel();
        }
      });
    // rl_login_back_personal runs submit, the same path the back key takes through the activity's
    // onBackPressed.
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "method 'submit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
  }

  /**
   * Clears exactly the fields that bind assigns, one for one. The listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mIvUserHead = null;
    target.mTvUserName = null;
    target.mIvUserSex = null;
    target.mTvUserAge = null;
    target.mIsMarrying = null;
    target.mTvUserOccupation = null;
    target.mQuit = null;
    target.mSave = null;
    target.mTv_phone = null;
    target.selected_layout = null;
    target.mLlBlank = null;
    target.mSexWl = null;
    target.mAgeWl = null;
    target.mMarryWl = null;
    target.mOccupationWl = null;
    target.mTopTitleText = null;
  }
}
