/*
 * Edits a detailed address on a screen opened for a result. initView fills in the header and
 * pre-fills the input from the "compAddress" extra. submit returns the non-empty text under the
 * same key with RESULT_OK and finishes. The back layout unbinds and finishes without calling
 * setResult, so the caller gets Android's default cancelled result.
 */
package com.dornetec.android.chs.activity.personaldata;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.BaseActivity;

public class CompAddressActivity extends BaseActivity {

    @Bind(R.id.iv_personal)
    ImageView mIvPersonal;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @Bind(R.id.tv_title_name_right)
    TextView mTvTitleNameRight;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.et_comp_address)
    EditText mEtCompAddress;
    @Bind(R.id.iv_city_select)
    ImageView mIvCitySelect;
    @Bind(R.id.rl_login_back_personal)
    RelativeLayout mRlLoginBackorPersonal;

    private String mCompAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_address);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Sets up the shared header for this screen: it hides the login text, personal icon and
        // city selector, and shows the back arrow.
        mTvLogin.setVisibility(View.GONE);
        mIvPersonal.setVisibility(View.GONE);
        mIvBack.setVisibility(View.VISIBLE);
        mIvCitySelect.setVisibility(View.GONE);
        mTvTitleMiddle.setText("详细地址");
        mTvTitleNameRight.setText("完成");
        mCompAddress = getIntent().getStringExtra("compAddress");
        // A missing or empty extra leaves the input blank rather than setting null text.
        if (!TextUtils.isEmpty(mCompAddress)) {
            mEtCompAddress.setText(mCompAddress);
        }
    }

    @OnClick(R.id.tv_title_name_right)
    public void submit() {
        mCompAddress = mEtCompAddress.getText().toString();
        // Only zero-length input is refused. Whitespace-only text is returned as the address.
        if (TextUtils.isEmpty(mCompAddress)) {
            Toast.makeText(this, R.string.room_detail_empty, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            // Uses the same key as the incoming extra, so the caller can read the result and pass
            // it back unchanged next time.
            intent.putExtra("compAddress", mCompAddress);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.rl_login_back_personal)
    public void setmIvBack() {
        // Finishes without a result, so any edits made to the input are discarded.
        ButterKnife.unbind(this);
        finish();
    }
}
