/*
 * Collects feedback text and posts it to the server, but only after the server confirms the
 * session's machine code. sendFeed builds a GuestBook from the input and shows progress, then
 * calls checkUserMachineCode. A result of 1 chains into addFeedback. A result of 0 marks the local
 * user as logged out, clears the phone and lodger ID held by the application, and shows a dialog
 * that leads to LoginActivity. Both back controls and system back go to MainActivity and finish.
 * The back layout and system back also unbind the views first.
 */
package com.dornetec.android.chs.activity.message;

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

import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.BaseActivity;
import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.activity.main.MainActivity;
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

public class FeedbackActivity extends BaseActivity{

    /**
     * These fields are package-private so the generated binder in the same package can assign
     * them. They are valid only between bind and unbind.
     */
    @Bind(R.id.in_top_two_title)
    TextView mTvTitleMiddle;
    @Bind(R.id.feed_edit_content)
    EditText mFeedContentEditText;

    /**
     * Rebuilt on every send and read later by the machine-code callback. If send is tapped again
     * before that callback runs, the request posts whichever GuestBook was built last.
     */
    private GuestBook feedback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must come after setContentView, because the binder searches the inflated layout.
        // initView needs the fields this call sets.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        mTvTitleMiddle.setText(R.string.feedback);
    }

    @OnClick(R.id.in_top_two_back)
    public void topBack(){
        // Unlike setmIvBack, this path leaves the views bound while the activity finishes.
        skipActivity(MainActivity.class, null);
        finish();
    }

    @OnClick(R.id.feed_button_send)
    public void sendFeed(){
        // Only zero-length text is rejected. Input such as "   " passes and is sent as is.
        if (TextUtils.isEmpty(mFeedContentEditText.getText())){
            Toast.makeText(this, R.string.input_feedback_content, Toast.LENGTH_LONG).show();
        }else{
            feedback = new GuestBook();
            feedback.setCustomerType(0);
            // Taken from the application-wide lodger ID, which the forced-logout branch below
            // resets to 0.
            feedback.setCustomerID(InnjiaApplication.getInstance().getLodgerID());
            feedback.setCustomerRemark(mFeedContentEditText.getText().toString()); //反馈内容
            // Hidden again by the check's failure callback, by a result other than 1 and by both
            // outcomes of addFeedback.
            showSimpleProgress();

            int type = 0;
            final UserService userService = restAdapter.create(UserService.class);
            // Result 0 takes the forced-logout path and 1 posts the feedback. Any other value ends
            // the flow with nothing further than hiding the progress.
            userService.checkUserMachineCode(InnjiaApplication.getInstance().getmJsonWebToken(), type,
                    InnjiaApplication.getInstance().getMachineCode(), new Callback<Integer>() {
                        @Override
                        public void success(Integer integer, Response response) {
                            if (integer != 1) {
                                FeedbackActivity.this.hideSimpleProgress();
                            }
                            // The local record is updated only when the database holds a user for
                            // the current phone. The update carries just the phone and the logout
                            // flag.
                            if (integer == 0) {
                                LocalDBUtils dbUtils = new LocalDBUtils();
                                UserDBModel user = dbUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                                if (user != null){
                                    UserModel newUser = new UserModel();
                                    newUser.setPhone(InnjiaApplication.getInstance().getmPhone());
                                    newUser.setLogout(true);
                                    dbUtils.updateUser(newUser);
                                }

                                // Cleared only after the lookup and update above, which both read
                                // getmPhone. Clearing first would look up the empty phone instead.
                                InnjiaApplication.getInstance().setmPhone("");
                                InnjiaApplication.getInstance().setLodgerID(0);
                                // The dialog cannot be cancelled, so its button is the only way
                                // out. The button starts LoginActivity but does not finish this
                                // activity.
                                new AlertDialog(FeedbackActivity.this).builder()
                                        .setMsg(FeedbackActivity.this.getString(R.string.another_login))
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(FeedbackActivity.this, LoginActivity.class);
                                                FeedbackActivity.this.startActivity(intent);
                                            }
                                        }).setCancelable(false).show();
                            }else if (integer == 1) {
                                UserService userService = restAdapter.create(UserService.class);
                                userService.addFeedback(InnjiaApplication.getInstance().getmJsonWebToken(), feedback, new Callback<Boolean>() {
                                    @Override
                                    public void success(Boolean aBoolean, Response response) {
                                        FeedbackActivity.this.hideSimpleProgress();
                                        // On true the input is cleared so the same text is not
                                        // sent twice; after back has unbound the views there is
                                        // none. On false the text stays for a retry.
                                        if (aBoolean){
                                            Toast.makeText(FeedbackActivity.this, R.string.send_success, Toast.LENGTH_SHORT).show();
                                            if (FeedbackActivity.this.mFeedContentEditText != null) {
                                                FeedbackActivity.this.mFeedContentEditText.setText("");
                                            }
                                        }else{
                                            FeedbackActivity.this.hideSimpleProgress();
                                            Toast.makeText(FeedbackActivity.this, R.string.send_error, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        FeedbackActivity.this.hideSimpleProgress();
                                        Toast.makeText(FeedbackActivity.this, R.string.send_error, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                        @Override
                        public void failure(RetrofitError error) {
                            // A failed check never reaches addFeedback. The feedback is not sent
                            // and the typed text stays in the field.
                            FeedbackActivity.this.hideSimpleProgress();
                            Tools.showTips(FeedbackActivity.this, "网络错误");
                        }
                    });
        }
    }

    @OnClick(R.id.ll_feedback)
    public void hidekeybord() {
        // Tapping the feedback layout's background dismisses the soft keyboard through the
        // inherited helper.
        hide_keyboard();
    }

    @OnClick(R.id.rl_login_back_personal)
    public void setmIvBack() {
        // Unbinding first nulls the bound fields. Any callback that arrives after this must
        // null-check a view before using it, as the addFeedback success branch does.
        ButterKnife.unbind(this);
        skipActivity(MainActivity.class, null);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first. The same unbind-and-go-to-MainActivity path as the
        // back layout then runs, so system back also lands on MainActivity.
        super.onBackPressed();
        setmIvBack();
    }
}
