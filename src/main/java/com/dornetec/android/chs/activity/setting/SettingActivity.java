/*
 * Shows the settings screen and handles its four rows: back to the main screen, about us, feedback
 * and log out. Logging out first asks the user to confirm. It then asks the server about this
 * device's machine code through checkUserMachineCode, and the reply decides whether only local
 * state is cleared or a logout request is also sent. Both paths mark the local user record as
 * logged out and reset the phone and lodger id held by InnjiaApplication. onResume and onPause
 * report the page to the analytics agent.
 */
package com.dornetec.android.chs.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.BaseActivity;
import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.activity.main.MainActivity;
import com.dornetec.android.chs.model.UserModel;
import com.dornetec.android.chs.model.db.UserDBModel;
import com.dornetec.android.chs.service.UserService;
import com.dornetec.android.chs.utils.AlertDialog;
import com.dornetec.android.chs.utils.LocalDBUtils;
import com.dornetec.android.chs.utils.Tools;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills this field, so it is null before that call.
     */
    @Bind(R.id.in_top_two_title)
    TextView mTvTitleMiddle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView, which writes to mTvTitleMiddle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitleMiddle.setText("设置");
    }

    /**
     * One handler serves all four rows and tells them apart by view id. Ids not listed in the
     * switch are ignored.
     */
    @OnClick({R.id.rl_about_us,R.id.rl_feedback,R.id.rl_quit,R.id.rl_login_back_personal})
    public void setOnClick(View v){
        switch (v.getId()){
            case R.id.rl_about_us:
                skipActivity(AboutUsActivity.class, null);
                break;
            case R.id.rl_feedback:
                skipActivity(FeedbackActivity.class,null);
                break;
            case R.id.rl_quit:
                quit();
                break;
            case R.id.rl_login_back_personal:
                skipActivity(MainActivity.class, null);
                // Only this branch calls finish(), which removes the settings screen once
                // MainActivity has been started.
                finish();
                break;
        }
    }

    /**
     * 退出登录
     *
     */
    public void quit() {
        // Nothing is cleared until the user presses the confirm button, because all the work runs
        // inside that button's listener.
        new AlertDialog(this).builder().setMsg(
                getString(R.string.confirm_quit_current))
                .setPositiveButton(getString(R.string.confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                /**
                                 * 退出登录前判断机身码是否在数据库中
                                 * 如果在，退到登录
                                 * 如果不在，需要调用logout接口
                                 */

                                UserService userService = restAdapter.create(UserService.class);
                                // Sends the token held by the application, a fixed 0 and the
                                // machine code. The Integer in the reply picks the branch below,
                                // and a value other than 0 or 1 changes nothing.
                                userService.checkUserMachineCode(InnjiaApplication.getInstance().getmJsonWebToken(), 0, InnjiaApplication.getInstance().getMachineCode(), new Callback<Integer>() {
                                    @Override
                                    public void success(Integer integer, Response response) {
                                        // For result 0 only local state is cleared and no logout
                                        // request is sent. The record is updated before the phone
                                        // is blanked, because updateUser receives the phone number
                                        // read here.
                                        if (integer == 0) {
                                            LocalDBUtils dbUtils = new LocalDBUtils();
                                            UserDBModel userDBModel =dbUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                                            if(userDBModel != null){
                                                UserModel userModel = new UserModel();
                                                userModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                                                userModel.setLogout(true);
                                                dbUtils.updateUser(userModel);
                                            }
                                            InnjiaApplication.getInstance().setmPhone("");
                                            InnjiaApplication.getInstance().setLodgerID(0);
                                            // The login screen opens only when the user confirms
                                            // this second dialog, and the settings screen is not
                                            // finished.
                                            new AlertDialog(SettingActivity.this).builder().setMsg(
                                                   getString(R.string.another_login)).setPositiveButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(SettingActivity.this,LoginActivity.class);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                        } else if (integer == 1) {
                                            // For result 1 the local record is marked logged out
                                            // if one exists, and then the server logout is called
                                            // as well.
                                            LocalDBUtils dbUtils = new LocalDBUtils();
                                            UserDBModel userDBModel =dbUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                                            if(userDBModel == null){
                                                // With no local record the login screen opens at
                                                // once. The logout request below still runs, and its
                                                // success then leaves the login screen showing.
                                                skipActivity(LoginActivity.class, null);
                                            }else{
                                                UserModel userModel = new UserModel();
                                                userModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                                                userModel.setLogout(true);
                                                dbUtils.updateUser(userModel);
                                            }

                                            // The phone is still set at this point, because it is
                                            // blanked only in the success callback. The request
                                            // therefore carries the current phone and registration
                                            // id.
                                            UserService userService = restAdapter.create(UserService.class);
                                            userService.logout(InnjiaApplication.getInstance().getmJsonWebToken(), InnjiaApplication
                                                    .getInstance().getmPhone(),InnjiaApplication.getInstance().getRegistrationId(),new Callback<Integer>() {
                                                @Override
                                                public void success(Integer in, Response response) {
                                                    // On success the phone, the lodger id and the saved
                                                    // avatar URL are reset. This matches what result 0
                                                    // does locally, plus the avatar.
                                                    InnjiaApplication.getInstance().setmPhone("");
                                                    InnjiaApplication.getInstance().setLodgerID(0);
                                                    InnjiaApplication.getInstance().sharedPreferencesEdit(
                                                            "avatarUrl", "");
                                                    // userDBModel is the record read before the request
                                                    // was sent, not a fresh lookup. MainActivity opens
                                                    // only if that record existed.
                                                    if (userDBModel != null) {
                                                        skipActivity(MainActivity.class,null);
                                                    }
                                                }

                                                // On failure nothing is reset: the phone, lodger id
                                                // and avatar stay as they were, although the local
                                                // record was already marked logged out.
                                                @Override
                                                public void failure(RetrofitError error) {
                                                    // 退出失败
                                                    Toast.makeText(SettingActivity.this,R.string.quit_error,Toast.LENGTH_SHORT).show();
                                                }
                                            });

                                        }
                                    }

                                    // A network failure on the machine code check leaves all local
                                    // and stored state as it was.
                                    @Override
                                    public void failure(RetrofitError error) {
                                        Tools.showTips(SettingActivity.this,"网络错误");
                                    }
                                });

                            }
                        }).setNegativeButton(getString(R.string.cancel),
                        new View.OnClickListener() {
                            // The body is empty, so cancelling changes no state in this class.
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here must match the one given to onPageEnd in onPause, so the
        // analytics agent can pair the start and the end.
        MobclickAgent.onPageStart("设置");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置");
        MobclickAgent.onPause(this);
    }
}
