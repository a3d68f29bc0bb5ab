/*
 * Connects NameActivity's layout to its fields and click handlers. bind looks up each required
 * view by id in source, casts it to the type of its field and stores it on target. Three of those
 * views also get click listeners that call submit, submit1 and setmIvBack. unbind sets the same
 * nine fields back to null but leaves the listeners on their views. bind must run before any
 * activity code reads the fields.
 */
package com.dornetec.android.chs.activity.personaldata;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

public class NameActivity$$ViewBinder<T extends com.dornetec.android.chs.activity.personaldata.NameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in source, and its message uses the description
    // string. So a layout that lacks any of these ids fails in bind instead of leaving a field
    // null.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    // The rl_login view goes into mIvPersonal. The field name does not match the id, so match by
    // id when changing the layout.
    view = finder.findRequiredView(source, R.id.rl_login, "field 'mIvPersonal'");
    target.mIvPersonal = finder.castView(view, R.id.rl_login, "field 'mIvPersonal'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    view = finder.findRequiredView(source, R.id.tv_title_name_right, "field 'mTvTitleNameRight' and method 'submit'");
    target.mTvTitleNameRight = finder.castView(view, R.id.tv_title_name_right, "field 'mTvTitleNameRight'");
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'submit1'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit1();
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.iv_city_select, "field 'mIvCitySelect'");
    target.mIvCitySelect = finder.castView(view, R.id.iv_city_select, "field 'mIvCitySelect'");
    // This view both fills a field and triggers setmIvBack, which unbinds. After that tap the
    // field is null while this listener stays on the view.
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "field 'mRlLoginBackorPersonal' and method 'setmIvBack'");
    target.mRlLoginBackorPersonal = finder.castView(view, R.id.rl_login_back_personal, "field 'mRlLoginBackorPersonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmIvBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here. Listeners set in bind stay live, which is why activity
    // handlers may run with null fields.
    target.mTvLogin = null;
    target.mIvPersonal = null;
    target.mIvBack = null;
    target.mTvTitleMiddle = null;
    target.mTvTitleNameRight = null;
    target.mTvSubmit = null;
    target.mEtName = null;
    target.mIvCitySelect = null;
    target.mRlLoginBackorPersonal = null;
  }
}
