/*
 * Edits a company name on a screen opened for a result. initView configures the header and
 * pre-fills the input from the "compName" extra. submit sends the non-empty text back under that
 * key with RESULT_OK. The back layout unbinds and finishes without calling setResult, so the
 * caller receives the default cancelled result.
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

public class CompNameActivity extends BaseActivity {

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
    @Bind(R.id.et_comp_name)
    EditText mEtCompName;
    @Bind(R.id.iv_city_select)
    ImageView mIvCitySelect;
    @Bind(R.id.rl_login_back_personal)
    RelativeLayout mRlLoginBackorPersonal;

    private String mCompName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_name);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Hides the login text, personal icon and city selector, and shows the back arrow, so the
        // shared header acts as a plain back bar.
        mTvLogin.setVisibility(View.GONE);
        mIvPersonal.setVisibility(View.GONE);
        mIvBack.setVisibility(View.VISIBLE);
        mIvCitySelect.setVisibility(View.GONE);
        mTvTitleMiddle.setText("公司名称");
        mTvTitleNameRight.setText("完成");

        mCompName = getIntent().getStringExtra("compName");
        // A null or empty extra leaves the input blank.
        if (!TextUtils.isEmpty(mCompName)) {
            mEtCompName.setText(mCompName);
        }
    }

    @OnClick(R.id.tv_title_name_right)
    public void submit() {
        mCompName = mEtCompName.getText().toString();
        // Only zero-length text is rejected. Whitespace-only text is returned as the company name.
        if (TextUtils.isEmpty(mCompName)) {
            Toast.makeText(this, R.string.comp_address_empty, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            // Uses the same key as the incoming extra, so the caller can read the result and
            // pre-fill this screen next time.
            intent.putExtra("compName", mCompName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.rl_login_back_personal)
    public void setmIvBack() {
        // Leaves without a result, so unsaved edits are dropped.
        ButterKnife.unbind(this);
        finish();
    }
}
