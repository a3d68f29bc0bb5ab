/*
 * Runs a profile editing screen: it loads the occupation list and the user's profile from the
 * server, shows them in rows, lets the user change avatar, name, sex, age range, relationship
 * status and occupation, and uploads the result. Every server step first calls
 * checkUserMachineCode; on 0 it marks the local user row logged out, clears the session and offers
 * the login screen, and on 1 it lets the real request go ahead. initView starts getOccupationList,
 * whose success calls getUserDetail, so the occupation names exist before the stored occupation id
 * is matched to a row. Choices are held as numeric codes that savePersonalSetting copies into the
 * shared LodgerUpdateModel. mIsUpdate records that something changed, so leaving the screen asks
 * whether to save. The avatar comes from the camera or gallery, is cropped square, cut to a circle
 * and kept as a Base64 string.
 */
package com.dornetec.android.chs.activity.personaldata;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.soundcloud.android.crop.Crop;
import com.umeng.analytics.MobclickAgent;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.BaseActivity;
import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.activity.main.MainActivity;
import com.dornetec.android.chs.model.LodgerDetailResponse;
import com.dornetec.android.chs.model.LodgerUpdateModel;
import com.dornetec.android.chs.model.LodgerUpdateUserResponse;
import com.dornetec.android.chs.model.Occupation;
import com.dornetec.android.chs.model.UserModel;
import com.dornetec.android.chs.model.db.UserDBModel;
import com.dornetec.android.chs.service.UserService;
import com.dornetec.android.chs.utils.ActionSheetDialog;
import com.dornetec.android.chs.utils.AlertDialog;
import com.dornetec.android.chs.utils.BitmapUtil;
import com.dornetec.android.chs.utils.BitmapUtils;
import com.dornetec.android.chs.utils.Exif;
import com.dornetec.android.chs.utils.ImageUtil;
import com.dornetec.android.chs.utils.LocalDBUtils;
import com.dornetec.android.chs.utils.Tools;
import com.dornetec.android.chs.view.PersonalSettingView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import widget.OnWheelChangedListener;
import widget.WheelView;
import widget.adapters.ArrayWheelAdapter;

public class PersonalSettingActivity extends BaseActivity implements OnWheelChangedListener {

    /**
     * Labels loaded from string arrays in initArray. A 1-based code from the server or a wheel
     * maps to entry code - 1; for example, age range 3 shows ageGroup[2].
     */
    private String[] ageGroup, marryGroup, sexGroup;
    private static final String TAG = "tag";
    @Bind(R.id.img_user_head)
    ImageView mIvUserHead;
    @Bind(R.id.iv_user_name)
    PersonalSettingView mTvUserName;
    @Bind(R.id.iv_user_sex)
    PersonalSettingView mIvUserSex;
    @Bind(R.id.iv_user_age)
    PersonalSettingView mTvUserAge;
    @Bind(R.id.iv_user_isMarrying)
    PersonalSettingView mIsMarrying;
    @Bind(R.id.iv_user_occupation)
    PersonalSettingView mTvUserOccupation;
    @Bind(R.id.quit)
    TextView mQuit;
    @Bind(R.id.save)
    Button mSave;
    @Bind(R.id.tv_phone)
    TextView mTv_phone;
    //    选择控件的布局
    @Bind(R.id.selected_layout)
    LinearLayout selected_layout;

    @Bind(R.id.ll_blank)
    LinearLayout mLlBlank;

    //    选择——年龄控件
    @Bind(R.id.per_age_select)
    WheelView mAgeWl;
    //    选择——性别控件
    @Bind(R.id.per_sex_select)
    WheelView mSexWl;
    //    选择——感情状况控件
    @Bind(R.id.per_marry_select)
    WheelView mMarryWl;
    //    选择——所属行业控件
    @Bind(R.id.per_occupation_select)
    WheelView mOccupationWl;
    @Bind(R.id.in_top_two_title)
    TextView mTopTitleText;
    /**
     * Base64 of the circular avatar, set only after a crop returns. It stays null when no new
     * avatar was picked, and savePersonalSetting then sends an empty string.
     */
    private String strUsehead;  //头像

    // 序号同时用作 startActivityForResult 的请求码
    private enum ITEM_ENUM {
        /**
         * onActivityResult maps a request code back with values()[requestCode], so the constant
         * order must stay the same between starting a request and receiving its result. AGE,
         * OCCUPATIONS and IS_MARRYING also serve as curItemEnum, telling ok which picker is open.
         */
        SEX, AGE, OCCUPATIONS, REQUEST_CAMERA, SELECT_FILE, NAME, IS_MARRYING;

    }

    /**
     * mImageUri is the fixed file that the camera writes to and that a gallery image is re-saved
     * to before cropping; after a crop it holds the crop output. mAvatar_destination is the cache
     * file the crop writes into.
     */
    private Uri mImageUri, mAvatar_destination;

    /**
     * Shared instance from LodgerUpdateModel.getInstance(). getUserDetail fills it from the
     * server, and savePersonalSetting overwrites the editable fields before uploading the whole
     * object.
     */
    private LodgerUpdateModel lodgerDetail;

