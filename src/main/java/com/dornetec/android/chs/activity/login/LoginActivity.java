/*
 * Phone-number login screen: the user enters a mobile number, requests an SMS code, types the
 * 4-character code and taps next. sendRegVCode checks the number and asks UserService to send the
 * SMS. It keeps the server's answer as the expected code, together with the number it went to, and
 * starts a 60-second countdown on the code button (timerRunnable on timerHandler) that blocks a
 * resend. next runs checkPhone and then checkCode. A matching code leads to getUserBasic, which
 * logs the lodger in, saves the user locally and on the application object, then opens the main
 * screen or, for a new lodger, personal settings.
 */
package com.dornetec.android.chs.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.BaseActivity;
import com.dornetec.android.chs.activity.main.MainActivity;
import com.dornetec.android.chs.activity.personaldata.PersonalSettingActivity;
import com.dornetec.android.chs.model.LodgerUserLoginResponse;
import com.dornetec.android.chs.model.db.UserDBModel;
import com.dornetec.android.chs.service.UserService;
import com.dornetec.android.chs.utils.BitmapUtils;
import com.dornetec.android.chs.utils.LocalDBUtils;
import com.dornetec.android.chs.utils.Tools;
import com.dornetec.android.chs.view.TipTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 用户登录页
 */
public class LoginActivity extends BaseActivity {
    @Bind(R.id.et_phone) EditText mEtPhone;
    @Bind(R.id.ed_code) EditText mEdCode;
    @Bind(R.id.btn_code) Button mBtnGetCode;
    @Bind(R.id.tv_tips) TipTextView mTvTips;

    private boolean flag = true;
    /**
     * Seconds left on the resend countdown; 0 or less allows a new code request, and setmIvBack
     * sets -1 when leaving the screen.
     */
    private int restTime = 0;
    private int timerInterval = 1000;
    public static final int MSG_RECEIVED_CODE = 1;
    private Handler timerHandler = new Handler();
    /**
     * Holds the code returned by the last successful SMS request; checkCode compares the typed
     * code against it.
     */
    private String Code = "";
    private String codePhone; // the phone that Code was sent to

    /**
     * One countdown tick: it shows the remaining seconds on the disabled gray button, decrements,
     * and reposts itself every timerInterval ms while time remains. When the count reaches exactly
     * 0, the button is re-enabled with its normal text and background. Starting from 60, the first
     * tick shows 60s and leaves 59, and the tick that leaves 58, about one second in, calls
     * hideSimpleProgress.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            mBtnGetCode.setText(String.valueOf(restTime) + "s");
            mBtnGetCode.setClickable(false);
            mBtnGetCode.setBackgroundResource(R.color.gray);
            restTime--;
            if (restTime == 58 ) {
                hideSimpleProgress();
            }
            if (restTime > 0) {
                timerHandler.postDelayed(this, timerInterval);
            } else if (restTime == 0) {
                mBtnGetCode.setClickable(true);
                mBtnGetCode.setText(R.string.get_code);
                mBtnGetCode.setBackgroundResource(R.drawable.corners_bg_skyblue);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
    }

    /**
     * Leaving the screen: setting restTime to -1 and removing the pending tick stop the countdown
     * before unbind nulls mBtnGetCode, which the tick would otherwise touch.
     */
    @OnClick(R.id.rl_login_back_personal)
    public void setmIvBack() {
        restTime = -1;
        timerHandler.removeCallbacks(timerRunnable);
        ButterKnife.unbind(this);
        skipActivity(MainActivity.class, null);
        finish();
    }

