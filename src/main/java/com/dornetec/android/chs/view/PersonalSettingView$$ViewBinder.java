/*
 * Connects the three child views of a PersonalSettingView for ButterKnife. bind looks up each id
 * under source, casts the view to the field's type and assigns it to the target. unbind sets the
 * same three fields back to null.
 */
package com.dornetec.android.chs.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

public class PersonalSettingView$$ViewBinder<T extends PersonalSettingView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing, so the
        // inflated layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.tv_user_info, "field 'mTvUserInfoTitle'");
        target.mTvUserInfoTitle = finder.castView(view, R.id.tv_user_info, "field 'mTvUserInfoTitle'");
        view = finder.findRequiredView(source, R.id.tv_user_info_content, "field 'mTvUserInfoContent'");
        target.mTvUserInfoContent = finder.castView(view, R.id.tv_user_info_content, "field 'mTvUserInfoContent'");
        view = finder.findRequiredView(source, R.id.iv_user_info_input, "field 'mIvUserInfoInput'");
        target.mIvUserInfoInput = finder.castView(view, R.id.iv_user_info_input, "field 'mIvUserInfoInput'");
    }

    @Override
    public void unbind(final T target) {
        // Clearing the fields lets the target drop its references to the inflated views.
        target.mTvUserInfoTitle = null;
        target.mTvUserInfoContent = null;
        target.mIvUserInfoInput = null;
    }
}