    /**
     * Set by a picker OK, a sex choice, picking an avatar source or returning a different name.
     * submit only offers to save while it is true.
     */
    private boolean mIsUpdate = false;
    /**
     * Codes that are saved in place of the row texts: sex, age range and status are 1-based labels
     * where 0 means none chosen yet, and mOccupationId is an occupation's id from the server.
     */
    private int mAge = 0, mSexIndex = 0, mIsMarryingIndex = 0, mOccupationId = 0;
    private List<Occupation> mOccupationList;
    private String[] mOccupationGroup;
    /**
     * Text and index of the open wheel's current entry, updated by onChanged as the wheel turns;
     * curItemEnum says which row ok should apply them to.
     */
    private String curSelectItemStr;
    private int curSelectItemIndex;
    private ITEM_ENUM curItemEnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_setting);
        ButterKnife.bind(this);
        lodgerDetail = LodgerUpdateModel.getInstance();
        // initView also starts the loading chain getOccupationList then getUserDetail, whose
        // callbacks write into lodgerDetail.
        initView();
    }



    /**
     * Checks the session, then fetches the profile and fills both the rows and lodgerDetail. It
     * runs only from getOccupationList's success, because the occupation row is found by id in
     * mOccupationList.
     */
    private void getUserDetail() {
        int type = 0;
        UserService userService = restAdapter.create(UserService.class);
        userService.checkUserMachineCode(InnjiaApplication.getInstance().getmJsonWebToken(), type, InnjiaApplication.getInstance().getMachineCode(), new Callback<Integer>() {
            @Override
            public void success(Integer integer, Response response) {
                // On 0 the session is ended locally: the user row is flagged logged out if it
                // exists, and the phone and lodger id are cleared before the dialog appears.
                if (integer == 0){
                    LocalDBUtils dbUtils = new LocalDBUtils();
                    UserDBModel userDBModel = dbUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                    if (userDBModel != null) {
                        UserModel userModel = new UserModel();
                        userModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                        userModel.setLogout(true);
                        dbUtils.updateUser(userModel);
                    }
                    InnjiaApplication.getInstance().setmPhone("");
                    InnjiaApplication.getInstance().setLodgerID(0);
                    // Confirming starts the login screen but does not finish this one.
                    new AlertDialog(PersonalSettingActivity.this).builder().setMsg(PersonalSettingActivity.this.getString(R.string.another_login)).setPositiveButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PersonalSettingActivity.this, LoginActivity.class);
                            PersonalSettingActivity.this.startActivity(intent);
                        }
                    }).show();
                }else if (integer == 1){
                    UserService userService = restAdapter.create(UserService.class);
                    // The detail request is keyed by the lodger id from the application singleton,
                    // sent as a string.
                    userService.getUserDetail(InnjiaApplication.getInstance().getmJsonWebToken(), String.valueOf(InnjiaApplication.getInstance().getLodgerID()), new Callback<LodgerDetailResponse>() {
                        @Override
                        public void success(LodgerDetailResponse lodgerDetailResponse, Response response) {

                            // The avatar load hides the progress on failure, completion or
                            // cancellation; the text rows below are filled at once without waiting
                            // for the image.
                            ImageLoader.getInstance().displayImage(lodgerDetailResponse.getAvatarUrl(), mIvUserHead, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    hideSimpleProgress();
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    hideSimpleProgress();
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {
                                    hideSimpleProgress();
                                }
                            });
                            Log.e(TAG, "success: 用户信息 " + new Gson().toJson(lodgerDetailResponse));
                            Log.e(TAG, "success: getMobileNo " + lodgerDetailResponse.getMobileNo());

                            mTv_phone.setText(lodgerDetailResponse.getMobileNo());
                            mTvUserName.setContent(lodgerDetailResponse.getLodgerName());
                            // A coded field is shown only when it lies between 1 and its label
                            // array's length. For example, gender 2 with two labels shows
                            // sexGroup[1] and stores code 2. Otherwise the row keeps its earlier
                            // text and only a log line is written.
                            if (lodgerDetailResponse.getGender() != 0 && lodgerDetailResponse.getGender() > 0 && lodgerDetailResponse.getGender() <= sexGroup.length) {
                                mIvUserSex.setContent(sexGroup[lodgerDetailResponse.getGender() - 1]);
                                mSexIndex = lodgerDetailResponse.getGender();
                            } else {
                                Log.e("Gender", "Gender数组越界");
                            }
                            if (lodgerDetailResponse.getAgeRange() != 0 && lodgerDetailResponse.getAgeRange() > 0 && lodgerDetailResponse.getAgeRange() <= ageGroup.length) {
                                mTvUserAge.setContent(ageGroup[lodgerDetailResponse.getAgeRange() - 1]);
                                mAge = lodgerDetailResponse.getAgeRange();
                            } else {
                                Log.e("AgeRange", "AgeRange数组越界");
                            }
                            if (lodgerDetailResponse.getPersonalStatus() != 0 && lodgerDetailResponse.getPersonalStatus() > 0 && lodgerDetailResponse.getPersonalStatus() <= marryGroup.length) {
                                mIsMarrying.setContent(marryGroup[lodgerDetailResponse.getPersonalStatus() - 1]);
                                mIsMarryingIndex = lodgerDetailResponse.getPersonalStatus();
                            } else {
                                Log.e("PersonalStatus", "PersonalStatus数组越界");
                            }
                            // Only the label is looked up here; mOccupationId is taken from the
                            // response even when no list entry matches, and then the row stays
                            // empty.
                            for (Occupation occupation : mOccupationList) {
                                if (occupation.getId() == lodgerDetailResponse.getOccupationId()) {
                                    mTvUserOccupation.setContent(occupation.getName());
                                    break;
                                }
                            }
                            mOccupationId = lodgerDetailResponse.getOccupationId();
                            // Every response field is copied into the shared model, so the later
                            // update sends the whole record and not only the edited fields.
                            lodgerDetail.setAvatarUrl(lodgerDetailResponse.getAvatarUrl());
                            lodgerDetail.setInsertDate(lodgerDetailResponse.getInsertDate());
                            lodgerDetail.setInsertUser(lodgerDetailResponse.getInsertUser());
                            lodgerDetail.setLodgerName(lodgerDetailResponse.getLodgerName());
                            lodgerDetail.setMessageTime(lodgerDetailResponse.getMessageTime());
                            lodgerDetail.setMobileNo(lodgerDetailResponse.getMobileNo());
                            lodgerDetail.setOccupationName(lodgerDetailResponse.getOccupationName());
                            lodgerDetail.setOpenId(lodgerDetailResponse.getOpenId());
                            lodgerDetail.setRegistDate(lodgerDetailResponse.getRegistDate());
                            lodgerDetail.setRemark(lodgerDetailResponse.getRemark());
                            lodgerDetail.setUpdateDate(lodgerDetailResponse.getUpdateDate());
                            lodgerDetail.setUpdateUser(lodgerDetailResponse.getUpdateUser());
                            lodgerDetail.setAgeRange(lodgerDetailResponse.getAgeRange());
                            lodgerDetail.setFlgDelete(lodgerDetailResponse.getFlgDelete());
                            lodgerDetail.setFlgMessage(lodgerDetailResponse.getFlgMessage());
                            lodgerDetail.setGender(lodgerDetailResponse.getGender());
                            lodgerDetail.setLodgerId(lodgerDetailResponse.getLodgerId());
                            lodgerDetail.setOccupationId(lodgerDetailResponse.getOccupationId());
                            lodgerDetail.setPersonalStatus(lodgerDetailResponse.getPersonalStatus());
                            lodgerDetail.setTypeSource(lodgerDetailResponse.getTypeSource());
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            hideSimpleProgress();
                            Toast.makeText(PersonalSettingActivity.this, R.string.internet_error, Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }

            @Override
            public void failure(RetrofitError error) {
                Tools.showTips(PersonalSettingActivity.this, "网络错误");
            }
        });



    }

    /**
     * Hides the quit link and shows the save button when the isFirst extra is true, closes the
     * picker panel, sets the default sex, then starts loading from the server.
     */
    private void initView() {
        mTopTitleText.setText(R.string.personal_setting);
        boolean data = getIntent().getBooleanExtra("isFirst", false);
        if (data) {
            mQuit.setVisibility(View.GONE);
            mSave.setVisibility(View.VISIBLE);
        }
        initArray();
        selected_layout.setVisibility(View.GONE);
        hideWheelView();
        // Code 1 matches sexGroup[0] shown just below; getUserDetail replaces both when the server
        // gives a gender in range.
        mSexIndex = 1;
        mIvUserSex.setContent(sexGroup[0]);
        getOccupationList();
    }

    /**
     * mOccupationList starts empty so getUserDetail always has a list to walk. mOccupationGroup
     * stays null until the occupation request succeeds.
     */
    private void initArray() {
        mOccupationList = new ArrayList<>();
        ageGroup = getResources().getStringArray(R.array.ageGroup);
        marryGroup = getResources().getStringArray(R.array.maritalstatus);
        sexGroup = getResources().getStringArray(R.array.sex);
    }

    /**
     * Opens the picker panel with only wl visible, filled with group and showing one row. A null
     * or empty group, such as occupations not yet loaded, still sets curItemEnum but opens nothing
     * and only logs.
     */
    private void showSelectItem(WheelView wl, String[] group, ITEM_ENUM itemEnum) {
        curItemEnum = itemEnum;
        if (group != null && group.length >= 1) {
            // Keeps the row's current text when it has one; otherwise it takes the first label.
            if (TextUtils.isEmpty(curSelectItemStr)) {
                curSelectItemStr = group[0];
            }
            hideWheelView();
            wl.setVisibility(View.VISIBLE);
            selected_layout.setVisibility(View.VISIBLE);
            wl.setViewAdapter(new ArrayWheelAdapter<String>(this, group));
            wl.setVisibleItems(1);
            wl.addChangingListener(this);
        } else {
            Log.e("wl", "group is null");
        }
    }

    private void hideWheelView() {
        mSexWl.setVisibility(View.GONE);
        mAgeWl.setVisibility(View.GONE);
        mMarryWl.setVisibility(View.GONE);
        mOccupationWl.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_blank)
    public void blankClick() {
        selected_layout.setVisibility(View.GONE);
        hideWheelView();
    }

    /**
     * Applies the open picker: closes the panel, marks the form as changed, and turns the wheel
     * position into a code and label for the row named by curItemEnum.
     */
    @OnClick(R.id.wlOk)
    public void ok() {
        selected_layout.setVisibility(View.GONE);
        hideWheelView();
        PersonalSettingView myPersonalSettingView = null;
        mIsUpdate = true;

        switch (curItemEnum) {
            case SEX:
                myPersonalSettingView = mIvUserSex;
                mSexIndex = curSelectItemIndex;
                curSelectItemStr = sexGroup[mSexIndex];
                break;
            case AGE:
                myPersonalSettingView = mTvUserAge;
                // Age and status read the wheel directly and add 1. For example, wheel item 2
                // gives mAge 3 and the label ageGroup[2].
                mAge = mAgeWl.getCurrentItem() + 1;
                curSelectItemStr = ageGroup[mAgeWl.getCurrentItem()];
                break;
            case IS_MARRYING:
                myPersonalSettingView = mIsMarrying;
                mIsMarryingIndex = mMarryWl.getCurrentItem() + 1;
                curSelectItemStr = marryGroup[mMarryWl.getCurrentItem()];
                break;
            case OCCUPATIONS:
                myPersonalSettingView = mTvUserOccupation;

                int index = mOccupationWl.getCurrentItem() ;
                if (index < 0 || index > mOccupationGroup.length) {
                    index = 0;
                }
                curSelectItemStr = mOccupationGroup[index];
                // The id is found by comparing names without stopping, so if two occupations share
                // a name the last one wins.
                for (Occupation occupationDetail : mOccupationList) {
                    if (occupationDetail.getName().equals(curSelectItemStr)) {
                        mOccupationId = occupationDetail.getId();
                    }
                }
                break;
            default:
                break;
        }

        // The row is only rewritten when a row was chosen and the label is non-empty.
        if (myPersonalSettingView != null && !TextUtils.isEmpty(curSelectItemStr)) {
            myPersonalSettingView.setContent(curSelectItemStr);
        }
    }

    /**
     * Closes the panel without touching any code or mIsUpdate.
     */
    @OnClick(R.id.wlCancel)
    public void btnCancel() {
        hideWheelView();
        selected_layout.setVisibility(View.GONE);
    }

    /**
     * Makes sure the folder under external storage exists, points mImageUri at a fixed JPEG in it,
     * and lets the user choose camera or gallery. Both routes return through onActivityResult with
     * their enum ordinal as the request code.
     */
    @OnClick(R.id.img_user_head)
    public void selectUserHead() {

        final File folder = new File(Environment.getExternalStorageDirectory(), "/innjia/");
        if (!folder.exists()) {
            // A failed mkdirs is only logged, and the chooser still opens.
            if (!folder.mkdirs()) {
                Log.e("TravellerLog :: ", "Problem creating Image folder");
            }
        }

        mImageUri = null;
        mAvatar_destination = null;
        // The same path is used for every pick, so each new photo overwrites the last one.
        mImageUri = Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/innjia/circle_avatar.jpg");
        final ActionSheetDialog sheetDialog = new ActionSheetDialog(PersonalSettingActivity.this);
        sheetDialog.builder().addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // mIsUpdate is set as soon as a source is chosen, even if the user then backs out
                // of the camera or picker.
                mIsUpdate = true;
                Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                it.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                startActivityForResult(it, ITEM_ENUM.REQUEST_CAMERA.ordinal());
            }
        }).addSheetItem("相册选择", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                mIsUpdate = true;
                Intent intent = getPhotoPickIntent();
                startActivityForResult(intent, ITEM_ENUM.SELECT_FILE.ordinal());
            }
        }).show();
    }

    public Intent getPhotoPickIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        return intent;
    }

    /**
     * Passes the current name under "name"; the NAME branch of onActivityResult reads the result
     * back from the same key.
     */
    @OnClick(R.id.iv_user_name)
    public void enterInputUserNameView() {
        String name = mTvUserName.getContent();
        Intent userNameIntent = new Intent(this, NameActivity.class);
        userNameIntent.putExtra("name", name);
        startActivityForResult(userNameIntent, ITEM_ENUM.NAME.ordinal());
    }

    /**
     * Uses an action sheet instead of the sex wheel. Male sets code 1 and female code 2, and the
     * row shows the string resource rather than a sexGroup label.
     */
    @OnClick(R.id.iv_user_sex)
    public void selectUserSex() {
        final ActionSheetDialog sheetDialog = new ActionSheetDialog(PersonalSettingActivity.this);
        sheetDialog.builder().addSheetItem(getString(R.string.male), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                mIvUserSex.setContent(getString(R.string.male));
                mSexIndex = 1;
                mIsUpdate = true;
            }
        }).addSheetItem(getString(R.string.female), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                mIvUserSex.setContent(getString(R.string.female));
                mSexIndex = 2;
                mIsUpdate = true;
            }
        }).show();
    }

    /**
     * Seeds the picker with the row's text. curSelectItemIndex is reset only when the row is
     * empty; otherwise it keeps the value left by the last wheel used.
     */
    @OnClick(R.id.iv_user_age)
    public void selectAge() {
        curSelectItemStr = mTvUserAge.getContent();
        if (TextUtils.isEmpty(curSelectItemStr)) {
            curSelectItemIndex = 0;
        }
        showSelectItem(mAgeWl, ageGroup, ITEM_ENUM.AGE);
    }

    @OnClick(R.id.iv_user_isMarrying)
    public void selectMarry() {
        curSelectItemStr = mIsMarrying.getContent();
        if (TextUtils.isEmpty(curSelectItemStr)) {
            curSelectItemIndex = 0;
        }
        showSelectItem(mMarryWl, marryGroup, ITEM_ENUM.IS_MARRYING);
    }

    /**
     * Until the occupation list arrives, mOccupationGroup is null and showSelectItem opens
     * nothing.
     */
    @OnClick(R.id.iv_user_occupation)
    public void userTrade() {
        curSelectItemStr = mTvUserOccupation.getContent();
        if (TextUtils.isEmpty(curSelectItemStr)) {
            curSelectItemIndex = 0;
        }
        showSelectItem(mOccupationWl, mOccupationGroup, ITEM_ENUM.OCCUPATIONS);
    }

    /**
     * After the user confirms, checks the session. On 1 it marks the local row logged out and asks
     * the server to log out. On 0 it ends the session locally as getUserDetail does.
     */
    @OnClick(R.id.quit)
    public void quit() {
        new AlertDialog(this).builder().setMsg(getString(R.string.confirm_quit_current))
                .setPositiveButton(getString(R.string.confirm), new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //        检查登录情况
                        int type = 0;
                        UserService userService = restAdapter.create(UserService.class);
                        userService.checkUserMachineCode(InnjiaApplication.getInstance().getmJsonWebToken(), type, InnjiaApplication.getInstance().getMachineCode(), new Callback<Integer>() {
                            @Override
                            public void success(Integer integer, Response response) {
                                if (integer == 0) {
                                    LocalDBUtils dbUtils = new LocalDBUtils();
                                    UserDBModel userDBModel = dbUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                                    if (userDBModel != null) {
                                        UserModel userModel = new UserModel();
                                        userModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                                        userModel.setLogout(true);
                                        dbUtils.updateUser(userModel);
                                    }
                                    InnjiaApplication.getInstance().setmPhone("");
                                    InnjiaApplication.getInstance().setLodgerID(0);
                                    // Unlike getUserDetail's branch, this one also empties the
                                    // Base64 avatar stored under avatarUrl.
                                    InnjiaApplication.getInstance().sharedPreferencesEdit("avatarUrl", "");
                                    new AlertDialog(PersonalSettingActivity.this).builder().setMsg(PersonalSettingActivity.this.getString(R.string.another_login)).setPositiveButton("确定", new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(PersonalSettingActivity.this, LoginActivity.class);
                                            PersonalSettingActivity.this.startActivity(intent);
                                        }
                                    }).show();
                                } else if (integer == 1) {
                                    LocalDBUtils dbUtils = new LocalDBUtils();
                                    UserDBModel userDBModel = dbUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                                    // With no local row it jumps to login, but the logout request
                                    // below is still sent; its success then leaves login showing.
                                    if (userDBModel == null) {
                                        skipActivity(LoginActivity.class, null);
                                    } else {
                                        UserModel userModel = new UserModel();
                                        userModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                                        userModel.setLogout(true);
                                        dbUtils.updateUser(userModel);
                                    }
                                    UserService userService = restAdapter.create(UserService.class);
                                    // Session data is cleared and MainActivity opened (for a local
                                    // row) only when the server logout succeeds. A failure only
                                    // shows a toast.
                                    userService.logout(InnjiaApplication.getInstance().getmJsonWebToken(), InnjiaApplication.getInstance().getmPhone(), InnjiaApplication.getInstance().getRegistrationId(), new Callback<Integer>() {
                                        @Override
                                        public void success(Integer integer, Response response) {
                                            InnjiaApplication.getInstance().setmPhone("");
                                            InnjiaApplication.getInstance().setLodgerID(0);
                                            InnjiaApplication.getInstance().sharedPreferencesEdit("avatarUrl", "");
                                            if (userDBModel != null) {
                                                skipActivity(MainActivity.class, null);
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            Toast.makeText(PersonalSettingActivity.this, R.string.quit_error, Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Tools.showTips(PersonalSettingActivity.this, "网络错误");
                            }
                        });


                    }
                }).setNegativeButton(getString(R.string.cancel), new OnClickListener() {
            // Cancel only closes the dialog.
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * Checks name, age, status and occupation in that order, shows a tip for the first empty row
     * only, and returns false. Sex and avatar are not checked; sex always has its default.
     */
    public boolean checkInfo() {
        if (TextUtils.isEmpty(mTvUserName.getContent())) {
            Tools.showTips(this, "请填写称呼");
        } else if (TextUtils.isEmpty(mTvUserAge.getContent())) {
            Tools.showTips(this, "请选择年龄段");
        } else if (TextUtils.isEmpty(mIsMarrying.getContent())) {
            Tools.showTips(this, "请选择感情状态");
        } else if (TextUtils.isEmpty(mTvUserOccupation.getContent())) {
            Tools.showTips(this, "请选择所属行业");
        } else {
            return true;
        }
        return false;
    }

    /**
     * The save button, shown on first entry, validates and saves straight away without the
     * confirmation dialog or progress that submit uses.
     */
    @OnClick(R.id.save)
    public void save() {
        if (checkInfo()) {
            savePersonalSetting();
        }
    }

    /**
     * Copies the edited codes into lodgerDetail, checks the session, and on 1 uploads the whole
     * model. On success the local user row is updated or inserted as logged in. With a new avatar
     * it loads the returned avatar URL before moving to MainActivity; otherwise it moves there at
     * once.
     */
    private void savePersonalSetting() {
        if (strUsehead != null) {
            lodgerDetail.setAvatar(strUsehead);
        } else {
            // Without a new avatar the model carries an empty string rather than any earlier
            // value.
            lodgerDetail.setAvatar("");
        }
        lodgerDetail.setLodgerName(mTvUserName.getContent());
        // These are the codes kept by getUserDetail, ok and selectUserSex, not the texts shown in
        // the rows.
        lodgerDetail.setGender(mSexIndex);
        lodgerDetail.setAgeRange(mAge);
        lodgerDetail.setPersonalStatus(mIsMarryingIndex);
        lodgerDetail.setOccupationId(mOccupationId);
        lodgerDetail.setRegistrationID("dasfa3242");

//        检查登录情况
        int type = 0;
        UserService userService = restAdapter.create(UserService.class);
        userService.checkUserMachineCode(InnjiaApplication.getInstance().getmJsonWebToken(), type, InnjiaApplication.getInstance().getMachineCode(), new Callback<Integer>() {
            @Override
            public void success(Integer integer, Response response) {
                // The progress that the back prompt shows is hidden by the update's answer, which
                // only result 1 asks for.
                if (integer != 1) {
                    hideSimpleProgress();
                }
                if (integer == 0) {
                    LocalDBUtils dbUtils = new LocalDBUtils();
                    UserDBModel userDBModel = dbUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                    if (userDBModel != null) {
                        UserModel userModel = new UserModel();
                        userModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                        userModel.setLogout(true);
                        dbUtils.updateUser(userModel);
                    }
                    InnjiaApplication.getInstance().setmPhone("");
                    InnjiaApplication.getInstance().setLodgerID(0);
                    new AlertDialog(PersonalSettingActivity.this).builder().setMsg(PersonalSettingActivity.this.getString(R.string.another_login)).setPositiveButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PersonalSettingActivity.this, LoginActivity.class);
                            PersonalSettingActivity.this.startActivity(intent);
                        }
                    }).show();
                } else if (integer == 1) {


        UserService updateUserService = restAdapter.create(UserService.class);
        updateUserService.UpdateUserDetail(InnjiaApplication.getInstance().getmJsonWebToken(), lodgerDetail, new Callback<LodgerUpdateUserResponse>() {
            @Override

            public void success(final LodgerUpdateUserResponse lodgerUpdateUserResponse, Response response) {

                // An error value of 0 is handled as a failed update, and any other value as
                // success.
                if (lodgerUpdateUserResponse.getError() == 0) {
                    hideSimpleProgress();
                    Toast.makeText(PersonalSettingActivity.this, R.string.update_error, Toast.LENGTH_SHORT).show();
                } else {
                    //        修改数据后，更新数据库
                    LocalDBUtils dbUtils = new LocalDBUtils();
                    UserDBModel userDBModel = dbUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                    UserModel userModel = new UserModel();
                    userModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                    userModel.setLogout(false);
                    // Updates the local row when one exists for this phone and inserts it
                    // otherwise; either way it is flagged as not logged out.
                    if (userDBModel != null) {
                        dbUtils.updateUser(userModel);
                    } else {
                        dbUtils.insertUser(userModel);
                    }
                    //                            缓存新头像
                    if (strUsehead != null && strUsehead!="") {
                        // The new ImageView only gives the loader a target for the fetch. The
                        // screen moves on only from onLoadingComplete, so a failed or cancelled
                        // load hides the progress and stays here.
                        ImageLoader.getInstance().displayImage(lodgerUpdateUserResponse.getAvatarUrl(),new ImageView(PersonalSettingActivity.this), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                hideSimpleProgress();
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                hideSimpleProgress();
                                // The image that has just loaded is stored as Base64 under
                                // "avatarUrl" (the loader caches nothing: loading it again would
                                // fetch it on the main thread).
                                String str = BitmapUtils.bitmapToBase64(loadedImage);
                                InnjiaApplication.getInstance().sharedPreferencesEdit("avatarUrl", str);
                                Toast.makeText(PersonalSettingActivity.this, R.string.update_success, Toast.LENGTH_SHORT).show();
                                skipActivity(MainActivity.class, null);
                                finish();
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                                hideSimpleProgress();

                            }
                        });
                    } else {
                        hideSimpleProgress();
                        Toast.makeText(PersonalSettingActivity.this, R.string.update_success, Toast.LENGTH_SHORT).show();
                        skipActivity(MainActivity.class, null);
                        finish();
                    }





                }


            }

            @Override
            public void failure(RetrofitError error) {
                hideSimpleProgress();
                Toast.makeText(PersonalSettingActivity.this, R.string.update_error, Toast.LENGTH_SHORT).show();
            }
        });



                }




            }

            // A failed check hides the progress that submit showed and shows a tip.
            @Override
            public void failure(RetrofitError error) {
                hideSimpleProgress();
                Tools.showTips(PersonalSettingActivity.this, "网络错误");
            }
        });



    }


    /**
     * Shared by the back arrow and the back key. Nothing happens until checkInfo passes, so an
     * incomplete form cannot be left this way. With changes it asks whether to save; without
     * changes it goes straight to MainActivity.
     */
    @OnClick(R.id.rl_login_back_personal)
    public void submit() {

        if (checkInfo()) {

            if (mIsUpdate) {
                new AlertDialog(this).builder().setMsg(getString(R.string.is_save_update))
                        .setPositiveButton(getString(R.string.save), new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The progress shown here is hidden by whichever callback ends the
                                // save.
                                showSimpleProgress();
                                savePersonalSetting();
                            }
                        }).setNegativeButton(getString(R.string.unsave), new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //点击未保存之后进入主界面
                        skipActivity(MainActivity.class, null);
                        finish();
                    }
                }).show();
            } else {
                skipActivity(MainActivity.class, null);
                finish();
            }
        }
    }

    //    获取职业列表
    public void getOccupationList() {
        //        检查登录情况
        int type = 0;
        // Checks the session, then loads the occupations and calls getUserDetail only after they
        // arrive. If the check fails or returns 0, or the list request fails, the profile is never
        // loaded.
        UserService userService = restAdapter.create(UserService.class);
        userService.checkUserMachineCode(InnjiaApplication.getInstance().getmJsonWebToken(), type, InnjiaApplication.getInstance().getMachineCode(), new Callback<Integer>() {
            @Override
            public void success(Integer integer, Response response) {
                if (integer == 0) {
                    LocalDBUtils dbUtils = new LocalDBUtils();
                    UserDBModel userDBModel = dbUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                    if (userDBModel != null) {
                        UserModel userModel = new UserModel();
                        userModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                        userModel.setLogout(true);
                        dbUtils.updateUser(userModel);
                    }
                    InnjiaApplication.getInstance().setmPhone("");
                    InnjiaApplication.getInstance().setLodgerID(0);
                    new AlertDialog(PersonalSettingActivity.this).builder().setMsg(PersonalSettingActivity.this.getString(R.string.another_login)).setPositiveButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PersonalSettingActivity.this, LoginActivity.class);
                            PersonalSettingActivity.this.startActivity(intent);
                        }
                    }).show();
                } else if (integer == 1) {

                    UserService uService = restAdapter.create(UserService.class);
                    uService.getOccupationList(InnjiaApplication.getInstance().getmJsonWebToken(), new Callback<List<Occupation>>() {
                        @Override
                        public void success(List<Occupation> occupationlists, Response response) {

                            // Names are copied in list order, so index i in mOccupationGroup names
                            // the entry at index i in mOccupationList; an empty list gives an
                            // empty array.
                            mOccupationList = occupationlists;
                            mOccupationGroup = new String[occupationlists.size()];
                            for (int i = 0; i < occupationlists.size(); i++) {
                                mOccupationGroup[i] = occupationlists.get(i).getName();
                            }
                            getUserDetail();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(PersonalSettingActivity.this, R.string.internet_error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Tools.showTips(PersonalSettingActivity.this, "网络错误");
            }
        });



    }

    /**
     * Handles three kinds of result: the crop, the camera or gallery pick that starts a crop, and
     * the name editor. Any result other than RESULT_OK is ignored, so a cancelled camera, picker
     * or crop keeps the old avatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            ITEM_ENUM itemEnum;
//        处理拍照和选择文件的结果，并裁剪图片
            if (requestCode == Crop.REQUEST_CROP) {
                mImageUri = Crop.getOutput(intent);
                //                裁剪后压缩并显示为圆形头像
                Bitmap bm = BitmapUtils.getCompressedBitmap(this, mImageUri.getPath());
                // The crop is compressed and cut to a circle. That one bitmap is both shown and
                // encoded to Base64 for upload.
                bm = BitmapUtil.createCircleImage(BitmapUtils.compressImage(bm));
                mIvUserHead.setImageBitmap(bm);

                strUsehead = BitmapUtils.bitmapToBase64(bm);
            } else if (requestCode < ITEM_ENUM.values().length) {
                itemEnum = ITEM_ENUM.values()[requestCode];
                switch (itemEnum) {
                    case REQUEST_CAMERA: {
//                照相
                        mAvatar_destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
                        BitmapUtils.getCompressedBitmap(this, mImageUri.getPath());
                        Crop.of(mImageUri, mAvatar_destination).withMaxSize(500, 500).asSquare().start(this);
                        break;
                    }
                    case SELECT_FILE: {
//                选择文件
                        WindowManager wm = this.getWindowManager();
                        // The screen's pixel count, for example 1080 × 1920 = 2,073,600, is passed
                        // with the image bounds to computeSampleSize to choose inSampleSize.
                        int width = wm.getDefaultDisplay().getWidth();
                        int height = wm.getDefaultDisplay().getHeight();

                        Uri selectedImageUri = intent.getData();

                        Bitmap image;
                        BitmapFactory.Options opts;
                        String selectedImagePath = null;
                        // Before KitKat the URI is resolved through a MediaStore query and decoded
                        // at full size. From KitKat on, document URIs are resolved according to
                        // their provider.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            selectedImagePath = getPath(selectedImageUri);
                            image = BitmapFactory.decodeFile(selectedImagePath);
                        } else {
                            if (DocumentsContract.isDocumentUri(this, selectedImageUri)) {
                                String docId = DocumentsContract.getDocumentId(selectedImageUri);
                                if ("com.android.providers.media.documents".equals(selectedImageUri.getAuthority())) {
                                    // A media document id has the form type:number, and the number
                                    // after the colon is the MediaStore row id used in the
                                    // selection.
                                    String id = docId.split(":")[1];
                                    String selection = MediaStore.Images.Media._ID + "=" + id;

                                    selectedImagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                                } else if ("com.android.providers.downloads.documents".equals(selectedImageUri.getAuthority())
                                        && TextUtils.isDigitsOnly(docId)) {
                                    // Numeric download document ids are appended to the public
                                    // downloads URI. Others (newer Android) give no path.
                                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));

                                    selectedImagePath = getImagePath(contentUri, null);
                                }
                            } else if ("content".equalsIgnoreCase(selectedImageUri.getScheme())) {
                                selectedImagePath = getImagePath(selectedImageUri, null);
                            }
                            opts = new BitmapFactory.Options();
                            // The first decode only reads the size into opts; the second decode
                            // applies inSampleSize.
                            opts.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(selectedImagePath, opts); //此时返回bm为空

                            opts.inSampleSize = BitmapUtils.computeSampleSize(opts, -1, width * height
                            );
                            opts.inJustDecodeBounds = false;
                            try {
                                image = BitmapFactory.decodeFile(selectedImagePath, opts);
                            } catch (OutOfMemoryError err) {
                                // Running out of memory abandons the result entirely, and no crop
                                // starts.
                                return;
                            }
                        }
                        // No path, or nothing decodable there: no crop is started.
                        if (image == null) {
                            break;
                        }
                        // 按照 Exif 信息旋转图片
                        Matrix matrix = Exif.getRotationMatrix(selectedImageUri.getPath(), "jpeg", this.getBaseContext()
                                , selectedImageUri);

                        Bitmap adjustedBitmap = Bitmap.createBitmap(image, 0, 0,
                                image.getWidth(), image.getHeight(), matrix, true);

                        if (adjustedBitmap != null) {
                            // The upright copy is written over mImageUri's fixed file, so the crop
                            // always starts from that local file whatever the source was; if the
                            // save fails, no crop starts.
                            if (ImageUtil.saveBmpToLocation(adjustedBitmap, mImageUri.getPath())) {
                                mAvatar_destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
                                BitmapUtils.getCompressedBitmap(this, mImageUri.getPath());
                                // Unlike the camera route, no maximum size is set for this crop.
                                Crop.of(mImageUri, mAvatar_destination).asSquare().start(this);
                            }
                        }
                        break;
                    }
                    case NAME: {
                        // Only a different name counts as a change, but the returned name is shown
                        // either way.
                        if (!TextUtils.equals(intent.getStringExtra("name"), mTvUserName.getContent())) {
                            mIsUpdate = true;
                        }
                        mTvUserName.setContent(intent.getStringExtra("name"));
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns the data column of the first row that matches uri and selection. It returns null
     * when the query gives no cursor or no rows, and closes the cursor itself.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
//通过Uri和selection来获取真实的图片路径

        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }


    /**
     * Resolver used before KitKat. The managed query's cursor is left for the activity to manage;
     * with no cursor the URI's own path is returned, and a null uri gives null.
     */
    @SuppressWarnings("deprecation")
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        String s = null;
        if (uri != null) {
            Cursor cursor = managedQuery(uri, projection, null, null, null);

            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                cursor.moveToFirst();
                s = cursor.getString(column_index);
            } else {
                s = uri.getPath();
            }
        }
        return s;
    }


    /**
     * Called whenever one of the four wheels turns. It records the position and looks up the label
     * in the array of the wheel that moved; for example, position 1 on the age wheel gives
     * ageGroup[1].
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        curSelectItemIndex = wheel.getCurrentItem();
        String[] tempArr = null;
        if(wheel == mSexWl){
            tempArr = sexGroup;
        }
        else if(wheel == mAgeWl){
            tempArr = ageGroup;
        }
        else if(wheel == mMarryWl){
            tempArr = marryGroup;
        }
        else if(wheel == mOccupationWl){
            tempArr = mOccupationGroup;
        }

        // A position outside the array yields an empty label instead of an index error.
        if(curSelectItemIndex >= 0 && curSelectItemIndex < tempArr.length ) {
            curSelectItemStr = tempArr[curSelectItemIndex] ;
        }
        else{
            curSelectItemStr = "";
        }
    }

    /**
     * The back key goes through submit instead of closing the screen, so the form must be complete
     * before the user can leave.
     */
    @Override
    public void onBackPressed() {
        submit();
    }

    @Override
    public void onResume() {// 页面统计开始，与 onPause 中的 onPageEnd 对应
        super.onResume();
        MobclickAgent.onPageStart("个人资料");
        MobclickAgent.onResume(this);
    }

    /**
     * Ends the page statistics before pausing the session, the reverse of the order in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人资料");
        MobclickAgent.onPause(this);
    }
}
