/*
 * Lets a logged-in user send a text feedback message. sendFeed checks the text and builds a
 * GuestBook from the stored lodger id and the text. It shows progress, then asks the server
 * whether the stored machine code still matches the session, and posts the feedback only on a
 * match. On a mismatch it marks the local user as logged out, clears the stored phone and lodger
 * id, and shows a non-cancelable dialog that leads to login. Back unbinds the views and finishes.
 */
package com.dornetec.android.chs.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.dornetec.android.chs.model.GuestBook;
import com.dornetec.android.chs.model.UserModel;
import com.dornetec.android.chs.model.db.UserDBModel;
import com.dornetec.android.chs.service.UserService;
import com.dornetec.android.chs.utils.AlertDialog;
import com.dornetec.android.chs.utils.LocalDBUtils;
import com.dornetec.android.chs.utils.Tools;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FeedbackActivity extends BaseActivity {


    @Bind(R.id.in_top_two_title)
    TextView mTvTitleMiddle;
    @Bind(R.id.feed_edit_content)
    EditText mFeedContentEditText;
    /**
     * sendFeed builds this before the first request, and the nested callback reads it. A second
     * send before the first finishes replaces it.
     */
    private GuestBook feedback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitleMiddle.setText(R.string.feedback);
    }


    @OnClick(R.id.feed_button_send)
    public void sendFeed() {


        // isEmpty is true only for zero length, so text made only of spaces is sent.
        if (TextUtils.isEmpty(mFeedContentEditText.getText())) {
            //弹出输入的留言内容是不能为空
            Toast.makeText(this, R.string.input_feedback_content, Toast.LENGTH_LONG).show();
        } else {
            feedback = new GuestBook();
            feedback.setCustomerType(0);
            feedback.setCustomerID(InnjiaApplication.getInstance().getLodgerID());
            feedback.setCustomerRemark(mFeedContentEditText.getText().toString());
            //将数据发送给后台
            showSimpleProgress();
            int type = 0;
            UserService userService = restAdapter.create(UserService.class);
            // Two chained async calls. The check returns 0 for a mismatch and 1 for a match.
            // addFeedback runs only on 1, and any other value only hides the progress.
            userService.checkUserMachineCode(InnjiaApplication.getInstance().getmJsonWebToken(), type,
                    InnjiaApplication.getInstance().getMachineCode(), new Callback<Integer>() {
                        @Override
                        public void success(Integer integer, Response response) {
                            if (integer != 1) {
                                hideSimpleProgress();
                            }

                            // The local record is updated only if a user with the stored phone
                            // exists.
                            if (integer == 0) {
                                //当前登录的用户与机器码不匹配
                                LocalDBUtils dbUtils = new LocalDBUtils();
                                UserDBModel user = dbUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                                if (user != null) {
                                    UserModel model = new UserModel();
                                    model.setPhone(InnjiaApplication.getInstance().getmPhone());
                                    model.setLogout(true);
                                    // Marks that stored user as logged out by matching the phone.
                                    dbUtils.updateUser(model);
                                }
                                // The session values are cleared whether or not a local record was
                                // found.
                                InnjiaApplication.getInstance().setmPhone("");
                                InnjiaApplication.getInstance().setLodgerID(0);
                                // setCancelable(false) makes the button the only way on. The
                                // button opens the login screen and leaves this activity beneath
                                // it.
                                new AlertDialog(FeedbackActivity.this).builder().setMsg(getString(R.string.another_login)).setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(FeedbackActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }).setCancelable(false).show();
                            } else if (integer == 1) {
                                //当前登录的用户与机器码匹配
                                UserService userService = restAdapter.create(UserService.class);
                                userService.addFeedback(InnjiaApplication.getInstance().getmJsonWebToken(), feedback, new Callback<Boolean>() {
                                    @Override
                                    public void success(Boolean result, Response response) {
                                        hideSimpleProgress();
                                        if (result) {
                                            Toast.makeText(FeedbackActivity.this, R.string.send_success, Toast.LENGTH_SHORT).show();
                                            // The text is cleared only on success. On false or
                                            // failure it stays so the user can send again. After
                                            // back has unbound the views there is none to clear.
                                            if (mFeedContentEditText != null) {
                                                mFeedContentEditText.setText("");
                                            }
                                        } else {
                                            hideSimpleProgress();
                                            Toast.makeText(FeedbackActivity.this, R.string.send_error, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        // On a failed post the progress is hidden and an error
                                        // toast is shown.
                                        hideSimpleProgress();
                                        Toast.makeText(FeedbackActivity.this, R.string.send_error, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A failed check never reaches addFeedback. The user gets a network
                            // error tip, and nothing is sent.
                            hideSimpleProgress();
                            Tools.showTips(FeedbackActivity.this, "网络错误");
                        }
                    });
        }
    }

    @OnClick(R.id.ll_feedback)
    public void hidekeybord() {
        // hide_keyboard is inherited from BaseActivity.
        hide_keyboard();
    }

    @OnClick(R.id.rl_login_back_personal)
    public void setmIvBack() {
        // Unbinds before finishing, so both fields are null while the screen closes.
        ButterKnife.unbind(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. Then setmIvBack unbinds the views the same way the
        // back area does.
        super.onBackPressed();
        setmIvBack();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd and onPause below under the same page name.
        MobclickAgent.onPageStart("意见反馈"); //统计页面
        MobclickAgent.onResume(this);		//统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("意见反馈");
        MobclickAgent.onPause(this);
    }
}
