/*
 * Confirmation screen shown after login. It reads the phone and guestIsPassed extras from its
 * starting intent and adjusts the title bar to show the back arrow and the login_success title. On
 * either exit it hands both values on to MainActivity, and its lifecycle hooks report the page to
 * analytics.
 */
package com.dornetec.android.chs.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.main.MainActivity;

/**
 * 登录成功之后
 */
public class LoginSuccessActivity extends Activity {
    @Bind(R.id.tv_login) TextView mTvLogin;
    @Bind(R.id.rl_login) RelativeLayout mIvPersonal;
    @Bind(R.id.iv_back) ImageView mIvBack;
    @Bind(R.id.rl_login_back_personal) RelativeLayout mRlLoginBackorPersonal;
    @Bind(R.id.tv_title_name_right) TextView mTvCityName;
    @Bind(R.id.iv_city_select) ImageView mIvCitySelect;
    @Bind(R.id.rl_select_right) RelativeLayout mRlSelectRight;
    @Bind(R.id.iv_login_success) ImageView mIvLoginSuccess;
    @Bind(R.id.btn_back_main) Button mBtmBackToMain;
    @Bind(R.id.tv_title_middle) TextView mTvTitleMiddle;

    private String phone;
    private int guestIsPassed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_success);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        phone = getIntent().getStringExtra("phone");
        // Defaults to -1 when the starting intent lacks the extra; backToMain forwards whatever
        // value was read.
        guestIsPassed = getIntent().getIntExtra("guestIsPassed", -1);
        // Hides the login label, the rl_login row and the right selector, and shows the back
        // arrow.
        mTvLogin.setVisibility(View.GONE);
        mIvPersonal.setVisibility(View.GONE);
        mIvBack.setVisibility(View.VISIBLE);
        mRlSelectRight.setVisibility(View.GONE);
        mTvTitleMiddle.setText(R.string.login_success);

    }

    @OnClick(R.id.btn_back_main)
    public void backToMain() {
        // Starts MainActivity with the values read in initView and then finishes, so this screen
        // is removed from the back stack.
        Intent intent = new Intent(LoginSuccessActivity.this, MainActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("guestIsPassed", guestIsPassed);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.rl_login_back_personal)
    public void back() {
        // The back row reuses backToMain, so both exits pass the same extras to MainActivity.
        backToMain();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("登录成功");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录成功");
        MobclickAgent.onPause(this);
    }
}
