/*
 * Runs the startup screen: after a connectivity check it sends a heartbeat, then reads the channel
 * name from the manifest and asks the server for version updates. An entry flagged isFocus 1 shows
 * a dialog that opens a link and exits; otherwise it downloads the province list into province.xml
 * if that file is absent, fades the layout and posts CODE_ENTER_HOME to mHandler with a one-second
 * delay. The handler looks up a locally stored user who has not logged out, logs that user in by
 * phone, and opens MainActivity whether or not the login succeeds. Each step starts only from the
 * callback of the step before it, so the order follows the network replies.
 */
package com.dornetec.android.chs.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.BaseActivity;
import com.dornetec.android.chs.model.City;
import com.dornetec.android.chs.model.Distinct;
import com.dornetec.android.chs.model.InnJiaBackJsonOfVersionUpdate;
import com.dornetec.android.chs.model.LodgerUserLoginResponse;
import com.dornetec.android.chs.model.Province;
import com.dornetec.android.chs.model.db.UserDBModel;
import com.dornetec.android.chs.service.UserService;
import com.dornetec.android.chs.utils.AlertDialog;
import com.dornetec.android.chs.utils.LocalDBUtils;
import com.dornetec.android.chs.utils.Tools;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 开机动画页面
 */
public class SplashActivity extends BaseActivity {

    /**
     * The message code on mHandler that starts the home entry; the version callback both tests for
     * it and cancels it, so no other message on mHandler may use this value.
     */
    private static final int CODE_ENTER_HOME = 0;
    @Bind(R.id.rl_splash)
    RelativeLayout mRlSplash; //主体RelativeLayout

