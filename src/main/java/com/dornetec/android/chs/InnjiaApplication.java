package com.dornetec.android.chs;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.dornetec.android.chs.service.InnjiaConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Stack;
import java.util.UUID;

/**
 * The application: the tenant's state, the values kept in the "JsonWebToken" preferences and the
 * stack of open activities (BaseActivity pushes in onCreate and removes in onDestroy).
 */
public class InnjiaApplication extends Application {

    private static InnjiaApplication instance;

    private SharedPreferences mSharedPreferences;
    private Stack<Activity> activityStack = new Stack<Activity>();

    private String mPhone;
    private String mJsonWebToken;
    private int lodgerID;
    private int mRoomID;
    private boolean isFirst;

    public static InnjiaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mSharedPreferences = getSharedPreferences("JsonWebToken", MODE_PRIVATE);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ActiveAndroid.initialize(this);
    }

    public void sharedPreferencesEdit(String key, String value) {
        mSharedPreferences.edit().putString(key, value).commit();
    }

    public void sharedPreferencesEdit(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).commit();
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    /**
     * The value of the Authorization header: "Bearer " and the token, or null before any login.
     */
    public String getmJsonWebToken() {
        return mJsonWebToken;
    }

    public void setmJsonWebToken(String jsonWebToken) {
        this.mJsonWebToken = InnjiaConstants.BEARER + jsonWebToken;
        sharedPreferencesEdit("JsonWebToken", jsonWebToken);
    }

    public int getLodgerID() {
        return lodgerID;
    }

    public void setLodgerID(int lodgerID) {
        this.lodgerID = lodgerID;
    }

    public int getmRoomID() {
        return mRoomID;
    }

    public void setmRoomID(int mRoomID) {
        this.mRoomID = mRoomID;
    }

    /**
     * The chosen city, 上海 (id 370) until one is stored.
     */
    public String getmCity() {
        return mSharedPreferences.getString("city", "上海");
    }

    public void setmCity(String mCity) {
        sharedPreferencesEdit("city", mCity);
    }

    public int getmCityId() {
        return mSharedPreferences.getInt("cityId", 370);
    }

    public String getLocationCity() {
        return mSharedPreferences.getString("locationCity", "");
    }

    /**
     * The tenant's avatar as Base64 (BitmapUtils.bitmapToBase64), "" when there is none.
     */
    public String getAvatarUrl() {
        return mSharedPreferences.getString("avatarUrl", "");
    }

    /**
     * The push registration id that MyJPushReceiver stores.
     */
    public String getRegistrationId() {
        return mSharedPreferences.getString("deviceId", "");
    }

    /**
     * An id made once per install and kept in the preferences.
     */
    public String getMachineCode() {
        String machineCode = mSharedPreferences.getString("machineCode", null);
        if (machineCode == null) {
            machineCode = UUID.randomUUID().toString();
            sharedPreferencesEdit("machineCode", machineCode);
        }
        return machineCode;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(mPhone);
    }

    /**
     * Nothing in the app sets it, so it stays false and HouseDetailActivity reloads on every resume.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * Takes a destroyed activity off the stack without finishing it (it may be recreated).
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Takes the activity off the stack and finishes it; does nothing for one no longer on it.
     */
    public void popActivity(Activity activity) {
        if (activityStack.remove(activity)) {
            activity.finish();
        }
    }

    public void popAllActivity() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
