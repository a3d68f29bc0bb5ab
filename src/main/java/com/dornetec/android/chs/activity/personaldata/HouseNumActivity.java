/*
 * Screen where the user edits a house count and sends it back to the screen that opened it.
 * onCreate inflates the layout, binds the views and then runs initView, which sets up the title
 * bar and fills the EditText from the "houseNum" extra. Tapping the right title text checks for
 * non-empty input and returns it under the same key with RESULT_OK. The back container finishes
 * without setting a result.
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

public class HouseNumActivity extends BaseActivity {


    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.iv_personal)
    ImageView mIvPersonal;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @Bind(R.id.tv_title_name_right)
    TextView mTvTitleNameRight;
    @Bind(R.id.et_house_num)
    EditText mEtHouseNum;
    @Bind(R.id.iv_city_select)
    ImageView mIvCitySelect;
    @Bind(R.id.rl_login_back_personal)
    RelativeLayout mRlLoginBackorPersonal;
    /**
     * Starts as the incoming extra, then submit overwrites it with the edited text.
     */
    private String mHouseNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_num);
        // Binding must come after setContentView so the views exist, and before initView, which
        // uses them.
        ButterKnife.bind(this);
        initView();


    }

    private void initView() {
        mTvLogin.setVisibility(View.GONE);
        mIvPersonal.setVisibility(View.GONE);
        mIvBack.setVisibility(View.VISIBLE);
        mIvCitySelect.setVisibility(View.GONE);
        mTvTitleMiddle.setText("房源分布(套数)");
        mTvTitleNameRight.setText("完成");

        // The value is null when the caller sent no extra. TextUtils.isEmpty treats null and ""
        // the same, so the field stays blank in both cases.
        mHouseNum = getIntent().getStringExtra("houseNum");
        if(!TextUtils.isEmpty(mHouseNum)){//mEtHouseNum设置默认值
            mEtHouseNum.setText(mHouseNum);
        }

    }

    @OnClick(R.id.tv_title_name_right)
    public void submit() {
        mHouseNum = mEtHouseNum.getText().toString();

        // Empty input shows a toast and keeps the screen open with no result set.
        if(TextUtils.isEmpty(mHouseNum)){
            Toast.makeText(this, R.string.room_num_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // Uses the same key as the incoming extra, so the caller reads the result the way it
        // passed the value in.
        intent.putExtra("houseNum",mHouseNum);
        setResult(RESULT_OK,intent);
        finish();

    }

    @OnClick(R.id.rl_login_back_personal)
    public void setmIvBack() {
        // No result is set here, so the caller gets Android's default RESULT_CANCELED.
        ButterKnife.unbind(this);
        finish();
    }
}
