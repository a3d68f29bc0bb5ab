/*
 * Shows the confirmation screen after an appointment is made and sends back navigation to the page
 * that opened it. onCreate inflates the layout, binds the annotated views, reveals the inventory
 * block and then styles it in initView with the time_line3 image and a shared highlight colour on
 * all three tip labels. The on-screen back control and the system back key both go through
 * backOnClick, which reads the "abovePage" extra to pick the page to reopen, while the confirm
 * button goes to MainActivity. onResume and onPause pair the analytics page and session calls
 * under one page name.
 */
package com.dornetec.android.chs.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.BaseActivity;

public class AppointSucceedActivity extends BaseActivity{

    @Bind(R.id.in_top_two_title)
    TextView mTopTitle;

    @Bind(R.id.house_inventory_top_img) //上部的图片
    ImageView mTopImg;

    @Bind(R.id.house_inventory_one_tip_tv)
    TextView mOneTipTv;

    @Bind(R.id.house_inventory_two_tip_tv)
    TextView mTwoTipTv;

    @Bind(R.id.house_inventory_three_tip_tv)
    TextView mThreeTipTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_succeed);
        // Binding must come after setContentView because the views are looked up in the content
        // just set; initView runs after it so the fields are no longer null.
        ButterKnife.bind(this);

        // ll_inventory has no bound field, so it is found directly and made visible.
        findViewById(R.id.ll_inventory).setVisibility(View.VISIBLE);
        initView();
    }
    private void initView(){
        mTopTitle.setText(R.string.appoint_succeed_title);

        mTopImg.setBackgroundResource(R.mipmap.time_line3);
        mOneTipTv.setTextColor(getResources().getColor(R.color.colorFF624C));
        mTwoTipTv.setTextColor(getResources().getColor(R.color.colorFF624C));
        mThreeTipTv.setTextColor(getResources().getColor(R.color.colorFF624C));

    }


    /**
     * "houseDetail" reopens HouseDetailActivity with the room id held by the application object,
     * "houseInventory" goes through skipActivity, and any other value opens nothing. In every case
     * popActivity is then called twice, each time on whatever the application reports as the
     * current activity.
     */
    @OnClick(R.id.rl_login_back_personal)
    void backOnClick(){
        if (getIntent().getStringExtra("abovePage").equals("houseDetail")){
            Intent intent = new Intent(this, HouseDetailActivity.class);
            intent.putExtra("room_id",InnjiaApplication.getInstance().getmRoomID());
            startActivity(intent);
        }

        else if (getIntent().getStringExtra("abovePage").equals("houseInventory")){

            skipActivity(HouseInventoryActivity.class,null);
        }
        InnjiaApplication.getInstance().popActivity(InnjiaApplication.getInstance().currentActivity());
        InnjiaApplication.getInstance().popActivity(InnjiaApplication.getInstance().currentActivity());
    }

    @OnClick(R.id.appoint_succeed_but)
    void finishOnClick(){
        skipActivity(MainActivity.class,null);
    }

    /**
     * System back takes the same path as the on-screen back control, so the page choice and the
     * two pops apply there too instead of a plain finish.
     */
    @Override
    public void onBackPressed() {
        backOnClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("预约进度"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page and session opened in onResume under the same page name, keeping each
        // start matched by an end.
        MobclickAgent.onPageEnd("预约进度");
        MobclickAgent.onPause(this);
    }
}
