/*
 * Lets the user pick a city, either from a list of open cities fetched from the server or by
 * locating the device and matching the located city by name. On create, a stored phone number
 * triggers a machine-code check first: 0 marks the user logged out and asks for a new login, 1
 * loads the city list, and without a phone number the list loads at once. A tap on the location
 * text starts GPS and network updates together with a one-second countdown timer. The first fix or
 * the timeout ends the lookup. mCities, mTimer and mLocationManager are shared between the server
 * callback, the timer, the location callbacks and onDestroy.
 */
package com.dornetec.android.chs.activity.changecity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.BaseActivity;
import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.model.City;
import com.dornetec.android.chs.model.UserModel;
import com.dornetec.android.chs.model.db.UserDBModel;
import com.dornetec.android.chs.service.UserService;
import com.dornetec.android.chs.utils.AlertDialog;
import com.dornetec.android.chs.utils.LocalDBUtils;
import com.dornetec.android.chs.utils.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Screen for choosing a city. The choice goes back to the caller through setResult with RESULT_OK
 * and the extras "city" and "cityId", and is also written to shared preferences.
 */
public class ChangeCityActivity extends BaseActivity implements LocationListener {

    private static final String TAG = "tag";

    /**
     * These fields are filled by the generated binder, which is why they are not private.
     */
    @Bind(R.id.in_top_two_title)
    TextView mTopTitleText;

    @Bind(R.id.tv_location_city)
    TextView mTvLocationCity;

    @Bind(R.id.lv_city)
    ListView mLvCity;

    /**
     * Stays null until the first tap on the location text, so onDestroy checks it before removing
     * updates.
     */
    private LocationManager mLocationManager;
    /**
     * Stays empty until getOpenCity succeeds, so a fix that arrives before the list can never
     * match a city.
     */
    private List<City> mCities = new ArrayList<>();
    private String mCity;
    private ChangeCityAdapter mCityAdapter;
    /**
     * Countdown in timer ticks: starting from 10, the eleventh tick takes it to -1, so the timeout
     * fires about 11 seconds after the tap.
     */
    private int mTime = 10;
    private String mLocationCity;
    private Timer mTimer;
    private Task mTask;
    /**
     * Once a located city matches, this stays true for the activity's lifetime, so later fixes no
     * longer show the not-open toast.
     */
    private boolean mIsOpenCity = false;

    /**
     * Created during construction on the main thread, so messages posted from the timer thread are
     * handled on the main thread, where views and toasts may be touched.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // what == 1 is the location timeout: stop the timer and the location updates, drop
                // the progress indicator and tell the user no fix arrived.
                if (msg.what == 1) {
                    mTimer.cancel();
                    mLocationManager.removeUpdates(ChangeCityActivity.this);
                    hideSimpleProgress();
                    Toast.makeText(ChangeCityActivity.this, R.string
                            .getlocation_error, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_city);
        // Binding must follow setContentView so the ids exist, and initView needs the bound views.
        ButterKnife.bind(this);
        initView();
        initDate();
    }

    /**
     * The located city is shown first, otherwise the stored city unless it is empty or equals the
     * literal name checked below, otherwise the layout's text stays. getLocationCity must not
     * return null, since trim is called before the empty check.
     */
    private void initView() {
        // 设置TITIE标题
        mTopTitleText.setText(R.string.changecity);
        // 当前城市
        mCity = InnjiaApplication.getInstance().getmCity();
        mLocationCity = InnjiaApplication.getInstance().getLocationCity();
        if (!TextUtils.isEmpty(mLocationCity.trim())) {
            mTvLocationCity.setText(mLocationCity);
        } else if (!TextUtils.isEmpty(mCity) && !mCity.equals("上海")) {
            mTvLocationCity.setText(mCity);
        }
    }

