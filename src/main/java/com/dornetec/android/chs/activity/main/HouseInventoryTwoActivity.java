/*
 * Runs the second step of a house viewing booking. It collects a contact name and gender, a
 * viewing date and time slot, a move-in period, a remark and an instalment flag, then books the
 * houses passed in the "houseId" extra. onCreate binds the views, starts a device-login check that
 * also prefills the name and gender, and builds the three wheel lists. Tapping the date or move-in
 * field opens a wheel panel through showSelectList, and okBtnOnClick copies the wheel positions
 * into the mCur fields that checkData later validates and copies into an AppointRequest.
 * Submitting repeats the device check and asks the server whether each house can still be booked;
 * only then does it call submit.
 */
package com.dornetec.android.chs.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.BaseActivity;
import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.model.AppointRequest;
import com.dornetec.android.chs.model.CheckBeforeReservationModel;
import com.dornetec.android.chs.model.HouseParamModel;
import com.dornetec.android.chs.model.LodgerDetailResponse;
import com.dornetec.android.chs.model.LodgerUpdateModel;
import com.dornetec.android.chs.model.UserModel;
import com.dornetec.android.chs.model.db.UserDBModel;
import com.dornetec.android.chs.service.UserService;
import com.dornetec.android.chs.utils.AlertDialog;
import com.dornetec.android.chs.utils.LocalDBUtils;
import com.dornetec.android.chs.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import widget.OnWheelChangedListener;
import widget.WheelView;
import widget.adapters.ArrayWheelAdapter;