    /**
     * 获取客人基本信息
     */
    public void getUserBasic(final String phone) {
        // The progress indicator stays up for the whole request and is hidden on each outcome
        // below, in the avatar case only after the image load ends.
        showSimpleProgress();
        UserService userService = restAdapter.create(UserService.class);
        // Sends the phone with the application's registration id and machine code; the answer
        // arrives on the callback below.
        userService.lodgerLogin(phone,
                InnjiaApplication.getInstance().getRegistrationId(),
                InnjiaApplication.getInstance().getMachineCode(),
                new Callback<LodgerUserLoginResponse>() {
                    @Override
                    public void success(final LodgerUserLoginResponse lodgerUserLoginResponse,
                                        Response response) {
                        //存入本地数据库
                        LocalDBUtils dbUtils = new LocalDBUtils();
                        // Reuses the stored row for this phone if there is one, otherwise creates
                        // a new model; isLogout is cleared either way before saving.
                        UserDBModel model = dbUtils.selectUser(phone);
                        if (model == null) {
                            model = new UserDBModel();
                        }
                        model.phone = phone;
                        model.isLogout = false;
                        model.save();
                        // 持久化用户数据
                        InnjiaApplication.getInstance().setmPhone(phone);
                        // The token and lodger id from the response are kept on the application
                        // object; sendRegVCode reads the token back for later SMS requests.
                        InnjiaApplication.getInstance().setmJsonWebToken(lodgerUserLoginResponse.getJsonWebToken());
                        InnjiaApplication.getInstance().setLodgerID(lodgerUserLoginResponse.getLodgerId());
                        // An existing lodger goes to MainActivity, after caching the avatar if the
                        // response has one; a new lodger opens PersonalSettingActivity with
                        // isFirst set.
                        if (lodgerUserLoginResponse.isExists()) {
                            //这判断是否有头像
                            if (lodgerUserLoginResponse.getAvatarUrl() != null) {
                                ImageLoader.getInstance().displayImage(lodgerUserLoginResponse.getAvatarUrl(),
                                        new ImageView(LoginActivity.this), new ImageLoadingListener() {
                                            @Override
                                            public void onLoadingStarted(String imageUri, View view) { }

                                            @Override
                                            public void onLoadingFailed(String imageUri, View view,
                                                                        FailReason failReason) {
                                                // A failed avatar load still completes the login,
                                                // but no avatar string is written.
                                                hideSimpleProgress();
                                                skipActivity(MainActivity.class, null);
                                            }

                                            @Override
                                            public void onLoadingComplete(String imageUri, View view,
                                                                          Bitmap loadedImage) {
                                                // The loaded avatar itself: loading it again here
                                                // would fetch it on the main thread.
                                                String avatarUrl = BitmapUtils.bitmapToBase64(loadedImage);
                                                InnjiaApplication.getInstance().sharedPreferencesEdit("avatarUrl",
                                                        avatarUrl);
                                                hideSimpleProgress();
                                                skipActivity(MainActivity.class, null);
                                            }

                                            @Override
                                            public void onLoadingCancelled(String imageUri, View view) {
                                                Bitmap bitmapAvatarUrl = ImageLoader.getInstance().
                                                        loadImageSync(lodgerUserLoginResponse.getAvatarUrl());
                                                // A load that fails here stores no avatar.
                                                String avatarUrl = bitmapAvatarUrl == null ? ""
                                                        : BitmapUtils.bitmapToBase64(bitmapAvatarUrl);
                                                InnjiaApplication.getInstance().sharedPreferencesEdit("avatarUrl",
                                                        avatarUrl);
                                                hideSimpleProgress();
                                                skipActivity(MainActivity.class, null);
                                            }
                                        }
                                );
                            } else {
                                hideSimpleProgress();
                                skipActivity(MainActivity.class, null);
                            }
                        } else {
                            Intent intent = new Intent(LoginActivity.this, PersonalSettingActivity.class);
                            intent.putExtra("isFirst", true);
                            hideSimpleProgress();
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Nothing is stored on failure, so the user can tap next again with the
                        // same code.
                        hideSimpleProgress();
                        Toast.makeText(LoginActivity.this, R.string.login_fail, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.btn_next)
    public void next() {
        // checkCode runs only for a well-formed number; its boolean result is not used here.
        if (checkPhone()) {
            checkCode();
        }
    }

    @OnClick(R.id.btn_code)
    public void getCode() {
        sendRegVCode();
    }

    /**
     * 校验输入的4位验证码
     */
    public boolean checkCode() {
        // Returns true whenever a 4-character code was entered, whether or not it matched; only a
        // match starts the login.
        boolean ret = false;
        String code = this.mEdCode.getText().toString();
        String telephone_number = this.mEtPhone.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            if (code.length() == 4) {
                // Both the code and the phone must equal what the last successful SMS request
                // used, so changing the number after requesting a code is rejected.
                if (Code.equals(code) && telephone_number.equals(codePhone)) {
                    // 执行注册/登录操作
                    getUserBasic(telephone_number);
                } else {
                    mTvTips.showTips(R.string.code_no_match);
                }
                flag = false;
                ret = true;
            } else {
                mTvTips.showTips(R.string.code_no_match);
                mEdCode.requestFocus();
            }
        } else {
            mTvTips.showTips(R.string.input_code);
            mEdCode.requestFocus();
        }
        return ret;
    }

    /***
     * 检测手机号码格式
     */
    public boolean checkPhone() {
        boolean ret = false;
        String telephone_number = mEtPhone.getText().toString();
        // The checks run in a fixed order: empty gives input_phone, any length other than 11 gives
        // input_right_phone, and only then is the pattern tried.
        if (telephone_number.length() == 0) {
            mTvTips.showTips(R.string.input_phone);
        } else {
            if (telephone_number.length() != 11) {
                mTvTips.showTips(R.string.input_right_phone);
            } else {
                // Accepts 11-digit numbers starting with one of the listed 13x, 14x, 15x, 17x or
                // 18x prefixes; for example, 13812345678 passes and 12812345678 does not. Because
                // a length of exactly 11 is already required, a passing number can never carry the
                // optional 0, 86 or 17951 prefix.
                if (!telephone_number.matches("^(0|86|17951)?(13[0-9]|15[012356789]|17[0678]|18[0-9]|14[57])[0-9]{8}$")) {
                    mTvTips.showTips(R.string.input_right_phone);
                } else {
                    ret = true;
                }
            }
        }
        return ret;
    }

    private void sendRegVCode() {
        // While a countdown runs (restTime above 0), the tap is ignored without any message.
        if (restTime <= 0) {
            // The number is read once here, so the callback records the number the code was
            // actually sent to even if the field changes meanwhile.
            String phoneNumber = mEtPhone.getText().toString();
            if (checkPhone()) {
                showSimpleProgress();
                UserService userService = restAdapter.create(UserService.class);
                // Sends the current JSON web token, the number and the constant 1; the callback
                // stores the response body as the expected code, and a body of "0" is handled as
                // an error.
                userService.sendSMS(InnjiaApplication.getInstance().getmJsonWebToken(),
                        phoneNumber, 1, new Callback<String>() {
                    @Override
                    public void success(String code, Response response) {
                        hideSimpleProgress();
                        if (isFinishing()) {
                            return; // login was left before the answer, and its views are unbound
                        }
                        // A "0" answer resets the button to its ready state and restTime to 0, so
                        // another request is allowed at once.
                        if ("0".equals(code)) {
                            mTvTips.showTips(R.string.get_code_error);
                            mBtnGetCode.setClickable(true);
                            mBtnGetCode.setText(R.string.get_code);
                            mBtnGetCode.setBackgroundResource(R.drawable.corners_bg_skyblue);
                            restTime = 0;
                        } else {
                            Code = code;
                            codePhone = phoneNumber;
                            // Starts the 60-second countdown; the first tick is posted with no
                            // delay.
                            restTime = 60;
                            mTvTips.showTips(R.string.send_code_success);
                            timerHandler.postDelayed(timerRunnable, 0);
                            mEdCode.requestFocus();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        hideSimpleProgress();
                        if (isFinishing()) {
                            return;
                        }
                        Tools.showTips(LoginActivity.this, getString(R.string.internet_error));
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the normal back handling and then the same exit as the back row, which stops the
        // timer, unbinds the views and opens MainActivity.
        super.onBackPressed();
        setmIvBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录");
        MobclickAgent.onPause(this);
    }
}