    private void initDate() {
        if (!TextUtils.isEmpty(InnjiaApplication.getInstance().getmPhone())) {
            int type = 0;
            // The request passes type 0 with the token and machine code; the reply decides whether
            // the list is loaded.
            UserService userService = restAdapter.create(UserService.class);
            userService.checkUserMachineCode(
                    InnjiaApplication.getInstance().getmJsonWebToken(), type,
                    InnjiaApplication.getInstance().getMachineCode
                            (), new retrofit.Callback<Integer>() {
                        @Override
                        public void success(Integer integer, Response response) {
                            // A reply of 0 marks the stored user as logged out, clears the phone
                            // number and lodger id, and shows a dialog that can only be closed
                            // through its button, which opens the login screen. Replies other than
                            // 0 and 1 do nothing.
                            if (integer == 0) {
                                LocalDBUtils dbUtils = new LocalDBUtils();
                                UserDBModel userDBModel = dbUtils.selectUser
                                        (InnjiaApplication.getInstance().getmPhone());
                                if (userDBModel != null) {
                                    UserModel userModel = new UserModel();
                                    userModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                                    userModel.setLogout(true);
                                    dbUtils.updateUser(userModel);
                                }
                                InnjiaApplication.getInstance().setmPhone("");
                                InnjiaApplication.getInstance().setLodgerID(0);
                                new AlertDialog(ChangeCityActivity.this).builder()
                                        .setMsg(getString(R.string.another_login)).setPositiveButton("确定", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ChangeCityActivity.this,
                                                LoginActivity.class);
                                        startActivity(intent);
                                   }
                                }).setCancelable(false).show();
                            } else if (integer == 1) {
                                //获取城市列表
                                getOpenCity();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // On failure the city list is never requested, so the list stays
                            // empty.
                            Tools.showTips(ChangeCityActivity.this, "网络错误");
                        }
                    });
        } else {
            getOpenCity();
        }
    }

    /**
     * If neither location permission is held, nothing starts: there is no timer, no progress
     * indicator and no message.
     */
    @OnClick(R.id.tv_location_city)
    public void locationCity() {
        try {
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);// 设置为最大精度
            criteria.setAltitudeRequired(false); // 不要求海拔信息
            criteria.setBearingRequired(false); // 不要求方位信息
            criteria.setCostAllowed(true); // 是否允许付费
            criteria.setPowerRequirement(Criteria.POWER_LOW); // 对电量的要求
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission
                    .ACCESS_FINE_LOCATION) == PackageManager
                    .PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest
                    .permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                String provider = mLocationManager.getBestProvider(criteria, true); // 获取最佳定位方式
                mLocationManager.getLastKnownLocation
                        (provider); // 获取最后已知位置
                // Both providers are registered with a 3000 ms interval and no minimum distance.
                // Whichever delivers first reaches onLocationChanged, which removes both.
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, this);
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 0, this);
                // Daemon timer, so it never keeps the process alive. First tick after 1 s, then
                // every second. A tap before the last attempt ended stops that attempt's timer.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                // Cancelling the old timer matters because the handler only cancels whatever
                // mTimer points to when the timeout arrives.
                mTimer = new Timer(true);
                mTask = new Task();
                mTimer.schedule(mTask, 1000, 1000);
                // The progress indicator is hidden either by updateWithNewLocation or by the
                // timeout message.
                showSimpleProgress();
            }
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
    }

    /**
     * Runs on the timer's own thread, so it only counts down and hands the timeout to mHandler.
     * mTime is reset to 10 only here.
     */
    class Task extends TimerTask {
        public void run() {
            try {
                --mTime;
                if (mTime == -1) {
                    mTime = 10;
                    cancel();
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
        }
    }

    /**
     * A null location shows a toast but still continues, so the geocoder is queried with 0, 0 and
     * the later steps run on whatever it returns.
     */
    private void updateWithNewLocation(Location location) {
        try {
            mTimer.cancel();
            hideSimpleProgress();
            String locationCityString = null;
            String latProvince = null;
            double lat = 0;
            double lng = 0;
            if (location != null) {
                lat = location.getLatitude();
                lng = location.getLongitude();
                // If geocoding yields nothing, this coordinate text is what gets shown and stored.
                locationCityString = "纬度：" + lat + "经度：" + lng;
            } else {
                Toast.makeText(this, R.string.cannot_getlocation, Toast.LENGTH_SHORT).show();
            }
            List<Address> addList = null;
            Geocoder geocoder = new Geocoder(this);
            try {
                // This lookup runs on the main thread, because updates were requested from a click
                // handler. An IOException leaves addList null, so the coordinate text is kept.
                addList = geocoder.getFromLocation(lat, lng, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addList != null && addList.size() > 0) {
                // At most one result is requested; with several, the values from the last address
                // would win.
                for (int i = 0; i < addList.size(); i++) {
                    Address ad = addList.get(i);
                    latProvince = ad.getAdminArea();
                    locationCityString = ad.getLocality();
                }
            }

            // mCities stays empty until the open cities arrive. A match saves city, its id and
            // province and returns "city" and "cityId". finish() does not end this method, so the
            // lines below still run.
            for (City city : mCities) {
                // The match is an exact string comparison of the geocoded locality against the
                // server names; a null locality compares false rather than throwing.
                if (city.getName().equals(locationCityString)) {
                    InnjiaApplication.getInstance().sharedPreferencesEdit("city", locationCityString);
                    InnjiaApplication.getInstance().sharedPreferencesEdit("cityId", city.getId());
                    InnjiaApplication.getInstance().sharedPreferencesEdit("province", latProvince);
                    Intent intent = new Intent();
                    intent.putExtra("city", locationCityString);
                    intent.putExtra("cityId", city.getId());
                    setResult(RESULT_OK, intent);
                    finish();
                    mIsOpenCity = true;
                }
            }
            // This runs even after a match and finish(), so the text is updated on a finishing
            // screen.
            mTvLocationCity.setText(locationCityString);
            if (!mIsOpenCity) {
                InnjiaApplication.getInstance().sharedPreferencesEdit("locationCity", locationCityString);
                Toast.makeText(this, R.string.this_city_no_open_service, Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
    }

    /**
     * Called from initDate, either directly or after a machine-code reply of 1.
     */
    public void getOpenCity() {
        try {
            UserService userService = restAdapter.create(UserService.class);
            userService.getOpenCity(InnjiaApplication.getInstance().getmJsonWebToken(), new retrofit
                    .Callback<List<City>>() {
                @Override
                public void success(List<City> cities, Response response) {
                    // The adapter is built only on the first successful response; later responses
                    // do not replace the list. An empty list still gets an adapter. A failure
                    // leaves the list empty and tells the user.
                    if (cities != null && cities.size() >= 0) {
                        Log.e(TAG, "success: 城市列表 " + new Gson().toJson(cities));
                        // mCities and the adapter are set together from the same list object,
                        // which keeps the location matching in step with what is displayed.
                        if (mCityAdapter == null) {
                            mCities = cities;
                            mCityAdapter = new ChangeCityAdapter(
                                    ChangeCityActivity.this, cities);
                            mLvCity.setAdapter(mCityAdapter);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Tools.showTips(ChangeCityActivity.this, "网络错误");
                }
            });
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
    }

    @OnItemClick(R.id.lv_city)
    public void cityItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item click can only happen once the adapter exists, so mCityAdapter is non-null
        // here. Position 2, for example, gives the third City in the server list.
        City city = (City) mCityAdapter.getItem(position);
        Log.e(TAG,"cityItemClick:getId<> "+city.getId()+",getName<>"+city.getName());
        // Prefs and the result intent both carry name and id here.
        InnjiaApplication.getInstance().sharedPreferencesEdit("city", city.getName());
        InnjiaApplication.getInstance().sharedPreferencesEdit("cityId", city.getId());
        Intent intent = new Intent();
        intent.putExtra("city", city.getName());
        intent.putExtra("cityId",city.getId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix is handled before the updates are removed, which makes each tap a one-shot
        // lookup. The permission check mirrors the one in locationCity.
        updateWithNewLocation(location);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager
                .PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mLocationManager.removeUpdates(this);
    }

    /**
     * Provider status changes are ignored; a provider that never answers is covered by the
     * timeout.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * No result is set, so the caller receives RESULT_CANCELED and no city extras.
     */
    @OnClick(R.id.rl_login_back_personal)
    public void setmIvBack() {
        ButterKnife.unbind(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving before a fix or the timeout (back, a picked city) ends the lookup too.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is opened here and closed in onPause, so each visit is counted as one page
        // view in Umeng analytics.
        MobclickAgent.onPageStart("切换城市");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("切换城市");
        MobclickAgent.onPause(this);
    }
}
