/*
 * Edits a single name value. It receives the current value in the "name" intent extra and shows it
 * in an edit field. When the user confirms with non-empty text, it returns that text as the "name"
 * extra of a RESULT_OK result and closes. onCreate binds the views before initView, which reads
 * them. initView hides the title-bar button tied to submit and shows tv_submit, so the layout as
 * set up reaches only submit1. The back area closes without setting a result, so the caller gets a
 * canceled result.
 */
package com.dornetec.android.chs.activity.personaldata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dornetec.android.chs.R;

public class NameActivity extends Activity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @Bind(R.id.tv_title_name_right)
    TextView mTvTitleNameRight;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.rl_login)
    RelativeLayout mIvPersonal;
    @Bind(R.id.iv_city_select)
    ImageView mIvCitySelect;
    @Bind(R.id.rl_login_back_personal)
    RelativeLayout mRlLoginBackorPersonal;
    /**
     * Holds the name: first the incoming extra, then the text read at confirm time.
     */
    private String mName;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        ButterKnife.bind(this);
        // initView needs the fields that bind set on the line above.
        initView();
        Log.e("class", "onCreate: "+this.getClass().getSimpleName());
    }

    private void initView() {
        // Hides the title-bar parts this screen does not use, leaving back, the title and
        // tv_submit.
        mTvLogin.setVisibility(View.GONE);
        mIvPersonal.setVisibility(View.GONE);
        mIvBack.setVisibility(View.VISIBLE);
        mIvCitySelect.setVisibility(View.GONE);
        mTvTitleMiddle.setText("称呼");
        mTvTitleNameRight.setVisibility(View.GONE);
        mTvSubmit.setVisibility(View.VISIBLE);
        // A missing extra gives null, which TextUtils.isEmpty treats as empty. The field then
        // keeps its layout default.
        mName = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(mName)) {
            mEtName.setText(mName);
        }
    }

    @OnClick(R.id.tv_title_name_right)
    public void submit() {
        Log.e("tag", "submit1:修改姓名 点击完成");
        // The text is taken untrimmed, so "  " counts as non-empty and is returned as the name.
        mName = mEtName.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            Toast.makeText(this, R.string.name_empty, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("name", mName);
            // Empty input never gets here: it shows a toast and keeps the screen open.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    @OnClick(R.id.tv_submit)
    public void submit1() {
        Log.e("tag", "submit1:修改姓名 点击完成1");
        // A tap after back has unbound the views (the screen is closing) does nothing.
        if (mEtName == null) {
            return;
        }
        mName = mEtName.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            Toast.makeText(this, R.string.name_empty, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("name", mName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    @OnClick(R.id.rl_login_back_personal)
    public void setmIvBack() {
        // Unbinding nulls all bound fields before finish runs.
        ButterKnife.unbind(this);
        finish();
    }
    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onResume pair with onPageEnd and onPause below. Both calls must use the
        // same page name for the page to be tracked.
        MobclickAgent.onPageStart("姓名"); //统计页面
        MobclickAgent.onResume(this);		//统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("姓名");
        MobclickAgent.onPause(this);
    }
}