    private SharedPreferences mSharedPreferences; //用于获取本地保存的数据（JsonWebToken）
    private String mJsonWebToken;
    private Intent intent = null;
    private LocalDBUtils dbUtils;
    /**
     * Starts empty in onCreate and is replaced by the server list when the division download
     * succeeds; it is the list that provinceXml writes out.
     */
    List<Province> mProvinces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must run after setContentView so that rl_splash exists; it fills mRlSplash, which the
        // version callbacks animate.
        ButterKnife.bind(this);
        /**
         * 获取本地保存的JsonWebToken,如果没有,则赋值为" "
         */
        mSharedPreferences = getSharedPreferences("JsonWebToken", Context.MODE_PRIVATE);
        mJsonWebToken = mSharedPreferences.getString("JsonWebToken", " ");
        mProvinces = new ArrayList<Province>();
        // Only a network reported as connected starts the chain; otherwise the dialog's button
        // closes the activity and ends the process, and nothing is scheduled.
        if (isNetworkAvailable(this)) {
            heartBeatOrder();
        } else {
            new AlertDialog(this).builder().setMsg("无法连接到服务器").setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    System.exit(0);
                }
            }).show();
        }
    }

    /**
     * 在rl_splash中添加Fragment并加入回退栈
     *
     * @param fragment
     * @param tag
     */
    public void addFragment(Fragment fragment, String tag) {
        // Adds on top of whatever rl_splash already holds rather than replacing it, and the
        // back-stack entry under the same tag lets Back remove it; commit is asynchronous, so the
        // fragment is not yet attached when this method returns.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.add(R.id.rl_splash, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    /**
     * 心跳连接
     */
    private void heartBeatOrder() {
        UserService userService = restAdapter.create(UserService.class);
        userService.heartBeatOrder(new Callback<Object>() {
            @Override
            public void success(Object object, Response response) {

            // Only a successful heartbeat moves on to the version check; on failure just a tip is
            // shown and startup goes no further.
            String channelName= getChannelName(SplashActivity.this);
            getVersionUpdate(channelName);

            }

            @Override
            public void failure(RetrofitError error) {
                Tools.showTips(SplashActivity.this, "无法连接到服务器");
            }
        });
    }

    /**
     * Returns true as soon as any network reports CONNECTED; it returns false when the service is
     * missing, when the list is null or empty, or when none is connected.
     */
    public boolean isNetworkAvailable(Activity activity){
        NetworkInfo[] networkInfo = null;
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager == null) return false;
        // 获取网络连接管理的对象
        networkInfo = connectivityManager.getAllNetworkInfo();
        if(networkInfo == null || networkInfo.length <= 0) return false;
        for(int i=0;i<networkInfo.length;i++){
            if(networkInfo[i].getState() == NetworkInfo.State.CONNECTED) return true;//如果网络已连接，则返回true
        }
        return false;
    }

    /**
     * Reads UMENG_CHANNEL from the application's meta-data and left-pads it with zeros to three
     * characters: 5 becomes 005 and 42 becomes 042, while 123 or any longer value is unchanged.
     * Returns null for a null activity, a missing package manager or meta-data bundle, or an
     * unknown package name.
     */
    public String getChannelName(Activity ctx){
        if(ctx==null){
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if(packageManager!=null){
                //注意此处为ApplicationInfo 而不是 ActivityInfo,因为友盟设置的meta-data是在application标签中，而不是某activity标签中，所以用ApplicationInfo
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if(applicationInfo!=null){
                    if(applicationInfo.metaData!=null){
                        // String concatenation turns a missing key into the four-letter text null,
                        // which passes through unpadded, and a number stored as meta-data into its
                        // decimal text.
                        channelName = "" + applicationInfo.metaData.get("UMENG_CHANNEL");
                        Log.e("tag","getChannelName:前  "+channelName);
                        if (channelName.length()==1){
                            channelName="00"+channelName;
                        }else if (channelName.length()==2){
                            channelName="0"+channelName;
                        }

                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("tag","getChannelName: "+channelName);
        return channelName;
    }

    /**
     * 查询本地使用者
     */
    private void selectLocalUserNoLogout() {
        dbUtils = new LocalDBUtils();
        UserDBModel entity = null;
        // A lookup that throws is logged and treated like having no stored user, so home still
        // opens, without a login.
        try {
            entity = dbUtils.selectUserNoLogout();
        } catch (Exception e) {
            Log.e("111", e.getMessage());
        }
        // With a stored user, home opens only after the login call returns; without one, it opens
        // right away.
        if (entity != null) {
            getUserBasic(entity.phone);
        } else {
            enterHome();
        }
    }

    /**
     * 跳转主页面
     */
    private void enterHome() {
        skipActivity(MainActivity.class, null);
        //开启动画
        overridePendingTransition(R.anim.fade_out_animation, R.anim.fade_in_animation);
        // finish removes the splash from the task, so Back from the home screen does not return
        // here.
        finish();
    }


    /**
     * 获取当前版本号
     */
    private String getVersionName() {
//        获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
//        getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An unknown package leaves packInfo null, and the method then returns an empty string
        // instead of null.
        String version = "";
        if (packInfo != null) {
            version = packInfo.versionName;
            Log.e("tag", "getVersionName: " + version);
        }
        return version;
    }


    /**
     * 获取版本更新信息
     *
     * @param channelName
     */
    public void getVersionUpdate(String channelName) {
        UserService userService = restAdapter.create(UserService.class);
        userService.getVersionUpdate(getVersionName(), 1, channelName,0, new Callback<InnJiaBackJsonOfVersionUpdate>() {
            @Override
            public void success(final InnJiaBackJsonOfVersionUpdate innJiaBackJsonOfVersionUpdate, Response response) {

                // A null reply, a flag other than 1 or an empty result list all take the plain
                // path: check the division file, schedule home after 1000 ms and fade the layout.
                if (innJiaBackJsonOfVersionUpdate == null ||
                        innJiaBackJsonOfVersionUpdate.getFlag() != 1 ||
                        innJiaBackJsonOfVersionUpdate.getResult() == null ||innJiaBackJsonOfVersionUpdate.getResult().size()<=0) {
                    fileIsExists();
                    // Home is reached through the handler rather than directly, which lets a later
                    // isFocus entry cancel it with removeMessages.
                    mHandler.sendEmptyMessageDelayed(CODE_ENTER_HOME, 1000);

                    //开始透明度动画
                    Animation alphaAnimation = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.fade_out_animation);
                    mRlSplash.setAnimation(alphaAnimation);

                }else {
                    List<InnJiaBackJsonOfVersionUpdate.ResultBean> resultBeans = innJiaBackJsonOfVersionUpdate.getResult();
                    // An entry with isFocus 1 shows a dialog whose only button leaves the app; it
                    // takes back a home entry that an earlier entry scheduled, and ends the loop.
                    // Any other value continues startup, scheduling CODE_ENTER_HOME once.
                    for(final InnJiaBackJsonOfVersionUpdate.ResultBean resultBean : resultBeans){
                        if (resultBean.getIsFocus()==1){
                            // The dialog's text is the reply's top-level msg, not anything from
                            // the entry; the button opens the entry's url in whatever app handles
                            // VIEW and then ends the process.
                            new AlertDialog(SplashActivity.this).builder() .setMsg(innJiaBackJsonOfVersionUpdate.getMsg()).setPositiveButton(getString(R.string.update), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(resultBean.getUrl());
                                    intent.setData(content_url);
                                    startActivity(intent);
                                    System.exit(0);
                                }
                            }).show();
                            mHandler.removeMessages(CODE_ENTER_HOME);
                            break;
                        }else if (!mHandler.hasMessages(CODE_ENTER_HOME)) {
                            fileIsExists();
                            mHandler.sendEmptyMessageDelayed(CODE_ENTER_HOME, 1000);
                            //开始透明度动画
                            Animation alphaAnimation = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.fade_out_animation);
                            mRlSplash.setAnimation(alphaAnimation);
                        }
                    }
                }
            }


            @Override
            public void failure(RetrofitError error) {
                // A network failure here only shows a toast, so neither the home entry nor the
                // division download is started.
                Toast.makeText(SplashActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 登录接口
     */
    public void getUserBasic(final String phone) {
        UserService userService = restAdapter.create(UserService.class);
        // The lodger id, token and phone are stored on the application before home opens. When
        // this call fails, home opens without the login.
        userService.lodgerLogin(phone, InnjiaApplication.getInstance().getRegistrationId(), InnjiaApplication.getInstance().getMachineCode(), new Callback<LodgerUserLoginResponse>() {
            @Override
            public void success(LodgerUserLoginResponse loginResponse, Response response) {
                InnjiaApplication.getInstance().setLodgerID(loginResponse.getLodgerId());
                InnjiaApplication.getInstance().setmJsonWebToken(loginResponse.getJsonWebToken());
                InnjiaApplication.getInstance().setmPhone(phone);
                enterHome();
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("login", "登录出错");
                enterHome();
            }
        });
    }

    /**
     * Created as a field, so it delivers on the looper of the thread that builds the activity;
     * CODE_ENTER_HOME is the only code it acts on, and any other code is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_ENTER_HOME:
                    selectLocalUserNoLogout();

                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Starts the division download only when province.xml is missing from internal storage, so a
     * file written on an earlier start is reused. The download runs on its own and the home entry
     * does not wait for it; exceptions from the check are swallowed and startup continues.
     */
    public void fileIsExists() {
        //判断xml文件是否存在 没有存在就解析
        try {
            File f = new File(this.getFilesDir(), "province.xml");
            if (!f.exists()) {
                getAdministrationDivision();
            }
        } catch (Exception e) {

        }

    }

    /**
     * On success the server list replaces mProvinces and is written to province.xml; a failed call
     * writes no file, so the next start asks again.
     */
    private void getAdministrationDivision() {
        UserService userService = restAdapter.create(UserService.class);
        userService.getAdministrationDivision(new Callback<List<Province>>() {
            @Override
            public void success(List<Province> provinces, Response response) {
                mProvinces = provinces;
                try {
                    // openFileOutput in MODE_PRIVATE creates the file or truncates an existing
                    // one; provinceXml closes the stream once the document is complete.
                    provinceXml(mProvinces, openFileOutput("province.xml", MODE_PRIVATE));
                } catch (Exception e) {
                    // A half-written file would keep the next start from asking again.
                    deleteFile("province.xml");
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * 将省市区列表写成XML
     */
    public void provinceXml(List<Province> provinces, OutputStream os) throws Exception {
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(os, "utf-8");
        // Passing standalone true adds that flag to the XML declaration, whose UTF-8 encoding
        // matches the output encoding set just above.
        serializer.startDocument("utf-8", true);
        serializer.startTag(null, "root");
        for (Province pro : provinces) {

            serializer.startTag(null, "province");
            serializer.attribute(null, "id", String.valueOf(pro.getId()));
            serializer.attribute(null, "name", pro.getName());

            for (City city : pro.getCities()) {

                serializer.startTag(null, "city");
                serializer.attribute(null, "id", String.valueOf(city.getId()));
                serializer.attribute(null, "name", city.getName());

                // continue skips the closing endTag at the bottom of the loop, so the city must be
                // closed here or the nesting of the following elements would break.
                if (city.getDistincts() == null) {
                    serializer.endTag(null, "city");
                    continue;
                }

                for (Distinct d : city.getDistincts()) {
                    serializer.startTag(null, "distinct");
                    serializer.attribute(null, "id", String.valueOf(d.getId()));
                    serializer.attribute(null, "name", d.getName());
                    serializer.endTag(null, "distinct");
                }

                serializer.endTag(null, "city");
            }
            serializer.endTag(null, "province");

        }
        serializer.endTag(null, "root");
        serializer.endDocument();
        os.close();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page label as onPause so the analytics library can pair the start and end
        // of this screen.
        MobclickAgent.onPageStart("起始页面"); //统计页面
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("起始页面");
        MobclickAgent.onPause(this);
    }
}