public class HouseInventoryTwoActivity
        extends BaseActivity implements OnWheelChangedListener {

    /**
     * Records which wheel panel is open. hide_all closes the panel, appoint_date shows the date
     * and time-slot wheels together, and check_in_time shows only the move-in wheel; okBtnOnClick
     * reads it to decide which wheels to commit.
     */
    enum AdapterStateEnum {
        hide_all, appoint_date, check_in_time
    }

    @Bind(R.id.in_top_two_title)
    TextView mTopTitleTv; // 顶部标题
    @Bind(R.id.house_inventory_top_img)
    ImageView mTopImg; // 顶部进度条
    @Bind(R.id.house_inventory_sex_img)
    ImageView mSexImg; // 性别背景
    @Bind(R.id.ll_blank)
    LinearLayout mLinearLayoutBlank; // 空白处点击响应
    @Bind(R.id.inventory_name_et)
    EditText mAppointName; // 预约名称

    @Bind(R.id.appoint_date_tv)
    EditText mAppointDateTv; // 选择预约时间
    @Bind(R.id.check_in_time_tv)
    TextView mCheckInTimeTv; // 选择入住时间
    @Bind(R.id.inventory_comment_et)
    EditText mCommentEt; //备注
    @Bind(R.id.wl_select_check_in_time)
    WheelView mCheckInTimeWl;
    @Bind(R.id.wl_select_date)
    WheelView mAppointTimeWl;
    @Bind(R.id.appoint_date_wl)
    WheelView mAppointDateWl;
    @Bind(R.id.appoint_select_layout)
    LinearLayout mAppointSelectLayout;
    @Bind(R.id.house_inventory_two_tip_tv)
    TextView mTwoTopTv; // 顶部文字
    @Bind(R.id.rent_stage_layout)
    RelativeLayout mRentStageLayout;
    @Bind(R.id.checkbox_rent_stage)
    ImageView mCheckboxRentStage;

    /**
     * Wheel contents. The time-slot and move-in arrays come from string resources, while the date
     * array is built in initAdapter, where entry i is the label for entry i of mAppointDateList.
     */
    String[] mAppointTimeArr;
    String[] mCheckInDayArr;
    String[] mAppointDateArr;

    /**
     * 当前是否是分期付款标志
     */
    private int mIsChecked = 0;
    /**
     * Picks the suffix that checkData adds to the name and which gender image is shown. It starts
     * true, is flipped by sexOnClick, and is overwritten from the server when the gender is 1 or
     * 2.
     */
    private boolean mIsMan = true; // 是否是男生
    /**
     * -1 means no selection has been confirmed yet, or the confirmed slot had already passed.
     * checkData rejects any negative index, and showSelectList only restores the wheel position
     * for a non-negative one.
     */
    private int mCurAppointTimeIndex = -1;
    /**
     * Committed move-in wheel index, -1 until the first confirm. It is sent as the request's
     * checkInDay, so index 0 means the first entry of the checkInTime resource array.
     */
    private int mCurCheckInTimeIndex = -1;

    /**
     * Committed viewing date as yyyy-MM-dd, null until the date wheel is confirmed, and checkData
     * requires it to be non-empty. It is not reset when the time slot is rejected, so the chosen
     * date survives that rejection.
     */
    private String mCurAppointDateStr;
    /**
     * 当前系统时间字符串，格式为yyyy-MM-dd
     */
    private String mCurSystemDateStr;


    /**
     * Set by showSelectList on every call, so it names the last panel opened or closed; a confirm
     * while it is hide_all commits nothing.
     */
    AdapterStateEnum mCurStateEnum;

    //实例一个calendar的list，用以管理时间
    List<Calendar> mAppointDateList = new ArrayList<>();

    /**
     * Raw JSON from the houseId extra. It is parsed into houseParamModels for the ids and also
     * sent unchanged as the request's house list.
     */
    private String mHouseListStr;
    private LodgerUpdateModel lodgerDetail;
    List<HouseParamModel> houseParamModels;
    /**
     * Refilled on each valid submit with one id per entry of houseParamModels, in the same order,
     * and passed to checkBeforeAppointment.
     */
    List houseIdList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which requires every bound view to
        // exist, and binding must finish before initDate and initView touch the fields.
        setContentView(R.layout.activity_house_inventory_two);
        ButterKnife.bind(this);
        findViewById(R.id.ll_inventory).setVisibility(View.VISIBLE);
        // initDate only starts a network request, so its callbacks may fill the name field after
        // initView has already run.
        initDate();
        initView();
    }

    private void initDate() {
        int type = 0;
        //查询userMachineCode是否是当前设备登录，0:不是当前设备登录，1:是当前设备登录
        UserService userService = restAdapter.create(UserService.class);
        userService.checkUserMachineCode(InnjiaApplication.getInstance().getmJsonWebToken(),
                type, InnjiaApplication.getInstance().getMachineCode(),
                new Callback<Integer>() {
                    @Override
                    public void success(Integer integer, retrofit.client.Response response) {
                        // On 0 the local session is torn down before the dialog appears: the
                        // stored user row, if there is one, is marked logged out, then the
                        // application's phone and lodger id are cleared, so a request built later
                        // on this screen carries lodger id 0. Any result other than 0 or 1 leaves
                        // the screen unchanged.
                        if (integer == 0){
                            LocalDBUtils dbUtils = new LocalDBUtils();
                            UserDBModel userDBModel = dbUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                            if (userDBModel != null){
                                UserModel userModel = new UserModel();
                                userModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                                userModel.setLogout(true);
                                dbUtils.updateUser(userModel);
                            }
                            InnjiaApplication.getInstance().setmPhone("");
                            InnjiaApplication.getInstance().setLodgerID(0);
                            // The dialog cannot be cancelled, so its button is the only way out;
                            // it opens LoginActivity, and this activity is not finished here.
                            new AlertDialog(HouseInventoryTwoActivity.this).builder()
                                    .setMsg(getString(R.string.another_login))
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(HouseInventoryTwoActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                        }
                                    }).setCancelable(false).show();
                        }else if (integer == 1){
                            //获取用户详情接口
                            UserService userService = restAdapter.create(UserService.class);
                            // Loads the lodger by the id the application holds, to prefill the
                            // form.
                            userService.getUserDetail(InnjiaApplication.getInstance().getmJsonWebToken(),
                                    String.valueOf(InnjiaApplication.getInstance().getLodgerID()),
                                    new Callback<LodgerDetailResponse>() {
                                        @Override
                                        public void success(LodgerDetailResponse lodgerDetailResponse, Response response) {
                                            mAppointName.setText(lodgerDetailResponse.getLodgerName());
                                            // Gender 1 selects the male image and flag and 2 the
                                            // female ones; any other value keeps the current
                                            // choice, which starts as male.
                                            if (lodgerDetailResponse.getGender() == 1){
                                                mSexImg.setBackgroundResource(R.mipmap.steppercopy);
                                                mIsMan = true;
                                            }else if (lodgerDetailResponse.getGender() == 2){
                                                mSexImg.setBackgroundResource(R.mipmap.steppernv);
                                                mIsMan = false;
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            Toast.makeText(HouseInventoryTwoActivity.this, R.string.internet_error, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Tools.showTips(HouseInventoryTwoActivity.this,"网络错误");
                    }
                });

    }

    /**
     * 初始化view的方法
     */
    private void initView() {
        // Despite its name, the houseId extra holds a JSON list of HouseParamModel. The TypeToken
        // keeps the element type for Gson, which a plain List.class would lose to erasure.
        mHouseListStr = getIntent().getStringExtra("houseId");
        Gson gson = new Gson();
        houseParamModels = gson.fromJson(mHouseListStr, new TypeToken<List<HouseParamModel>>() {}.getType());
        initAdapter();
        mTopTitleTv.setText("预约时间");
        mTwoTopTv.setTextColor(getResources().getColor(R.color.colorFF624C));
        mTopImg.setBackgroundResource(R.mipmap.time_line2);
        // The selection panel starts hidden; only showSelectList opens it.
        mAppointSelectLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化adapter的方法
     */
    private void initAdapter() {
        mAppointTimeArr = getResources().getStringArray(R.array.appointTime);
        mCheckInDayArr = getResources().getStringArray(R.array.checkInTime);
        //预定可以预定未来一年的房源
        mAppointDateArr = new String[360];
        //格式化日期
        mAppointDateList.clear();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");// 可以方便地修改日期格式
        Date curDate = new Date(System.currentTimeMillis());
        formatter.format(curDate);
        // mAppointDateList was cleared above because GetDateStr appends on every call. Without the
        // clear, a second run would put index i of the list out of step with index i of this
        // 360-entry array, which starts at today.
        for (int i = 0; i < 360; i++) {
            //循环调用getdatestr方法初始化日期数组
            mAppointDateArr[i] = GetDateStr(i);
        }


        //绑定滚轮,设置adapter
        mCheckInTimeWl.setViewAdapter(new ArrayWheelAdapter<String>(this, mCheckInDayArr));
        mAppointDateWl.setViewAdapter(new ArrayWheelAdapter<String>(this, mAppointDateArr));
        mAppointTimeWl.setViewAdapter(new ArrayWheelAdapter<String>(this, mAppointTimeArr));
    }

    /**
     * 日期封装的方法
     *
     * @param dayNum
     * @return
     */
    private String GetDateStr(int dayNum) {
        // Builds the label for today plus dayNum days. Calendar.add rolls over month and year, so
        // dayNum 1 on the last day of a month gives the 1st of the next month, followed by the
        // weekday text from Tools.getWeekStr.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayNum);
        String dateStr = dateFormat.format(calendar.getTime())+ " " + Tools.getWeekStr(calendar.get(Calendar.DAY_OF_WEEK));
        // The same Calendar is also appended to mAppointDateList, and okBtnOnClick later formats
        // it as yyyy-MM-dd for the request.
        mAppointDateList.add(calendar);
        return dateStr;
    }

    /**
     * 检查数据的方法
     */
    private boolean checkData(AppointRequest request) {
        // Checks run in the order name, date, time slot, move-in. Only the first failure is shown,
        // and the request is filled only when all pass, so a false result leaves it untouched.
        boolean valid = false;
        String name = mAppointName.getText().toString();
        if (TextUtils.isEmpty(name)){
            Tools.showTips(HouseInventoryTwoActivity.this, "请输入称呼");
        }else if (TextUtils.isEmpty(mCurAppointDateStr)){
            Tools.showTips(HouseInventoryTwoActivity.this, "请选择看房时间");
        }else if (mCurAppointTimeIndex < 0){
            Tools.showTips(HouseInventoryTwoActivity.this, "请选择看房时间");
        }else if (mCurCheckInTimeIndex < 0){
            Tools.showTips(HouseInventoryTwoActivity.this, "请选择入住时间");
        }else {
            // 预约人
            request.setLodgerName(name +
                    (mIsMan ? "先生" : "女士"));
            //房源id和帮预约人id
            request.setHouseList(mHouseListStr);
            // 预约日期
            request.setInterViewDate(mCurAppointDateStr);
            //预约时间段,由于WheelView默认获取的index是从0开始的，所以刚好能够和选择器中的时间段对应
            request.setInterViewTime(mCurAppointTimeIndex);
            //入住天数
            request.setCheckInDay(mCurCheckInTimeIndex);
            //备注
            request.setRemark(mCommentEt.getText().toString());
            //当前用户id
            request.setLodgerId(InnjiaApplication.getInstance().getLodgerID());
            //是否是分期付款
            request.setIsNeedRentalStage(mIsChecked);
            // Reached only with a name, a date and both indexes non-negative. The name sent has 先生
            // or 女士 appended according to mIsMan, and the lodger id is whatever the application
            // holds.
            valid = true;
        }
        return valid;
    }

    private void showSelectList(AdapterStateEnum stateEnum) {
        // Hides the keyboard and then the panel and every wheel, so each state starts from all
        // hidden and shows only its own wheels; hide_all stops there.
        super.hide_keyboard();
        mCurStateEnum = stateEnum;
        mAppointSelectLayout.setVisibility(View.GONE);
        mCheckInTimeWl.setVisibility(View.GONE);
        mAppointDateWl.setVisibility(View.GONE);
        mAppointTimeWl.setVisibility(View.GONE);

        switch (stateEnum) {
            case appoint_date:
                //选择预约时间
                mAppointSelectLayout.setVisibility(View.VISIBLE);
                mAppointDateWl.setVisibility(View.VISIBLE);
                mAppointTimeWl.setVisibility(View.VISIBLE);

                // Restores the wheel to the last committed slot. With -1 the wheel keeps whatever
                // position it had, and the date wheel has no such restore.
                if(mCurAppointTimeIndex>=0&&mCurAppointTimeIndex<mAppointTimeArr.length){
                    mAppointTimeWl.setCurrentItem(mCurAppointTimeIndex);
                }

                break;
            case check_in_time:
                //选择入住时间
                mAppointSelectLayout.setVisibility(View.VISIBLE);
                mCheckInTimeWl.setVisibility(View.VISIBLE);

                if(mCurCheckInTimeIndex>=0&&mCurCheckInTimeIndex<mCheckInDayArr.length){
                    mCheckInTimeWl.setCurrentItem(mCurCheckInTimeIndex);
                }
            default:
                break;
        }
    }

    @OnClick(R.id.house_inventory_sex_img)
    void sexOnClick() {
        // Swaps the image and the flag together, keeping the image in step with the suffix
        // checkData will append.
        if (mIsMan) {
            mSexImg.setBackgroundResource(R.mipmap.steppernv);
        } else {
            mSexImg.setBackgroundResource(R.mipmap.steppercopy);
        }
        mIsMan = !mIsMan;

        mAppointName.clearFocus();
        mCommentEt.clearFocus();
    }

    @OnClick(R.id.ll_blank)
    public void blankClick() {
        // Closes any open panel without committing its wheel positions.
        showSelectList(AdapterStateEnum.hide_all);
        mAppointName.clearFocus();
        mCommentEt.clearFocus();
    }

    /**
     * 提交预约信息
     */
    @OnClick(R.id.house_inventory_two_submit_but)
    void submitOnClick() {
        // 统计点击数
        MobclickAgent.onEvent(mContext, "Order_Provide");

        // A new request is made per tap and filled by checkData before any network call, so edits
        // made while the checks run do not change what is sent.
        final AppointRequest request = new AppointRequest();
        boolean valid = checkData(request);
        if (valid) {
            // Collects the id of each selected house to send to checkBeforeAppointment, afresh on
            // each submit.
            houseIdList.clear();
            for (int i = 0;i<houseParamModels.size();i++){
                 houseIdList.add(houseParamModels.get(i).getHouseId());
            }
            //查询userMachineCode是否是当前设备登录，0:不是当前设备登录，1:是当前设备登录
            int type = 0;
            // The device check is repeated here rather than relying on initDate, so a login from
            // another device since the screen opened still blocks the booking.
            UserService userService = restAdapter.create(UserService.class);
            userService.checkUserMachineCode(InnjiaApplication.getInstance().getmJsonWebToken(),
                    type, InnjiaApplication.getInstance().getMachineCode(),
                    new Callback<Integer>() {
                        @Override
                        public void success(Integer integer, retrofit.client.Response response) {
                            if (integer == 0){
                                LocalDBUtils dbUtils = new LocalDBUtils();
                                UserDBModel userDBModel = dbUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                                if (userDBModel != null){
                                    UserModel userModel = new UserModel();
                                    userModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                                    userModel.setLogout(true);
                                    dbUtils.updateUser(userModel);
                                }
                                InnjiaApplication.getInstance().setmPhone("");
                                InnjiaApplication.getInstance().setLodgerID(0);
                                new AlertDialog(HouseInventoryTwoActivity.this).builder()
                                        .setMsg(getString(R.string.another_login))
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(HouseInventoryTwoActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                            }
                                        }).setCancelable(false).show();
                            }else if (integer == 1){
                                // Reached only on result 1; houseIdList was filled before the
                                // outer request started.
                                UserService userService = restAdapter.create(UserService.class);
                                //在预约前做检查,如果包含房源状态是已出租，无法预约，退回首页
                                //如果点击 知道了 结束当前页面，回到主页面
                                userService.checkBeforeAppointment(InnjiaApplication.getInstance().getmJsonWebToken(),
                                        houseIdList, new Callback<List<CheckBeforeReservationModel>>() {
                                            @Override
                                            public void success(List<CheckBeforeReservationModel> checkBeforeReservationModel, Response response) {
                                                // Stops at the first house that fails: flgFree 1 or
                                                // flgCheck 0 reports it as rented, and flgDelete 1
                                                // as removed. Each dialog's button returns to
                                                // MainActivity and finishes this screen, and the
                                                // return keeps submit from running. An empty list
                                                // goes straight to submit.
                                                for (CheckBeforeReservationModel model: checkBeforeReservationModel){
                                                    //是否已出租 1,已经出租,0,未出租
                                                    if (model.getFlgFree() == 1 || model.getFlgCheck() == 0) {
                                                        new AlertDialog(HouseInventoryTwoActivity.this).builder()
                                                                .setMsg("该房源已出租，无法预约")
                                                                .setPositiveButton("知道了", new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        Intent intent = new Intent(HouseInventoryTwoActivity.this, MainActivity.class);
                                                                        //使用FLAG_ACTIVITY_REORDER_TO_FRONT参数，任务栈中已存在MainActivity时将其移到前台
                                                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                                        startActivity(intent);
                                                                        HouseInventoryTwoActivity.this.finish();
                                                                    }
                                                                }).show();
                                                        return;
                                                        //是否删除 1:已删除 0:未删除
                                                    }else if (model.getFlgDelete() == 1){
                                                        new AlertDialog(HouseInventoryTwoActivity.this).builder()
                                                                .setMsg("无法预约无效房源")
                                                                .setPositiveButton("知道了", new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        Intent intent = new Intent(HouseInventoryTwoActivity.this, MainActivity.class);
                                                                        //使用FLAG_ACTIVITY_REORDER_TO_FRONT参数，任务栈中已存在MainActivity时将其移到前台
                                                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                                        startActivity(intent);
                                                                        HouseInventoryTwoActivity.this.finish();
                                                                    }
                                                                }).show();
                                                        return;
                                                    }
                                                }
                                                // Reached only when no house failed either check.
                                                submit(request);
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                Tools.showTips(HouseInventoryTwoActivity.this,"网络错误");
                                            }
                                        });
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Tools.showTips(HouseInventoryTwoActivity.this,"网络错误");
                        }
                    });
        }
    }

    protected void submit(AppointRequest request) {
        UserService userService = restAdapter.create(UserService.class);

        // The progress indicator is hidden in both callbacks, whether the server replies or the
        // request fails.
        showSimpleProgress();
        // 提交预约
        userService.appointHouse(InnjiaApplication.getInstance()
                .getmJsonWebToken(), request,new Callback<Boolean>() {
            @Override
            public void success(Boolean aBoolean, Response response) {
                hideSimpleProgress();
                // false from the server is a refused booking and shows a tip. This activity stays
                // open in both cases, and on success the abovePage extra it received is passed on
                // unchanged.
                if (aBoolean) {
                    Intent intent = new Intent(HouseInventoryTwoActivity.this, AppointSucceedActivity.class);
                    intent.putExtra("abovePage",getIntent().getStringExtra("abovePage"));
                    startActivity(intent);
                } else {
                    Tools.showTips(HouseInventoryTwoActivity.this, R.string.collect_fail);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                hideSimpleProgress();
                Tools.showTips(HouseInventoryTwoActivity.this, error.getMessage());
            }
        });
    }

    @OnClick(R.id.appoint_date_tv)
    void appointDateOnClick() {
        showSelectList(AdapterStateEnum.appoint_date);
        mAppointName.clearFocus();
        mCommentEt.clearFocus();
    }

    @OnClick(R.id.check_in_time_tv)
    void checkInTimeOnClick() {
        showSelectList(AdapterStateEnum.check_in_time);
        mAppointName.clearFocus();
        mCommentEt.clearFocus();
    }

    /**
     * 分期租房点击事件
     */
    @OnClick(R.id.rent_stage_layout)
    void chooseRentStage(){
        // mIsChecked toggles between 0 and 1, the only values sent as the instalment flag, and the
        // checkbox image changes with it.
        if (mIsChecked == 0) {
            mCheckboxRentStage.setBackgroundResource(R.mipmap.anniu);
            mIsChecked = 1;
        } else {
            mCheckboxRentStage.setBackgroundResource(R.mipmap.xuan_anniu);
            mIsChecked = 0;
        }
    }

    /**
     * Wheel positions are read only when ok is tapped, so scrolling a wheel changes nothing here.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    /**
     * Closes the panel without touching the mCur fields, so the previous choice stays in effect.
     */
    @OnClick(R.id.btn_cancel)
    void cancelBtnOnClick() {
        //取消
        showSelectList(AdapterStateEnum.hide_all);
    }

    @OnClick(R.id.btn_ok)
    void okBtnOnClick() {
        //确定
        String dateText = "";
        // mCurStateEnum names the panel being confirmed; for hide_all no case matches and nothing
        // is committed.
        switch (mCurStateEnum) {
            case appoint_date:

                int index = mAppointDateWl.getCurrentItem();
                // If the wheel index falls outside the built lists, the date string keeps its
                // previous value and only the slot text is shown.
                if(index>=0&&index<mAppointDateList.size()&&index<mAppointDateArr.length){
                    Calendar calendar = mAppointDateList.get(index);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    mCurAppointDateStr = dateFormat.format(calendar.getTime());
                    // Today is formatted with the same yyyy-MM-dd pattern, so the string
                    // comparison below orders the two dates as calendar dates; for example, month
                    // 09 sorts before month 10.
                    mCurSystemDateStr = dateFormat.format(new Date());
                    dateText += mAppointDateArr[index]+"     ";
                }

                mCurAppointTimeIndex = mAppointTimeWl.getCurrentItem();
                if (mCurAppointTimeIndex>=0&&mCurAppointTimeIndex<mAppointTimeArr.length){
                    // Takes the slot's end hour, which is the text after "- " up to the next
                    // colon: an entry shaped like 10:00 - 12:00 gives 12. The current hour is read
                    // in 24-hour HH form.
                    int selectTime = Integer.parseInt(mAppointTimeArr[mCurAppointTimeIndex].split("- ")[1].split(":")[0]);
                    SimpleDateFormat sdf1 = new SimpleDateFormat("HH");
                    int curTime = Integer.parseInt(sdf1.format(new Date()));
                    // Rejects a slot only for today or an earlier date, when its end hour is at or
                    // before the current hour. For example, at 14:xx a slot ending at 12 is
                    // rejected and one ending at 15 is kept. If either hour is 0 the check is
                    // skipped. A rejected slot counts as not chosen, so checkData asks for one.
                    if (mCurAppointDateStr.compareTo(mCurSystemDateStr) <= 0
                            && selectTime != 0 && curTime != 0
                            && selectTime <= curTime){
                        Tools.showTips(this, "预约时间不得早于当前时间");
                        dateText = "";
                        mCurAppointTimeIndex = -1;
                    }else {
                        dateText += mAppointTimeArr[mCurAppointTimeIndex];
                    }

                }
                // The field shows the date label followed by the slot, or is emptied when the slot
                // was rejected.
                mAppointDateTv.setText(dateText);

                break;
            case check_in_time:

                // The move-in choice is committed on its own; its label is blank if the index is
                // out of range.
                mCurCheckInTimeIndex = mCheckInTimeWl.getCurrentItem();
                String chekcTimeStr = "";
                if(mCurCheckInTimeIndex>=0&&mCurCheckInTimeIndex<mCheckInDayArr.length){
                    chekcTimeStr = mCheckInDayArr[mCurCheckInTimeIndex];
                }
                mCheckInTimeTv.setText(chekcTimeStr);
            default:
                break;
        }
        // Closing after the commit both hides the panel and sets mCurStateEnum back to hide_all.
        showSelectList(AdapterStateEnum.hide_all);
    }

    @OnClick(R.id.house_inventory_two_all_layout)
    void allLayoutOnClick() {
        super.hide_keyboard();
    }

    @OnClick(R.id.rl_login_back_personal)
    void backOnClick() {
        // Asks before leaving; only the positive button finishes the screen and logs the
        // Cancer_Order event.
        new AlertDialog(this).builder().setMsg("是否取消预约")
                .setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        MobclickAgent.onEvent(mContext, "Cancer_Order");
                    }
                })
                .setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();

    }

    /**
     * The back key goes through the same confirm dialog instead of finishing directly, and super
     * is not called, so only the dialog's positive button closes the screen.
     */
    @Override
    public void onBackPressed() {
        // 拦截返回
        backOnClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here and the page end in onPause bracket the time this screen is visible,
        // for the MobclickAgent statistics.
        MobclickAgent.onPageStart("预约时间");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("预约时间");
        MobclickAgent.onPause(this);
    }
}
