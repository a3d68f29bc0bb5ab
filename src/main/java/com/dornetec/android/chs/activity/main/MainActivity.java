/*
 * Shows the room list for the current city, six rooms per page, with filters for district or
 * subway station, bedroom count, rent range and sort order, plus a drawer of account entries for a
 * logged-in user. onCreate reads the city from the application, binds the views and sends three
 * requests: the first page of rooms, the city's districts and its subway lines. Filter picks write
 * keys into the shared mOption map, set mSkip back to 0 and call queryRooms. queryRooms checks the
 * session by machine code when a phone is stored, then calls queryRooms1. queryRooms1 fills mRooms
 * and advances mSkip; mIsGetRoom, mSkip and pullUporDown are the paging state it shares with
 * pull-to-refresh and scroll-to-bottom load-more.
 */
package com.dornetec.android.chs.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.BaseActivity;
import com.dornetec.android.chs.activity.changecity.ChangeCityActivity;
import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.activity.main.adapter.DiscinctAdapter;
import com.dornetec.android.chs.activity.main.adapter.LeftSortAdapter;
import com.dornetec.android.chs.activity.main.adapter.ParentLineAdapter;
import com.dornetec.android.chs.activity.main.adapter.RentRangeAdapter;
import com.dornetec.android.chs.activity.main.adapter.RightSortAdapter;
import com.dornetec.android.chs.activity.main.adapter.RoomAdapter;
import com.dornetec.android.chs.activity.main.adapter.RoomTypeAdapter;
import com.dornetec.android.chs.activity.main.adapter.StationNameAdapter;
import com.dornetec.android.chs.activity.message.MyMessageActivity;
import com.dornetec.android.chs.activity.personaldata.PersonalSettingActivity;
import com.dornetec.android.chs.activity.setting.SettingActivity;
import com.dornetec.android.chs.model.Distinct;
import com.dornetec.android.chs.model.HouseViewModel;
import com.dornetec.android.chs.model.SubwayStation;
import com.dornetec.android.chs.model.UserModel;
import com.dornetec.android.chs.model.db.UserDBModel;
import com.dornetec.android.chs.service.UserService;
import com.dornetec.android.chs.utils.AlertDialog;
import com.dornetec.android.chs.utils.BitmapUtils;
import com.dornetec.android.chs.utils.LocalDBUtils;
import com.dornetec.android.chs.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class MainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.tv_title_name_right)
    TextView mTvCityName;
    @Bind(R.id.tv_login)
    TextView mLoginText;
    @Bind(R.id.rl_login)//登录后显示，点击打开侧滑栏
            RelativeLayout mPersonalImg;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @Bind(R.id.rv_list)
    RecyclerView mRvList;
    @Bind(R.id.noHouseTips)
    TextView mNoHouseTipsTv;
    @Bind(R.id.rl_search)
    RelativeLayout mRlSearch;
    @Bind(R.id.ll_position_detail)
    LinearLayout mHousePositionLayout;
    @Bind(R.id.tv_location)//位置
            TextView mTvLocation;
    @Bind(R.id.tv_subway)//地铁
            TextView mTvSubWay;
    @Bind(R.id.ll_house_type)//包含户型列表的父布局
            LinearLayout mHouseTypeLayout;
    @Bind(R.id.ll_house_money)//包含租金列表的父布局
            LinearLayout mHouseMoneyLayout;
    @Bind(R.id.ll_house_order)//包含排序列表的父布局
            LinearLayout mHouseOrderLayout;

    @Bind(R.id.house_position_textview)
    TextView mHousePositionTextView;//位置TV
    @Bind(R.id.house_type_tv)
    TextView mHouseTypeTextView;//户型TV
    @Bind(R.id.house_money_textview)
    TextView mHouseMoneyTextView;//租金TV
    @Bind(R.id.house_order_textview)
    TextView mHouseOrderTextView;//排序TV

    @Bind(R.id.house_position_img)
    ImageView mHousePositionImageView;//位置img
    @Bind(R.id.house_type_img)
    ImageView mHouseTypeImageView;//户型img
    @Bind(R.id.house_money_img)
    ImageView mHouseMoneyImageView;//租金img
    @Bind(R.id.house_order_img)
    ImageView mHouseOrderImageView;//排序img
    @Bind(R.id.lv_subway_parentLine)
    ListView mLvSubWayParentLine;//地铁ListView
    @Bind(R.id.lv_distinct_name)
    ListView mLvDistinctName;//区的ListView
    @Bind(R.id.lv_station_name)
    ListView mLvStationName;//站的ListView
    @Bind(R.id.lv_house_type)//户型列表
            ListView mHouseTypeListView;
    @Bind(R.id.lv_house_money)//租金列表
            ListView mHouseMoneyListView;
    @Bind(R.id.lv_left_order)//左侧排序
            ListView mLeftOrderListView;
    @Bind(R.id.lv_right_order)//右侧排序
            ListView mRightOrderListView;

    private static final String TAG = "tag";
    /**
     * Also the step mSkip grows by after each non-empty page, so mSkip stays a multiple of six: 0,
     * 6, 12 and so on.
     */
    private static final int TAKE = 6;  //每页六条数据

    private RoomAdapter mRoomAdapter;
    private LinearLayoutManager mLayoutManager;
    private SlidingMenu slidingMenu;
    private SlidingMenuHolder slidingMenuHolder;
    /**
     * Shared 'no limit' station with id 0. setStationName puts this one instance at index 0 of a
     * line's stations, and a station click at position 0 is read as clearing the station filter.
     */
    private SubwayStation.SubwayStationBean noBean;

    private DiscinctAdapter mDistinctAdapter;
    private LeftSortAdapter mLeftSortAdapter;
    private RightSortAdapter mRightSortAdapter;
    private RoomTypeAdapter mRoomTypeAdapter;
    private RentRangeAdapter mRentRangeAdapter;
    private ParentLineAdapter mParentLineAdapter;
    private StationNameAdapter mStationNameAdapter;

    /**
     * Rebuilt on each district answer with a 'no limit' entry at index 0, followed by the server's
     * districts, so a list row's position indexes straight into it.
     */
    private List<Distinct> mDistinctList = new ArrayList<>();
    private String[] mLeftSort;
    private String[] mRightSort;
    private String[] mRoomTypes;
    private String[] mRentfromto;
    private List<SubwayStation> mSubwayStationList;
    /**
     * Set back to 0 by every filter query, refresh and city change; queryRooms1 checks a finished
     * request's offset against it.
     */
    private int mSkip = 0; //跳过的条数
    private List<HouseViewModel> mRooms;  //数据分页 查询
    /**
     * Left sort row last picked: 0 loads the time options, 1 the distance options and 2 the price
     * options into the right list.
     */
    private int mSelectSort;
    private int mCityId;
    private String mCity;
    /**
     * mFree is sent with every query and never changed here; mAscending is set only by the right
     * sort list.
     */
    private boolean mFree = true; //是否空闲
    private boolean mAscending = false; //排序
    /**
     * Filter keys sent with every room query. ProvinceID is put in initData and replaced on a city
     * change. DistinctId and SubStationId are never both present, since picking one removes the
     * other. BedroomCount, RangeId and OrderedBy appear only while chosen.
     */
    private Map<String, Integer> mOption = new HashMap<>();
    /**
     * Only loadMoreData sets 1; refresh and several filter picks set it back to 0. It matters only
     * when mSkip is above 0, since a page at offset 0 replaces the list.
     */
    private int pullUporDown = 0;  //是否将刷新的条目增加 默认false：0 add加在头部
    /**
     * True while a queryRooms1 request is out; the scroll listener also reads it, so load-more
     * does not start during a request.
     */
    private boolean mIsGetRoom = false;
    /**
     * Reset to 0 whenever the line list reloads, so after each subway answer the station list
     * shows the first line's stations.
     */
    private int mCurSelectSubwayLine;
    /**
     * Line picked in the line list; it keeps its last value when the clicked row lacks
     * tv_parent_line.
     */
    private int mSelectParentLine;
    /**
     * Request code for ChangeCityActivity, matched in onActivityResult.
     */
    private static final int CHANGE_CITY = 1;
    /**
     * Id of the last clicked room, also handed to the application for the detail screen.
     */
    private int mRoomId;
    @Bind(R.id.tv_user)
    TextView tvUser;
    @Bind(R.id.rl_personal_setting)
    RelativeLayout rlPersonalSetting;
    @Bind(R.id.img_user_head_sliding)
    ImageView ivUserHead;
    @Bind(R.id.rl_setting)
    RelativeLayout rlSetting;
    @Bind(R.id.rl_my_message)
    RelativeLayout myMessage;
    @Bind(R.id.message_unread_corner)
    TextView mUnRead;
    @Bind(R.id.rl_inventory_layout)
    RelativeLayout rlInventoryLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The city is read before binding because initView, called next, uses it for the title and
        // for the district and subway requests. A stored '上海' becomes '上海市' so those requests
        // receive the 市 form; other names pass unchanged.
        mCity = InnjiaApplication.getInstance().getmCity();
        mCityId = InnjiaApplication.getInstance().getmCityId();
        if (mCity.equals("上海")) {
            mCity = "上海市";
        }

        // Binding must follow setContentView, which provides the views, and precede initView,
        // which reads them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The middle title is set but hidden; the search row takes its place.
        mTvTitleMiddle.setText(R.string.main);
        mTvTitleMiddle.setVisibility(View.GONE);
        mRlSearch.setVisibility(View.VISIBLE);

        // Shows the name up to the first 市: '上海市' splits to ['上海'] and shows 上海, and a name
        // without 市 splits to itself. Only a name made of 市 characters alone splits to an empty
        // array and is shown as is.
        if (mCity.split("市").length != 0) {
            mTvCityName.setText(mCity.split("市")[0]);
        } else {
            mTvCityName.setText(mCity);
        }
        noBean = new SubwayStation.SubwayStationBean();
        noBean.setStationName("不限");
        noBean.setStationId(0);

        initArray();
        // A positive lodger id counts as logged in: the login text hides, the avatar row shows and
        // the drawer is filled. Otherwise the drawer is locked closed so a swipe cannot open it.
        boolean isLogin = InnjiaApplication.getInstance().getLodgerID() > 0;
        if (isLogin) {
            mLoginText.setVisibility(View.GONE);
            mPersonalImg.setVisibility(View.VISIBLE);
            setDrawerLayout();
        } else {
            mLoginText.setVisibility(View.VISIBLE);
            mPersonalImg.setVisibility(View.GONE);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // initData builds mRooms and its adapter and sends the first room query; the district and
        // subway requests follow straight away without waiting for it.
        initData();
        //调用api获取城市下的 区列表
        getDistinctsBelongsTo(mCity);
        getSubwayStationList();
    }

    @OnClick(R.id.rl_search)
    public void OnClickSearch() {
        skipActivity(SearchActivity.class, null);
    }

    /**
     * 拿到静态数组
     */
    private void initArray() {
        // The click handlers treat the row at position 0 of roomTypes and of rentfromto as 'no
        // limit'; any other position is sent to the server as the position number itself.
        mRoomTypes = getResources().getStringArray(R.array.roomTypes);
        mRoomTypeAdapter = new RoomTypeAdapter(this, mRoomTypes);
        mHouseTypeListView.setAdapter(mRoomTypeAdapter);

        mRentfromto = getResources().getStringArray(R.array.rentfromto);
        mRentRangeAdapter = new RentRangeAdapter(this, mRentfromto);
        mHouseMoneyListView.setAdapter(mRentRangeAdapter);

        mLeftSort = getResources().getStringArray(R.array.leftSort);
        mLeftSortAdapter = new LeftSortAdapter(this, mLeftSort);
        mLeftOrderListView.setAdapter(mLeftSortAdapter);

        // The right list starts with the time options, matching mSelectSort's default of 0.
        mRightSort = getResources().getStringArray(R.array.timeSort);
        mRightSortAdapter = new RightSortAdapter(this, mRightSort);
        mRightOrderListView.setAdapter(mRightSortAdapter);

    }

    /**
     * 初始化查询获取房源
     */
    private void initData() {
        mRooms = new ArrayList<HouseViewModel>();//房屋对象
        initRecyclerView();
        // ProvinceID is the only key at start; with mSkip still 0, the first answer replaces the
        // empty list.
        mOption.put("ProvinceID", mCityId);
        Log.e(TAG, "initData:初始化 " + new Gson().toJson(mOption));
        queryRooms(mSkip, TAKE, mFree, mAscending, mCityId, mOption);
    }

    /**
     * 初始化RecyclerView  Adapter
     */
    private void initRecyclerView() {
        mSwipeRefreshWidget.setColorSchemeResources(R.color.google_blue,
                R.color.google_green,
                R.color.google_red,
                R.color.google_yellow);
        // The layout calls onRefresh on this activity when the user pulls down.
        mSwipeRefreshWidget.setOnRefreshListener(this);
        // The spinner's end offset is 24dp turned into pixels for the screen density; at density
        // 2.0 that is 48 px.
        mSwipeRefreshWidget.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mRoomAdapter = new RoomAdapter(this, mRooms);
        // A row click passes the house id to the detail screen only through the application
        // object; the started activity gets no extras.
        mRoomAdapter.setOnItemClickListener(new RoomAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, HouseViewModel houseViewModel) {
                mRoomId = houseViewModel.getHouseId();
                InnjiaApplication.getInstance().setmRoomID(mRoomId);
                skipActivity(HouseDetailActivity.class, null);
            }
        });

        mRvList.setVisibility(View.VISIBLE);
        mRvList.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setAdapter(mRoomAdapter);
        // Load-more fires only when scrolling stops with the last row fully visible, the last
        // scroll moved down, and no room request is out. Example: with 6 rows, a downward fling
        // that stops with row 5 fully shown calls loadMoreData; the same stop after an upward
        // scroll does not.
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 当不滚动时
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 判断是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast && !mIsGetRoom) {
                        //加载更多功能的代码
                        simulateLoadMoreData();
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy>0表示向下滑动
                if (dy > 0) {
                    // Holds the direction of the latest scroll step only: a dy of 0 or less counts
                    // as not moving down.
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }

    /**
     * 城市下的 区
     */
    public void getDistinctsBelongsTo(String cityName) {
        // Sends the city name with the stored token. On success the district list and adapter are
        // rebuilt and the position lists get their item listeners. Those listeners are set nowhere
        // else, so the district, line and station lists ignore taps until a district answer has
        // arrived.
        UserService userService = restAdapter.create(UserService.class);
        Log.e(TAG, "getDistinctsBelongsTo:城市名称 <> " + cityName);
        userService.getDistinctListForCity(InnjiaApplication.getInstance().getmJsonWebToken(), cityName,
                new Callback<List<Distinct>>() {
                    @Override
                    public void success(List<Distinct> distincts, Response response) {
                        Log.e(TAG, "success:城市下的 区列表<> " + new Gson().toJson(distincts));
                        // A new list each time, so a city change does not mix districts of two
                        // cities; index 0 is the 'no limit' entry with id 0.
                        mDistinctList = new ArrayList<Distinct>();
                        Distinct temp = new Distinct();
                        temp.setName("不限");
                        temp.setId(0);
                        mDistinctList.add(temp);
                        mDistinctList.addAll(distincts);

                        mDistinctAdapter = new DiscinctAdapter(MainActivity.this, mDistinctList);
                        mLvDistinctName.setAdapter(mDistinctAdapter);
                        SetHousePositionClickListener();
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        // The progress hidden here is the one getSubwayStationList shows, since
                        // every caller sends that request right after this one.
                        hideSimpleProgress();
                        Toast.makeText(MainActivity.this, R.string.internet_error, Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "failure:网络错误 城市下的 区列表");
                    }
                });
    }

    /**
     * 根据城市名称 查询某市的地铁站台
     */
    public void getSubwayStationList() {
        // Shows the progress before sending; both outcomes hide it and rebuild the line and
        // station lists, and a failure rebuilds them with an empty line list.
        showSimpleProgress();
        UserService userService = restAdapter.create(UserService.class);
        userService.getSubwayStationList(InnjiaApplication.getInstance().getmJsonWebToken(), mCity,new Callback<List<SubwayStation>>() {
            @Override
            public void success(List<SubwayStation> subwayStations, Response response) {
                hideSimpleProgress();
                mSubwayStationList = subwayStations;
                Log.e(TAG, "success: 某市地铁站台列表 <> " + new Gson().toJson(subwayStations));
                initParentLineListView();
                initStationName();
            }

            @Override
            public void failure(RetrofitError error) {
                hideSimpleProgress();
                mSubwayStationList = null;
                initParentLineListView();
                initStationName();

            }
        });
    }

    /**
     * 初始化地铁线路
     */
    private void initParentLineListView() {
        // Null or empty becomes a fresh empty list, so setStationName and the adapter always get a
        // list. The adapter is made on the first call and later refreshed with setDataChange, so
        // the ListView keeps one adapter.
        if (mSubwayStationList == null || mSubwayStationList.size() <= 0) {
            mSubwayStationList = new ArrayList<>();
        }
        mCurSelectSubwayLine = 0;
        if (mParentLineAdapter == null) {
            mParentLineAdapter = new ParentLineAdapter(this, mSubwayStationList);
            mLvSubWayParentLine.setAdapter(mParentLineAdapter);
        } else {
            mParentLineAdapter.setDataChange(mSubwayStationList);
        }
    }

    /**
     * 根据所选地铁线路来显示地铁站台
     *
     * @param pos 地铁线路的位置
     */
    private void setStationName(int pos) {
        // Starts as an empty list, so with no lines the station list ends up holding only noBean.
        List<SubwayStation.SubwayStationBean> stationNames = new ArrayList<>();
        if (mSubwayStationList != null && mSubwayStationList.size() > 0) {
            // Whenever lines exist, pos must be a valid line index; callers pass 0, the clicked
            // row, or the last picked line.
            stationNames = mSubwayStationList.get(pos).getSubwayStation();
        } else {
            mSubwayStationList = new ArrayList<>();
        }
        // The contains check keeps noBean from being added twice when the same station list comes
        // back for a line already shown.
        if (!stationNames.contains(noBean)) {
            stationNames.add(0, noBean);
        }
        Log.e(TAG, "setStationName: " + new Gson().toJson(stationNames));
        // The first call creates the adapter; later calls swap its data.
        if (mStationNameAdapter == null) {
            mStationNameAdapter = new StationNameAdapter(this, stationNames);
            mLvStationName.setAdapter(mStationNameAdapter);
        } else {
            mStationNameAdapter.setDataChange(stationNames);
        }
    }

    private void initStationName() {
        setStationName(mCurSelectSubwayLine);
    }

    /**
     * 模拟上拉加载
     */
    private void simulateLoadMoreData() {
        loadMoreData();
    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        // 1 makes the answer append at the tail. mSkip is left as it is, so the request asks for
        // the rows after those already shown: after two pages mSkip is 12, giving skip 12 and take
        // 6.
        pullUporDown = 1;
        queryRooms(mSkip, TAKE, mFree, mAscending, mCityId, mOption);
    }

    /**
     * 根据Option 查询房源
     */
    public void queryRooms(final int skip, final int take, final boolean free, final Boolean ascending, int cityId, Map<String, Integer> option) {
        // The arguments are not read: both paths call queryRooms1 with the current fields mSkip,
        // mFree, mAscending, mCityId and mOption, so callers must set those fields first. With a
        // stored phone the session is checked first, and rooms are queried only on an answer of 1.
        if (!TextUtils.isEmpty(InnjiaApplication.getInstance().getmPhone())) {
            int type = 0;
            UserService userService = restAdapter.create(UserService.class);
            userService.checkUserMachineCode(InnjiaApplication.getInstance().getmJsonWebToken(), type,
                    InnjiaApplication.getInstance().getMachineCode(),
                    new Callback<Integer>() {
                        @Override
                        public void success(Integer integer, Response response) {
                            // A 0 from the check ends the local session. The stored user is marked
                            // logged out, phone and lodger id are cleared, and a non-cancelable
                            // dialog leads to login; no rooms are queried. Any answer other than 1
                            // only stops the progress and the refresh spinner.
                            if (integer != 1) {
                                hideSimpleProgress();
                                mSwipeRefreshWidget.setRefreshing(false);
                            }
                            if (integer == 0) {
                                LocalDBUtils dbUtils = new LocalDBUtils();
                                UserDBModel userDBModel = dbUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                                if(userDBModel != null){
                                    UserModel userModel = new UserModel();
                                    userModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                                    userModel.setLogout(true);
                                    dbUtils.updateUser(userModel);
                                }
                                InnjiaApplication.getInstance().setmPhone("");
                                InnjiaApplication.getInstance().setLodgerID(0);
                                new AlertDialog(MainActivity.this).builder()
                                        .setMsg(MainActivity.this.getString(R.string.another_login))
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                                MainActivity.this.startActivity(intent);
                                            }
                                        }).setCancelable(false)
                                        .show();
                            } else if (integer == 1) {
                                queryRooms1(mSkip, TAKE, mFree, mAscending, mCityId, mOption);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // No room query follows a failed check, so mIsGetRoom is untouched and
                            // the list keeps its rows; the progress and the refresh spinner stop.
                            hideSimpleProgress();
                            mSwipeRefreshWidget.setRefreshing(false);
                            Tools.showTips(MainActivity.this,"网络错误");
                        }
                    });
        } else {
            // Without a stored phone, no session check is made.
            queryRooms1(mSkip, TAKE, mFree, mAscending, mCityId, mOption);
        }
    }

    private void queryRooms1(final int skip, final int take, final boolean free, final Boolean ascending, int cityId, Map<String, Integer> option) {
        // Only one room request is out at a time. A call while mIsGetRoom is set is dropped, not
        // queued, and only stops the refresh spinner; an answer for an offset reset meanwhile sends
        // it again. Both callbacks clear the flag.
        if (mIsGetRoom) {
            mSwipeRefreshWidget.setRefreshing(false);
        } else {
            mIsGetRoom = true;
            UserService userService = restAdapter.create(UserService.class);
            // The callback captures skip so its answer can be matched against mSkip; every page
            // carries the same cityId and option map.
            userService.queryRoomsForProvince(InnjiaApplication.getInstance().getmJsonWebToken(), skip, take, free, ascending, null, 2, cityId, option, new Callback<List<HouseViewModel>>() {
                @Override
                public void success(List<HouseViewModel> houseViewModels, Response response) {
                    mIsGetRoom = false;
                    // A load-more answer that lands after a filter change or refresh reset mSkip
                    // holds rows of the old query: the query dropped meanwhile is sent instead.
                    if (skip != mSkip) {
                        queryRooms1(mSkip, TAKE, mFree, mAscending, mCityId, mOption);
                        return;
                    }
                    mSwipeRefreshWidget.setRefreshing(false); //刷新成功
                    // A non-empty page replaces the list when mSkip is 0; otherwise it goes to the
                    // head or the tail as pullUporDown says. mSkip grows by TAKE only here, so an
                    // empty or failed answer leaves it, and the next load-more asks for the same
                    // offset again.
                    if (houseViewModels != null && houseViewModels.size() > 0) { //如果houseViewModels 不为空，且长度大于0
                        if (mSkip == 0) {  //初次查询
                            if (mRooms != null) mRooms.clear();
                            mRooms.addAll(houseViewModels);
                        } else if (pullUporDown == 0) {  //将刷新的条目增加在头部
                            mRooms.addAll(0, houseViewModels); //将刷新的条目增加 在0索引

                        } else {  //将刷新的条目增加在尾部 上拉
                            mRooms.addAll(houseViewModels);
                        }
                        Log.e(TAG, "success: 房源数据<> " + new Gson().toJson(houseViewModels));
                        mSkip = mSkip + TAKE;
                        mRoomAdapter.notifyDataSetChanged(); //更新Adapter

                        mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                        showOrHideRvList(true);
                    } else if (houseViewModels == null || mRooms == null || mRooms.size() <= 0 || (mSkip == 0 ? true : false)) { //返回房源为空
                        Toast.makeText(MainActivity.this, "暂无满足条件的房源", Toast.LENGTH_LONG).show();
                        Log.e(TAG, "success: 暂无满足条件的房源 ");
                        showOrHideRvList(false);//隐藏

                    }

                    hideSimpleProgress();
                }

                @Override
                public void failure(RetrofitError error) {
                    mIsGetRoom = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    Toast.makeText(MainActivity.this, R.string.internet_error, Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "failure: 查询房源 ");
                    hideSimpleProgress();
                }
            });
        }
    }

    /**
     * true shows the list and hides the tip; false does the reverse, so exactly one of the two is
     * visible after a call.
     */
    private void showOrHideRvList(boolean b) {
        mNoHouseTipsTv.setVisibility(b ? View.GONE : View.VISIBLE);
        if (b) {
            mRvList.setVisibility(View.VISIBLE);
        } else {
            mRvList.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for the unread count of the logged-in lodger; a count above 0 shows the badge, and 0 or
     * less hides it.
     */
    public void getNoReadMessage() {
        UserService userService = restAdapter.create(UserService.class);
        userService.getNoReadMessageCount(InnjiaApplication.getInstance().getmJsonWebToken(), String.valueOf(InnjiaApplication.getInstance().getLodgerID()), "0", new Callback<Integer>() {
            @Override
            public void success(Integer integer, Response response) {
                if (integer > 0) {
                    mUnRead.setVisibility(View.VISIBLE);
                } else {
                    mUnRead.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(MainActivity.this, R.string.internet_error, Toast.LENGTH_SHORT).show();
                Log.e(TAG, "failure:网络错误 用户未读消息");
            }
        });
    }

    public String phoneFormat(String phone) {
        // Masks a number of 11 or more characters: it keeps the first three and characters 8 to
        // 11, puts four stars between them and drops anything past the 11th. Example: 12345678901
        // gives 123****8901. Null, empty or shorter input comes back unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        return phone;
    }

    /**
     * Runs only for a logged-in user, from initView. The masked phone is appended to the text
     * tvUser already holds, so a second call would append it again. The avatar string is decoded
     * as Base64 into a bitmap only when it is non-empty.
     */
    private void setDrawerLayout() {
        getNoReadMessage();

        String phone = InnjiaApplication.getInstance().getmPhone();
        tvUser.setText(tvUser.getText() + phoneFormat(phone));
        if (!TextUtils.isEmpty(InnjiaApplication.getInstance().getAvatarUrl())) {
            Bitmap bitmap = BitmapUtils.base64ToBitmap(InnjiaApplication.getInstance().getAvatarUrl());
            ivUserHead.setImageBitmap(bitmap);
        }
        rlPersonalSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipActivity(PersonalSettingActivity.class, null);
            }
        });
        rlInventoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipActivity(HouseInventoryActivity.class, null);
            }
        });
        myMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipActivity(MyMessageActivity.class, null);
            }
        });
        rlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipActivity(SettingActivity.class, null);
            }
        });
    }

    //改变城市
    @OnClick(R.id.rl_select_right)
    public void changeCity() {
        // The chosen city comes back in onActivityResult under CHANGE_CITY.
        Intent intent = new Intent(this, ChangeCityActivity.class);
        startActivityForResult(intent, CHANGE_CITY);
    }

    /**
     * Closes all four filter panels and turns their headers back to gray with a down arrow;
     * ShowFilterDetails calls it first, so at most one panel is open.
     */
    private void defaultSortSelect() {
        //位置
        mHousePositionTextView.setTextColor(getResources().getColor(R.color.darkGray));
        mHousePositionImageView.setBackgroundResource(R.mipmap.arrow_down);
        mHousePositionLayout.setVisibility(View.GONE);
        //户型
        mHouseTypeTextView.setTextColor(getResources().getColor(R.color.darkGray));
        mHouseTypeImageView.setBackgroundResource(R.mipmap.arrow_down);
        mHouseTypeLayout.setVisibility(View.GONE);
        //价格
        mHouseMoneyTextView.setTextColor(getResources().getColor(R.color.darkGray));
        mHouseMoneyImageView.setBackgroundResource(R.mipmap.arrow_down);
        mHouseMoneyLayout.setVisibility(View.GONE);
        //排序
        mHouseOrderTextView.setTextColor(getResources().getColor(R.color.darkGray));
        mHouseOrderImageView.setBackgroundResource(R.mipmap.arrow_down);
        mHouseOrderLayout.setVisibility(View.GONE);
    }

    /**
     * 展示所选过滤项（位置、户型、租金、排序）的详情
     * 传入：展示详情的布局 根据其可见性来点击事件
     *
     * @param linearLayout
     */
    private void ShowFilterDetails(LinearLayout linearLayout, TextView textView, ImageView imageView) {
        // Toggle: a closed panel first closes the others, then opens with the highlight color and
        // an up arrow. An open panel closes and returns to gray with a down arrow. The panel's
        // visibility is the only state read.
        if (linearLayout.getVisibility() == View.GONE) {
            defaultSortSelect();
            linearLayout.setVisibility(View.VISIBLE); //若筛选列表不可见 置为可见
            textView.setTextColor(getResources().getColor(R.color.colorFF624C));
            imageView.setBackgroundResource(R.mipmap.arrow_up);
        } else {
            linearLayout.setVisibility(View.GONE);
            textView.setTextColor(getResources().getColor(R.color.darkGray));
            imageView.setBackgroundResource(R.mipmap.arrow_down);
        }
    }

    /**
     * Closes one panel unconditionally; the close rows and blank areas use it.
     */
    private void hideFilterDetails(LinearLayout linearLayout, TextView textView, ImageView imageView) {
        linearLayout.setVisibility(View.GONE);
        textView.setTextColor(getResources().getColor(R.color.darkGray));
        imageView.setBackgroundResource(R.mipmap.arrow_down);
    }

    @OnClick(R.id.tv_login)
    protected void login() {
        skipActivity(LoginActivity.class, null);
    }

    @OnClick(R.id.rl_login)
    protected void openDrawer() {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    @OnClick(R.id.house_position_layout)
    public void housePositionClick() {
        // The position panel's item listeners are set once in SetHousePositionClickListener; the
        // other three headers set theirs on each tap.
        ShowFilterDetails(mHousePositionLayout, mHousePositionTextView, mHousePositionImageView);
    }

    /**
     * 初始化位置列表（区、地铁线路、地铁站台）的点击事件
     */
    private void SetHousePositionClickListener() {
        //区域listView
        mLvDistinctName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // District pick: clears any station filter and puts the line and station lists back on
            // row 0. It then sets DistinctId, or clears it for row 0, and queries from offset 0 so
            // the answer replaces the list.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDistinctAdapter.seleteItem(position);
                mDistinctAdapter.notifyDataSetChanged();
                mHousePositionLayout.setVisibility(View.GONE);
                showSimpleProgress();
                setFilterColor(mHousePositionTextView, mHousePositionImageView);
                // With mSkip at 0, the answer replaces the list rather than adding to it.
                mSkip = 0;
                pullUporDown = 0;
                if (mOption.containsKey("SubStationId")) {
                    mOption.remove("SubStationId");
                    if (mParentLineAdapter != null) {
                        // setStationName(0) refills the station list with the first line's
                        // stations before the rows are reselected.
                        setStationName(0);
                        mParentLineAdapter.seleteItem(0);
                        mParentLineAdapter.notifyDataSetChanged();
                    }
                    if (mStationNameAdapter != null) {
                        mStationNameAdapter.seleteItem(0);
                        mStationNameAdapter.notifyDataSetChanged();
                    }
                }

                if (position == 0) {
                    mOption.remove("DistinctId");
                    mHousePositionTextView.setText("位置");
                } else {
                    // Positions line up with mDistinctList, so row 2 sends the id of the second
                    // server district, since row 0 is the 'no limit' entry.
                    mOption.put("DistinctId", mDistinctList.get(position).getId());
                    mHousePositionTextView.setText(((Distinct) mDistinctAdapter.getItem(position)).getName());
                }
                Log.e(TAG, "地铁点击位置事件: option参数 <> " + new Gson().toJson(mOption));
                queryRooms(mSkip, TAKE, mFree, mAscending, mCityId, mOption);

            }
        });

        //地铁线路listView  ParentLine
        mLvSubWayParentLine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A line pick only refills the station list; no query is sent until a station is
            // chosen.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mParentLineAdapter.seleteItem(position);
                mParentLineAdapter.notifyDataSetChanged();
                View tv = view.findViewById(R.id.tv_parent_line);
                if (tv != null) {
                    mSelectParentLine = position;
                }
                setStationName(mSelectParentLine);

            }
        });

        //地铁站台 listView StationName  获取房源
        mLvStationName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Station pick: clears DistinctId and puts the district list back on row 0. Row 0
            // clears SubStationId and queries; other rows query through
            // queryRoomForOptionStationId with the station id.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mStationNameAdapter.seleteItem(position);
                mStationNameAdapter.notifyDataSetChanged();
                mHousePositionLayout.setVisibility(View.GONE);
                showSimpleProgress();
                mSkip = 0;
                if (mOption.containsKey("DistinctId")) {
                    mOption.remove("DistinctId");
                    Log.e(TAG, "区: option参数 <> " + new Gson().toJson(mOption));
                    mDistinctAdapter.seleteItem(0);
                    mDistinctAdapter.notifyDataSetChanged();
                }
                if (position == 0) {  //index == 0 不限
                    mOption.remove("SubStationId");
                    Log.e(TAG, "地铁: option参数 <> " + new Gson().toJson(mOption));
                    queryRooms(mSkip, TAKE, mFree, mAscending, mCityId, mOption);
                    mHousePositionTextView.setText("位置");
                    setFilterColor(mHousePositionTextView, mHousePositionImageView);
                } else {
                    pullUporDown = 0;
                    // The station id comes from the tag of the row's tv_station_name view. The
                    // cast needs an Integer there, and a row without that view sends no query.
                    View tv = view.findViewById(R.id.tv_station_name);
                    if (tv != null) {
                        int stationId = (Integer) tv.getTag();
                        queryRoomForOptionStationId(stationId);
                    }
                    Object object = mStationNameAdapter.getItem(position);
                    if (object instanceof SubwayStation.SubwayStationBean) {
                        mHousePositionTextView.setText(((SubwayStation.SubwayStationBean) object).getStationName());
                    }

                }
            }
        });
    }



    private void queryRoomForOptionStationId(int stationId) {
        // Replaces any earlier station id, then queries with the current offset, which the caller
        // has set to 0.
        mOption.put("SubStationId", stationId);
        Log.e(TAG, "地铁站: option参数 <> " + new Gson().toJson(mOption));
        queryRooms(mSkip, TAKE, mFree, mAscending, mCityId, mOption);
    }

    /**
     * 设置过滤项颜色(位置、户型、租金、排序)
     *
     * @param textView
     * @param imageView
     */
    private void setFilterColor(TextView textView, ImageView imageView) {
        // Recolors only; callers set the header text themselves.
        textView.setTextColor(getResources().getColor(R.color.darkGray));
        imageView.setBackgroundResource(R.mipmap.arrow_down);
    }

    /**
     * 户型筛选 显示
     */
    @OnClick(R.id.house_type_layout)
    public void houseTypeClick() {
        // Sets the item listener on every tap of the header, replacing the last one; until the
        // first tap, the type list has none.
        ShowFilterDetails(mHouseTypeLayout, mHouseTypeTextView, mHouseTypeImageView);
        setHouseTypeClickListener();

    }

    /**
     * 户型点击事件
     */
    private void setHouseTypeClickListener() {
        mHouseTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRoomTypeAdapter.seleteItem(position);
                mRoomTypeAdapter.notifyDataSetChanged();
                mHouseTypeLayout.setVisibility(View.GONE);
                showSimpleProgress();
                mSkip = 0;
                // Row 0 clears BedroomCount; any other row sends its position as the count, so row
                // 2 sends BedroomCount 2.
                if (position == 0) {
                    mOption.remove("BedroomCount");
                    Log.e(TAG, "户型: option参数 <> " + new Gson().toJson(mOption));
                    queryRooms(mSkip, TAKE, mFree, mAscending, mCityId, mOption);
                    mHouseTypeTextView.setText("户型");
                } else {
                    pullUporDown = 0;
                    mOption.put("BedroomCount", (position));
                    Log.e(TAG, "户型: option参数 <> " + new Gson().toJson(mOption));
                    queryRooms(mSkip, TAKE, mFree, mAscending, mCityId, mOption);
                    mHouseTypeTextView.setText(mRoomTypeAdapter.getItem(position).toString());
                }
                setFilterColor(mHouseTypeTextView, mHouseTypeImageView);

            }
        });


    }

    /**
     * 租金显示
     */
    @OnClick(R.id.house_money_layout)
    public void houseMoneyClick() {
        ShowFilterDetails(mHouseMoneyLayout, mHouseMoneyTextView, mHouseMoneyImageView);
        // Like the type header, the rent list gets a fresh listener on each tap.
        mHouseMoneyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRentRangeAdapter.seleteItem(position);
                mRentRangeAdapter.notifyDataSetChanged();
                mHouseMoneyLayout.setVisibility(View.GONE);
                showSimpleProgress();
                mSkip = 0;
                // Row 0 clears RangeId; any other row sends its position as RangeId, so row 3
                // sends RangeId 3, and the header shows mRentfromto at that row.
                if (position == 0) { //index == 0 不限租金
                    mOption.remove("RangeId");
                    queryRooms(mSkip, TAKE, mFree, mAscending, mCityId, mOption);
                    Log.e(TAG, "租金: option参数 <> " + new Gson().toJson(mOption));
                    mHouseMoneyTextView.setText("租金");
                } else {
                    pullUporDown = 0;
                    mOption.put("RangeId", (position));
                    Log.e(TAG, "租金: option参数 <> " + new Gson().toJson(mOption));
                    queryRooms(mSkip, TAKE, mFree, mAscending, mCityId, mOption);
                    mHouseMoneyTextView.setText(mRentfromto[position]);
                }
                setFilterColor(mHouseMoneyTextView, mHouseMoneyImageView);
            }


        });

    }

    /**
     * 排序点击
     */
    @OnClick(R.id.house_order_layout)
    public void houseOrderLayout() {
        ShowFilterDetails(mHouseOrderLayout, mHouseOrderTextView, mHouseOrderImageView);
        // A left pick only swaps the right list's options and adapter and sets mSkip to 0; the
        // query waits for a right pick. A left row above 2 keeps the previous options.
        mLeftOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSkip = 0;
                mLeftSortAdapter.seleteItem(position);
                mLeftSortAdapter.notifyDataSetChanged();
                mSelectSort = position;

                /**
                 * 根据左侧的选择 右侧数据进行改变
                 */
                if (mSelectSort == 0) {
                    mRightSort = getResources().getStringArray(R.array.timeSort);
                } else if (mSelectSort == 1) {
                    mRightSort = getResources().getStringArray(R.array.distanceSort);
                } else if (mSelectSort == 2) {
                    mRightSort = getResources().getStringArray(R.array.priceSort);
                }
                mRightSortAdapter = new RightSortAdapter(MainActivity.this, mRightSort);
                mRightOrderListView.setAdapter(mRightSortAdapter);

            }
        });

        // A right pick turns the sort kind and the row into OrderedBy and mAscending. Time: row 0
        // removes OrderedBy and resets the header, rows 1 and 2 send 1 and 2, always descending.
        // Distance sends 4 and price sends 3, each ascending only for row 0. Example: price, row 1
        // gives OrderedBy 3, descending.
        mRightOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSkip = 0;
                mHouseOrderLayout.setVisibility(View.GONE);
                mRightSortAdapter.seleteItem(position);
                mRightSortAdapter.notifyDataSetChanged();
                // The header text is set from the picked row first; row 0 of the time list
                // overwrites it below.
                mHouseOrderTextView.setText(mRightSortAdapter.getItem(position).toString());
                if (mSelectSort == 0) {
                    mAscending = false;
                    if (position == 0) {
                        mOption.remove("OrderedBy");
                        mHouseOrderTextView.setText("排序");
                    } else if (position == 1) {
                        mOption.put("OrderedBy", 1);
                    } else if (position == 2) {
                        mOption.put("OrderedBy", 2);
                    }
                    mRightSort = getResources().getStringArray(R.array.timeSort);
                } else if (mSelectSort == 1) {
                    mOption.put("OrderedBy", 4);
                    if (position == 0) {
                        mAscending = true;
                    } else {
                        mAscending = false;
                    }
                    mRightSort = getResources().getStringArray(R.array.distanceSort);
                } else if (mSelectSort == 2) {
                    mOption.put("OrderedBy", 3);
                    if (position == 0) {
                        mAscending = true;
                    } else {
                        mAscending = false;
                    }
                    mRightSort = getResources().getStringArray(R.array.priceSort);
                }
                Log.e(TAG, "排序过滤: option参数 <> " + new Gson().toJson(mOption));
                queryRooms(mSkip, TAKE, mFree, mAscending, mCityId, mOption);
                showSimpleProgress();
                setFilterColor(mHouseOrderTextView, mHouseOrderImageView);
            }
        });
    }


    /**
     * 隐藏位置
     */
    @OnClick({R.id.rl_hide_house_position, R.id.ll_blank})
    public void hideHousePositionClick() {
        hideFilterDetails(mHousePositionLayout, mHousePositionTextView, mHousePositionImageView);
    }

    /**
     * 隐藏户型
     */
    @OnClick({R.id.rl_hide_house_type, R.id.ll_blank_room_type})
    public void hideHouseTypeClick() {
        hideFilterDetails(mHouseTypeLayout, mHouseTypeTextView, mHouseTypeImageView);
    }

    /**
     * 隐藏租金
     */
    @OnClick({R.id.rl_hide_house_money, R.id.ll_blank_rent_range})
    public void hideHouseMoneyClick() {
        hideFilterDetails(mHouseMoneyLayout, mHouseMoneyTextView, mHouseMoneyImageView);
    }

    /**
     * 隐藏排序
     */
    @OnClick({R.id.rl_hide_house_order, R.id.ll_blank_sort})
    public void hideHouseOrderClick() {
        hideFilterDetails(mHouseOrderLayout, mHouseOrderTextView, mHouseOrderImageView);
    }


    /**
     * 选择位置点击事件
     */
    @OnClick(R.id.tv_location)
    public void location() {
        // Only switches which lists show and which tab is highlighted; mOption is untouched, so a
        // chosen district or station stays in force.
        mTvLocation.setTextColor(getResources().getColor(R.color.colorFF624C));
        mTvSubWay.setTextColor(getResources().getColor(R.color.darkGray));
        //地铁站台
        mLvSubWayParentLine.setVisibility(View.GONE);
        mLvStationName.setVisibility(View.GONE);
        //位置
        mLvDistinctName.setVisibility(View.VISIBLE);
    }

    /**
     * 选择地铁点击事件
     */
    @OnClick(R.id.tv_subway)
    public void subWay() {
        // The line and station lists show together, and the district list hides.
        mTvLocation.setTextColor(getResources().getColor(R.color.darkGray));
        mTvSubWay.setTextColor(getResources().getColor(R.color.colorFF624C));
        //地铁站台
        mLvSubWayParentLine.setVisibility(View.VISIBLE);
        mLvStationName.setVisibility(View.VISIBLE);
        //位置
        mLvDistinctName.setVisibility(View.GONE);

    }

    @Override
    public void onRefresh() {
        // Waits 2 seconds on the main thread, then resets paging and queries. The '加载完成' toast
        // shows when the query is sent, not when it answers; the spinner stops in the query
        // callbacks.
        Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map(new Func1<Long, Object>() {
                    @Override
                    public Object call(Long aLong) {
                        fetchingNewData();
                        Toast.makeText(MainActivity.this, "加载完成", Toast.LENGTH_SHORT).show();
                        return null;
                    }
                }).subscribe();
    }

    private void fetchingNewData() {
        // 0 together with mSkip 0: the first page replaces the list.
        pullUporDown = 0;  //将刷新的条目添加在头部
        mSkip = 0;
        Log.e(TAG, "fetchingNewData: option参数 <> " + new Gson().toJson(mOption));
        queryRooms(mSkip, TAKE, mFree, mAscending, mCityId, mOption);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so the start and end calls pair up.
        MobclickAgent.onPageStart("首页");
        MobclickAgent.onResume(MainActivity.this);
        // Closing the drawer here means that returning from a drawer item shows the main list.
        mDrawerLayout.closeDrawers();//关闭侧滑栏
    }

    @Override
    public void onBackPressed() {
        // Two presses within waitTime quit: the first shows the toast and stores its time in
        // touchTime, and a second inside the window cancels the toast and ends the process. With a
        // 2000 ms window, presses at 0 and 1500 ms quit, while presses at 0 and 2500 ms start a
        // new window.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - touchTime >= waitTime) {
            exitToast = Toast.makeText(this, R.string.one_more_click_quit, Toast.LENGTH_SHORT);
            exitToast.show();
            touchTime = currentTimeMillis;
        } else {
            exitToast.cancel();
            exit();
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK for CHANGE_CITY, where data must not be null. cityId falls back
        // to 370 when the extra is missing. Only the city name is written back to the application;
        // mCityId stays local.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHANGE_CITY:
                    mHousePositionTextView.setText("位置");
                    mCity = data.getStringExtra("city");
                    mCityId = data.getIntExtra("cityId", 370);
                    InnjiaApplication.getInstance().setmCity(mCity);
                    if (mCity.split("市").length != 0) {
                        mTvCityName.setText(mCity.split("市")[0]);
                    } else {
                        mTvCityName.setText(mCity);
                    }
                    //根据城市改变相应的地铁站台
                    getDistinctsBelongsTo(mCity);
                    getSubwayStationList();
                    mSkip = 0;
                    if (mOption.containsKey("DistinctId")) {
                        mOption.remove("DistinctId");
                        mDistinctAdapter.seleteItem(0);
                        mDistinctAdapter.notifyDataSetChanged();
                    }
                    if (mOption.containsKey("SubStationId")) {
                        mOption.remove("SubStationId");
                        queryRooms(mSkip, TAKE, mFree, mAscending, mCityId, mOption);
                        mHousePositionTextView.setText("位置");
                        setFilterColor(mHousePositionTextView, mHousePositionImageView);
                    }
                    // initData always puts ProvinceID, so this branch runs on every city change
                    // and swaps in the new id.
                    if (mOption.containsKey("ProvinceID")) {
                        mOption.remove("ProvinceID");
                        mOption.put("ProvinceID", mCityId);
                    }
                    Log.e(TAG, "onActivityResult: option参数 <> " + new Gson().toJson(mOption));
                    queryRooms(mSkip, TAKE, mFree, mAscending, mCityId, mOption);
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(this);
    }

    /**
     * Only logs; no view state changes.
     */
    public void slideClick(View v) {
        Log.e(TAG, "slideClick:左侧 ");
    }

    /**
     * Binds the holder's annotated fields against the given view; the holder declares none.
     */
    static class SlidingMenuHolder {
        SlidingMenuHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
