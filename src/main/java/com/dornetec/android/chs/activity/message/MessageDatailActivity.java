/*
 * Shows the text of one message passed in the launching intent. Before marking the message read,
 * it sends the session token, a type of 0 and the machine code to checkUserMachineCode. A reply of
 * 0 flags the stored user row as logged out, clears the phone and lodger id in the application
 * object, and shows a non-cancelable another_login dialog leading to the login screen. A reply of
 * 1 sends the read mark for the message id. The back area unbinds the views and finishes, while
 * resume and pause report this page to MobclickAgent.
 */
package com.dornetec.android.chs.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.BaseActivity;
import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.model.UserModel;
import com.dornetec.android.chs.model.db.UserDBModel;
import com.dornetec.android.chs.service.UserService;
import com.dornetec.android.chs.utils.AlertDialog;
import com.dornetec.android.chs.utils.LocalDBUtils;
import com.dornetec.android.chs.utils.Tools;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MessageDatailActivity extends BaseActivity {
    @Bind(R.id.in_top_two_title)
    TextView mTvTitleMiddle;
    @Bind(R.id.tv_message_detail)
    TextView tvMessageDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_datail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitleMiddle.setText(R.string.my_messages);
        tvMessageDetail.setText(getIntent().getStringExtra("message_content"));
        // A default of -1 means the extra was absent. The machine-code check still runs, but
        // setMessageIsRead then sends nothing.
        int messageId = getIntent().getIntExtra("messageId", -1);
        checkUserMachineCode(messageId);
    }

    private void checkUserMachineCode(final int messageId) {
        int type = 0;
        UserService userService = restAdapter.create(UserService.class);
        userService.checkUserMachineCode(
                InnjiaApplication.getInstance().getmJsonWebToken(),
                type,
                InnjiaApplication.getInstance().getMachineCode(),
                new Callback<Integer>() {
                    @Override
                    public void success(Integer integer, Response response) {
                        // Replies other than 0 and 1 take neither branch, so no logout happens and
                        // the message stays unread.
                        if (integer == 0) {
                            LocalDBUtils dbUtils = new LocalDBUtils();
                            UserDBModel userDBModel = dbUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                            // The logout flag is written only if a row exists for the current
                            // phone. The in-memory phone and lodger id are cleared in either case.
                            if (userDBModel != null) {
                                UserModel userModel = new UserModel();
                                userModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                                userModel.setLogout(true);
                                dbUtils.updateUser(userModel);
                            }
                            InnjiaApplication.getInstance().setmPhone("");
                            InnjiaApplication.getInstance().setLodgerID(0);
                            new AlertDialog(MessageDatailActivity.this).builder()
                                    .setMsg(MessageDatailActivity.this.getString(R.string.another_login))
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The dialog can't be dismissed any other way, so this
                                            // button is the only exit. It opens the login screen
                                            // without finishing this activity.
                                            Intent intent = new Intent(MessageDatailActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                        }
                                    })
                                    .setCancelable(false).show();
                        } else if (integer == 1) {
                            setMessageIsRead(messageId);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On a network failure only a tip is shown and the read mark is never
                        // sent.
                        Tools.showTips(MessageDatailActivity.this, "网络错误");
                    }
                }
        );
    }

    private void setMessageIsRead(int messageId) {
        if (messageId != -1) {
            UserService userService = restAdapter.create(UserService.class);
            userService.setMessageIsRead(
                    InnjiaApplication.getInstance().getmJsonWebToken(),
                    messageId,
                    new Callback<Integer>() {
                        @Override
                        public void success(Integer integer, Response response) {
                        }

                        @Override
                        public void failure(RetrofitError error) {
                        }
                    }
            );
        }

    }

    @OnClick(R.id.rl_login_back_personal)
    public void setmIvBack() {
        // Unbinding first sets the bound text fields to null, so nothing may touch mTvTitleMiddle
        // or tvMessageDetail after this call.
        ButterKnife.unbind(this);
        MessageDatailActivity.this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The onPageStart/onPageEnd pair times this page and the onResume/onPause pair times the
        // session. Each pair has to stay matched across resume and pause.
        MobclickAgent.onPageStart("我的消息");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的消息");
        MobclickAgent.onPause(this);
    }
}
