/*
 * Shows an about page. onCreate binds the views and sets the title, then asks the server for the
 * about content, passing the stored web token. The answer's text goes into mTvDesc. The request is
 * asynchronous through Retrofit callbacks, so the description keeps its layout text until the
 * answer arrives. A failed request shows only a toast.
 */
package com.dornetec.android.chs.activity.setting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.BaseActivity;
import com.dornetec.android.chs.model.AboutUs;
import com.dornetec.android.chs.service.UserService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.in_top_two_title)
    TextView mTvTitleMiddle;
    @Bind(R.id.iv_log_url)
    ImageView mIvLogUrl;
    @Bind(R.id.tv_version)
    TextView mTvVersion;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitleMiddle.setText("关于我们");
        initDate();
    }

    private void initDate() {
        // restAdapter is inherited from BaseActivity. create builds a UserService client each time
        // this runs.
        UserService userService = restAdapter.create(UserService.class);
        userService.getAboutUs(InnjiaApplication.getInstance().getmJsonWebToken(), new Callback<AboutUs>() {
            @Override
            public void success(AboutUs aboutUs, Response response) {
                // A null body leaves the description as it was.
                if (aboutUs != null) {
                    mTvDesc.setText(aboutUs.getContent());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Every failure kind gives the same toast, and the request is not repeated.
                Toast.makeText(AboutUsActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //返回
    @OnClick(R.id.rl_login_back_personal)
    public void back(){
        finish();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd and onPause below under the same page name.
        MobclickAgent.onPageStart("关于我们"); //统计页面
        MobclickAgent.onResume(this);		//统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于我们");
        MobclickAgent.onPause(this);
    }
}
