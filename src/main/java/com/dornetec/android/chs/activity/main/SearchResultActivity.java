/*
 * Lists rooms that match a keyword from the launching Intent, six per page, and lets the user
 * narrow them by district or subway station, bedroom count, rent range and sort order. Every
 * active filter is a key in the shared mOption map. Each filter choice that runs a query resets
 * the offset mSkip to 0 and calls queryRooms; that method may first check the machine code, then
 * queryRooms1 sends the request and merges the page into mRooms. Scrolling to the last item
 * fetches the next page, and pull-to-refresh reloads from offset 0 after two seconds. District and
 * station lists come from two server calls made at start, and leaving through back or the search
 * bar reopens SearchActivity with the keyword.
 */
package com.dornetec.android.chs.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.umeng.analytics.MobclickAgent;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.BaseActivity;
import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.activity.main.adapter.DiscinctAdapter;
import com.dornetec.android.chs.activity.main.adapter.LeftSortAdapter;
import com.dornetec.android.chs.activity.main.adapter.ParentLineAdapter;
import com.dornetec.android.chs.activity.main.adapter.RentRangeAdapter;
import com.dornetec.android.chs.activity.main.adapter.RightSortAdapter;
import com.dornetec.android.chs.activity.main.adapter.RoomAdapter;
import com.dornetec.android.chs.activity.main.adapter.RoomTypeAdapter;
import com.dornetec.android.chs.activity.main.adapter.StationNameAdapter;
import com.dornetec.android.chs.model.Distinct;
import com.dornetec.android.chs.model.HouseViewModel;
import com.dornetec.android.chs.model.SubwayStation;
import com.dornetec.android.chs.model.UserModel;
import com.dornetec.android.chs.model.db.UserDBModel;
import com.dornetec.android.chs.service.UserService;
import com.dornetec.android.chs.utils.AlertDialog;
import com.dornetec.android.chs.utils.DividerLine;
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

public class SearchResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.rl_back)
    RelativeLayout mRlBack;
    @Bind(R.id.rl_search)
    RelativeLayout mRlSearch;
    @Bind(R.id.rl_search_button)
    RelativeLayout mRlSearchButton;
    @Bind(R.id.et_search)
    TextView mEtSearch;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @Bind(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Container shown in place of the room list when a query yields nothing to show;
     * showOrHideRvList keeps it and mRvList opposite.
     */
    @Bind(R.id.rl_no_house)
    RelativeLayout mNoHouseTipsTv;
    @Bind(R.id.ll_position_detail)
    LinearLayout mHousePositionLayout;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.tv_subway)
    TextView mTvSubWay;
    @Bind(R.id.ll_house_type)
    LinearLayout mHouseTypeLayout;
    @Bind(R.id.ll_house_money)
    LinearLayout mHouseMoneyLayout;
    @Bind(R.id.ll_house_order)
    LinearLayout mHouseOrderLayout;
    @Bind(R.id.house_position_textview)
    TextView mHousePositionTextView;
    @Bind(R.id.house_type_tv)
    TextView mHouseTypeTextView;
    @Bind(R.id.house_money_textview)
    TextView mHouseMoneyTextView;
    @Bind(R.id.house_order_textview)
    TextView mHouseOrderTextView;
    @Bind(R.id.house_position_img)
    ImageView mHousePositionImageView;
    @Bind(R.id.house_type_img)
    ImageView mHouseTypeImageView;
    @Bind(R.id.house_money_img)
    ImageView mHouseMoneyImageView;
    @Bind(R.id.house_order_img)
    ImageView mHouseOrderImageView;
    @Bind(R.id.lv_subway_parentLine)
    ListView mLvSubWayParentLine; //父线名
    @Bind(R.id.lv_distinct_name)
    ListView mLvDistinctName; //区域名称
    @Bind(R.id.lv_station_name)
    ListView mLvStationName; //站点名称
    @Bind(R.id.lv_house_type)
    ListView mHouseTypeListView;
    @Bind(R.id.lv_house_money)
    ListView mHouseMoneyListView;
    @Bind(R.id.lv_left_order)
    ListView mLeftOrderListView;
    @Bind(R.id.lv_right_order)
    ListView mRightOrderListView;
    /**
     * Created only when the district list arrives, so it stays null until then; the district item
     * listener is registered at that same moment.
     */
    private DiscinctAdapter mDistinctAdapter;
    private StationNameAdapter mStationNameAdapter;
    /**
     * After a successful fetch, index 0 holds a "不限" entry with id 0 and the server districts
     * follow, so a list position indexes this list directly.
     */
    private List<Distinct> mDistinctList = new ArrayList<>();
    /**
     * Null until the station call succeeds; each station list inside it gets noBean inserted at
     * its head by setStationName.
     */
    private List<SubwayStation> mSubwayStationList;
    private ParentLineAdapter mParentLineAdapter;

    //RecyclerView fields
    private RoomAdapter mRoomAdapter;

    /**
     * Backing list handed to RoomAdapter; queryRooms1 clears and fills it in place, so it must not
     * be replaced after initRecyclerView or the adapter would keep the old list.
     */
    private List<HouseViewModel> mRooms;

    private LinearLayoutManager mLayoutManager;

    private String[] mRoomTypes;
    private RoomTypeAdapter mRoomTypeAdapter;
    private String[] mRentfromto;
    private RentRangeAdapter mRentRangeAdapter;
    private String[] mLeftSort;
    private LeftSortAdapter mLeftSortAdapter;
    private String[] mRightSort;
    private RightSortAdapter mRightSortAdapter;

    /**
     * Offset of the next page to request. It grows by TAKE after each non-empty page (0, 6, 12, …)
     * and is set back to 0 by every filter choice and by refresh.
     */
    private int mSkip = 0;
    /**
     * Sent as the free flag on every room query; this class does not reassign it.
     */
    private boolean mFree = true;
    /**
     * Set by the right-hand sort list: false for every time-sort choice, and true only for the
     * first choice under distance or price sort.
     */
    private boolean mAscending = false;
    /**
     * Keyword from the Intent extra "keywords"; it is sent with every room query and handed back
     * to SearchActivity on leaving.
     */
    private String keywords;
    /**
     * Page size: each request asks for six rooms, and mSkip advances by this amount per non-empty
     * page.
     */
    private static final int TAKE = 6;
    /**
     * Query filters by key: TenantID, DistinctId, SubStationId, BedroomCount, RangeId and
     * OrderedBy. A key is removed rather than set to 0 when its filter is cleared, and DistinctId
     * and SubStationId are never both present because each listener removes the other.
     */
    private Map<String, Integer> mOption = new HashMap<>();

    /**
     * Shared "不限" station with id 0. Because the same object is reused, the contains check in
     * setStationName finds it once inserted and keeps it from being added twice.
     */
    private SubwayStation.SubwayStationBean noBean;
    private int mRoomId;

    /**
     * Index chosen in the left sort list: 0 time, 1 distance, 2 price. It selects the array shown
     * on the right and how a right-side choice maps to OrderedBy and mAscending.
     */
    private int mSelectSort;//选择哪个左排序

    /**
     * Changed only when the clicked row has a tv_parent_line view; otherwise the previous value is
     * used.
     */
    private int mSelectParentLine;//选择哪条父线路

    /**
     * Set to 0 when the line list is first filled, so the station list at start shows the first
     * line's stations.
     */
    private int mCurSelectSubwayLine;//当前正在选择的地铁线

    /**
     * Only matters for pages after the first: 0 makes queryRooms1 insert the page at the front of
     * mRooms, 1 appends it.
     */
    private int pullUporDown = 0;//0:表示向下拉,1:表示上拉取更多数据
    private String mCity;

    /**
     * True while a room request is in flight; both the scroll listener and queryRooms1 test it so
     * that only one room request is outstanding.
     */
    private boolean mIsGetRoom = false;

    /**
     * The layout must be set and ButterKnife bound before initView, because initView sets adapters
     * and text on the bound views straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        mCity = InnjiaApplication.getInstance().getmCity();
        // The short city name "上海" is widened to "上海市" before it is used for the district and
        // station requests.
        if (mCity.equals("上海")) {
            mCity = "上海市";
        }
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Order matters here: the filter lists get their adapters first, then the first room query
     * starts, and then districts and stations are fetched; their answers arrive later and fill the
     * position panel.
     */
    private void initView() {
        noBean = new SubwayStation.SubwayStationBean();
        noBean.setStationName("不限");
        noBean.setStationId(0);
        // May be null when the extra is absent; the TextUtils.isEmpty check below and the query
        // calls accept that.
        keywords = getIntent().getStringExtra("keywords");
        // TenantID is read once here from the current lodger id and sent with every room query
        // after that; a machine-code check that logs the user out sets it to 0.
        mOption.put("TenantID", InnjiaApplication.getInstance().getLodgerID());
        initArray();
        initData();
        getDistinctsBelongsTo(mCity);
        getSubwayStationList();
        if (!TextUtils.isEmpty(keywords)) {
            mEtSearch.setText(keywords);
        }
        mEtSearch.clearFocus();
    }

    /**
     * mRooms must exist before initRecyclerView, since the adapter captures that list object; the
     * first page is then requested at offset 0.
     */
    private void initData() {
        mRooms = new ArrayList<>();
        initRecyclerView();
        queryRooms(mSkip, TAKE, mFree, mAscending, mOption);
    }

    /**
     * Returns false and shows a prompt when the search text is empty, and true otherwise.
     */
    private boolean checkKeywords() {
        boolean hasKeywords = true;
        if (TextUtils.isEmpty(mEtSearch.getText())) {
            Tools.showTips(SearchResultActivity.this, "请输入搜索关键字");
            hasKeywords = false;
        }
        return hasKeywords;
    }

    /**
     * Each filter list gets a string array from resources. For the type and rent lists the clicked
     * position itself becomes the query value, so array order has to match what the server
     * expects.
     */
    private void initArray() {
        mRoomTypes = getResources().getStringArray(R.array.roomTypes);
        mRoomTypeAdapter = new RoomTypeAdapter(this, mRoomTypes);
        mHouseTypeListView.setAdapter(mRoomTypeAdapter);

        mRentfromto = getResources().getStringArray(R.array.rentfromto);
        mRentRangeAdapter = new RentRangeAdapter(this, mRentfromto);
        mHouseMoneyListView.setAdapter(mRentRangeAdapter);

        mLeftSort = getResources().getStringArray(R.array.leftSort);
        mLeftSortAdapter = new LeftSortAdapter(this, mLeftSort);
        mLeftOrderListView.setAdapter(mLeftSortAdapter);

        // The right sort list starts with the time-sort array, which matches the default
        // mSelectSort of 0.
        mRightSort = getResources().getStringArray(R.array.timeSort);
        mRightSortAdapter = new RightSortAdapter(this, mRightSort);
        mRightOrderListView.setAdapter(mRightSortAdapter);
    }

    private void initRecyclerView() {
        mSwipeRefreshWidget.setColorSchemeResources(R.color.google_blue,
                R.color.google_green,
                R.color.google_red,
                R.color.google_yellow);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        // Places the refresh spinner's end position 24dp below the top, converted to pixels for
        // the screen; at a density of 2.0 that is 48 px.
        mSwipeRefreshWidget.setProgressViewOffset(false, 0,
                (int) TypedValue
                        .applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                                        .getDisplayMetrics()));
        mRoomAdapter = new RoomAdapter(this, mRooms);
        // The chosen house id is stored on the application object and the detail screen opens with
        // no extras, so the detail screen depends on that stored id.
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
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(R.color.gray_house);
        mRvList.addItemDecoration(dividerLine);
        mLayoutManager = new LinearLayoutManager(SearchResultActivity.this);
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setAdapter(mRoomAdapter);
        // Loads the next page when scrolling comes to rest with the last item fully visible and
        // the most recent movement downward. Example: 12 rooms loaded, last fully visible position
        // 11, last dy positive: the next page at mSkip 12 is requested.
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the direction of the latest onScrolled call and is read when the scroll
            // settles.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        // Skips the request while one is already under way, so a burst of idle
                        // states at the bottom asks for one page only.
                        if (!mIsGetRoom) {
                            //加载更多功能的代码
                            simulateLoadMoreData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
    }

    /**
     * 查找租住城市的区域名称
     * cityName:租住城市名
     */
    public void getDistinctsBelongsTo(String cityName) {
        // On success the list is rebuilt with "不限" at position 0, so picking position 0 clears the
        // district filter. The position listeners for districts, lines and stations are registered
        // only after this call succeeds, so those lists ignore taps until then.
        UserService userService = restAdapter.create(UserService.class);
        userService.getDistinctListForCity(InnjiaApplication.getInstance().getmJsonWebToken(), cityName, new Callback<List<Distinct>>() {
            @Override
            public void success(List<Distinct> distincts, Response response) {
                mDistinctList = new ArrayList<>();
                Distinct temp = new Distinct();
                temp.setName("不限");
                temp.setId(0);
                mDistinctList.add(temp);
                mDistinctList.addAll(distincts);
                mDistinctAdapter = new DiscinctAdapter(SearchResultActivity.this, mDistinctList);
                mLvDistinctName.setAdapter(mDistinctAdapter);
                SetHousePositionClickListener();
            }

            @Override
            public void failure(RetrofitError error) {
                // Stops the shared progress indicator that getSubwayStationList shows at start,
                // then reports the network error.
                hideSimpleProgress();
                Toast.makeText(SearchResultActivity.this, R.string.internet_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取城市的站点名
     */
    public void getSubwayStationList() {
        // Shows progress and hides it on both outcomes. On success it stores the lines, fills the
        // line list and shows the first line's stations.
        showSimpleProgress();
        UserService userService = restAdapter.create(UserService.class);
        userService.getSubwayStationList(InnjiaApplication.getInstance().getmJsonWebToken(), mCity, new Callback<List<SubwayStation>>() {
            @Override
            public void success(List<SubwayStation> subwayStations, Response response) {
                hideSimpleProgress();
                mSubwayStationList = subwayStations;
                initParentLineListView();//初始化父线名数据
                initStationName();//初始化第一条线路的站点名数据
            }

            @Override
            public void failure(RetrofitError error) {
                hideSimpleProgress();
                Toast.makeText(SearchResultActivity.this, R.string.internet_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化父线名的ListView
     */
    private void initParentLineListView() {
        // Leaves the line list empty when the server returns no lines, and initStationName then
        // skips as well.
        if (mSubwayStationList != null && mSubwayStationList.size() > 0) {
            mCurSelectSubwayLine = 0;
            mParentLineAdapter = new ParentLineAdapter(SearchResultActivity.this, mSubwayStationList);
            mLvSubWayParentLine.setAdapter(mParentLineAdapter);
        }
    }

    /**
     * 根据父线的position设置对应站点名的ListView
     */
    private void setStationName(int parentLine) {
        // Inserts noBean at index 0 of the server's own list for that line, so each line gets the
        // "不限" row once and station position 0 always means no station filter. Example: stations
        // [A, B] become [不限, A, B], and tapping A gives position 1.
        List<SubwayStation.SubwayStationBean> stationNames = mSubwayStationList.get(parentLine).getSubwayStation();
        if (!stationNames.contains(noBean)) {
            stationNames.add(0, noBean);
        }
        mStationNameAdapter = new StationNameAdapter(SearchResultActivity.this, stationNames);
        mLvStationName.setAdapter(mStationNameAdapter);
    }

    /**
     * 初始化站点名的ListView
     */
    private void initStationName() {
        if (mSubwayStationList != null && mSubwayStationList.size() > 0) {
            setStationName(mCurSelectSubwayLine);
        }
    }

    private void simulateLoadMoreData() {
        loadMoreData();
    }

    /**
     * Marks the request as a load-more so the page is appended, then asks for the page at the
     * current mSkip.
     */
    private void loadMoreData() {
        pullUporDown = 1;
        queryRooms(mSkip, TAKE, mFree, mAscending, mOption);
    }

    /**
     * 获取搜索结果房间列表
     */
    public void queryRooms(int skip, int take, boolean free, Boolean ascending, Map<String, Integer> option) {
        // When a phone is stored, the machine code is checked before rooms are loaded. A result of
        // 0 logs the user out locally and asks them to sign in again, without loading rooms. A
        // result of 1 loads rooms. Any other value, or a failed check, only stops the progress and
        // the refresh spinner. Both loading paths send the current field values, not this method's
        // arguments.
        if (!TextUtils.isEmpty(InnjiaApplication.getInstance().getmPhone())) {
            // Passed to the machine-code check as its type argument.
            final int type = 0;
            UserService userService = restAdapter.create(UserService.class);
            userService.checkUserMachineCode(InnjiaApplication.getInstance().getmJsonWebToken(),
                    type, InnjiaApplication.getInstance().getMachineCode(), new Callback<Integer>() {

                        @Override
                        public void success(Integer integer, Response response) {
                            if (integer != 1) {
                                hideSimpleProgress();
                                mSwipeRefreshWidget.setRefreshing(false);
                            }
                            if (integer == 0) {
                                LocalDBUtils dbUtils = new LocalDBUtils();
                                UserDBModel userDBModel = dbUtils.selectUser(
                                        InnjiaApplication.getInstance().getmPhone());
                                // The local record is marked logged out only when one exists for
                                // the stored phone; the in-memory phone and lodger id are cleared
                                // either way.
                                if (null != userDBModel) {
                                    UserModel userModel = new UserModel();
                                    userModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                                    userModel.setLogout(true);
                                    dbUtils.updateUser(userModel);
                                }
                                InnjiaApplication.getInstance().setmPhone("");
                                InnjiaApplication.getInstance().setLodgerID(0);
                                mOption.put("TenantID", 0);
                                // The dialog cannot be dismissed without its button, which opens
                                // LoginActivity on top of this screen and leaves this activity
                                // running.
                                new AlertDialog(SearchResultActivity.this).builder()
                                        .setMsg(getString(R.string.another_login))
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(SearchResultActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                            }
                                        }).setCancelable(false).show();
                            } else if (integer == 1) {
                                queryRooms1(mSkip, TAKE, mFree, mAscending, mOption);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            hideSimpleProgress();
                            mSwipeRefreshWidget.setRefreshing(false);
                            Tools.showTips(SearchResultActivity.this, "网络错误");
                        }
                    });
        } else {
            queryRooms1(mSkip, TAKE, mFree, mAscending, mOption);
        }
    }

    /**
     * Only one room request runs at a time. mIsGetRoom is set before the call and cleared in both
     * success and failure. A call made while it is set only stops the refresh spinner and sends
     * nothing; when the load under way was for an offset that a filter change or refresh has reset
     * since, its answer is dropped and the query is sent then.
     */
    private void queryRooms1(int skip, int take, boolean free, Boolean ascending, Map<String, Integer> option) {
        if (mIsGetRoom) {
            mSwipeRefreshWidget.setRefreshing(false);
        } else {
            mIsGetRoom = true;
            UserService userService = restAdapter.create(UserService.class);
            userService.queryRooms(InnjiaApplication.getInstance().getmJsonWebToken(), skip, take, free, ascending, keywords, 2, option, new Callback<List<HouseViewModel>>() {
                @Override
                public void success(List<HouseViewModel> houseViewModels, Response response) {
                    mIsGetRoom = false;
                    // Drops a page whose offset no longer matches. Example: the request for skip 6
                    // is in flight when a filter sets mSkip to 0; the answer arrives with 6 != 0,
                    // so it is ignored and a fresh query for offset 0 goes out with the current
                    // filters.
                    if (skip != mSkip) {
                        queryRooms1(mSkip, TAKE, mFree, mAscending, mOption);
                        return;
                    }
                    mSwipeRefreshWidget.setRefreshing(false);
                    if (houseViewModels != null && houseViewModels.size() > 0) {
                        // At offset 0 the page replaces the whole list; later pages are prepended
                        // or appended by pullUporDown.
                        if (mSkip == 0) {
                            if (mRooms != null) {
                                mRooms.clear();
                            }
                            mRooms.addAll(houseViewModels);
                        } else {
                            if (pullUporDown == 0) {
                                mRooms.addAll(0, houseViewModels);
                            } else {
                                mRooms.addAll(houseViewModels);
                            }
                        }
                        // Advances the offset past the page just merged, e.g. from 6 to 12 after a
                        // second page.
                        mSkip = mSkip + TAKE;
                        mRoomAdapter.notifyDataSetChanged();
                        mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                        showOrHideRvList(true);
                    } else if (houseViewModels == null || mRooms == null || mRooms.size() <= 0 || mSkip == 0) {
                        showOrHideRvList(false);
                    }
                    hideSimpleProgress();
                }


                @Override
                public void failure(RetrofitError error) {
                    mIsGetRoom = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    Toast.makeText(SearchResultActivity.this, R.string.internet_error, Toast.LENGTH_SHORT).show();
                    hideSimpleProgress();
                }
            });
        }
    }

    /**
     * mRvList和mNoHouseTipsTv是互斥的，当mRvList显示，则mNoHouseTipsTv隐藏
     */
    private void showOrHideRvList(boolean show) {
        if (show) {
            mRvList.setVisibility(View.VISIBLE);
            mNoHouseTipsTv.setVisibility(View.GONE);
        } else {
            mRvList.setVisibility(View.GONE);
            mNoHouseTipsTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 将所有筛选框恢复为收起状态
     */
    private void defaultSortSelect(){
        mHousePositionTextView.setTextColor(getResources().getColor(R.color.darkGray));
        mHousePositionImageView.setBackgroundResource(R.mipmap.arrow_down);
        mHousePositionLayout.setVisibility(View.GONE);
        mHouseTypeTextView.setTextColor(getResources().getColor(R.color.darkGray));
        mHouseTypeImageView.setBackgroundResource(R.mipmap.arrow_down);
        mHouseTypeLayout.setVisibility(View.GONE);
        mHouseMoneyTextView.setTextColor(getResources().getColor(R.color.darkGray));
        mHouseMoneyImageView.setBackgroundResource(R.mipmap.arrow_down);
        mHouseMoneyLayout.setVisibility(View.GONE);
        mHouseOrderTextView.setTextColor(getResources().getColor(R.color.darkGray));
        mHouseOrderImageView.setBackgroundResource(R.mipmap.arrow_down);
        mHouseOrderLayout.setVisibility(View.GONE);
    }

    /**
     * 单击弹出筛选框详情
     */
    private void ShowFilterDetails(LinearLayout linearLayout,TextView textView,ImageView imageView){
        // Opening a closed panel first collapses every panel, then shows this one with a
        // highlighted label and an up arrow; tapping the header of an open panel closes it.
        if (linearLayout.getVisibility() == View.GONE) {
            defaultSortSelect();
            linearLayout.setVisibility(View.VISIBLE);
            textView.setTextColor(getResources().getColor(R.color.colorFF624C));
            imageView.setBackgroundResource(R.mipmap.arrow_up);
        } else {
            linearLayout.setVisibility(View.GONE);
            textView.setTextColor(getResources().getColor(R.color.darkGray));
            imageView.setBackgroundResource(R.mipmap.arrow_down);
        }
    }
    /**
     * 单击按钮隐藏筛选框详情
     */
    private void hideFilterDetails(LinearLayout linearLayout,TextView textView,ImageView imageView){
        linearLayout.setVisibility(View.GONE);
        textView.setTextColor(getResources().getColor(R.color.darkGray));
        imageView.setBackgroundResource(R.mipmap.arrow_down);
    }

    /**
     * 设置筛选框文字颜色和箭头颜色
     */
    private void setFilterColor(TextView textView,ImageView imageView){
        textView.setTextColor(getResources().getColor(R.color.darkGray));
        imageView.setBackgroundResource(R.mipmap.arrow_down);
    }

    /**
     * 绑定响应事件
     */
    @OnClick({R.id.rl_back, R.id.ll_blank, R.id.house_position_layout, R.id.house_type_layout, R.id.house_money_layout, R.id.house_order_layout,
            R.id.tv_location, R.id.tv_subway, R.id.rl_hide_house_position, R.id.rl_hide_house_type, R.id.ll_blank_room_type, R.id.rl_hide_house_money,
            R.id.ll_blank_rent_range, R.id.rl_hide_house_order,R.id.ll_blank_sort,R.id.rl_search})
    public void setOnClick(View view) {
        // The type, rent and sort header cases also register the item listeners for their lists,
        // so those lists react to taps only after their header has been tapped once; each later
        // tap replaces the listener with an equal one.
        switch (view.getId()) {
            case R.id.rl_back:
                setBack();
                break;
            // This blank area closes only the position panel.
            case R.id.ll_blank: //空白区域，为了实现点击空白关闭筛选框的功能
                hideFilterDetails(mHousePositionLayout,mHousePositionTextView,mHousePositionImageView);
                break;
            case R.id.house_position_layout://位置筛选框
                ShowFilterDetails(mHousePositionLayout,mHousePositionTextView,mHousePositionImageView);
                break;
            case R.id.house_type_layout://房型筛选框
                ShowFilterDetails(mHouseTypeLayout,mHouseTypeTextView,mHouseTypeImageView);
                setHouseTypeClickListener();//监听房型控件事件
                break;
            case R.id.house_money_layout://租金筛选框
                ShowFilterDetails(mHouseMoneyLayout,mHouseMoneyTextView,mHouseMoneyImageView);
                setHouseMoneyClickListener();//监听租金控件事件
                break;
            case R.id.house_order_layout://排序筛选框
                ShowFilterDetails(mHouseOrderLayout,mHouseOrderTextView,mHouseOrderImageView);
                setHouseOrderClickListener();//监听排序控件事件
                break;
            case R.id.tv_location://当前选择定位标签
                mTvLocation.setTextColor(getResources().getColor(R.color.colorFF624C));
                mTvSubWay.setTextColor(getResources().getColor(R.color.darkGray));
                mLvSubWayParentLine.setVisibility(View.GONE);
                mLvStationName.setVisibility(View.GONE);
                mLvDistinctName.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_subway://当前选择地铁标签
                mTvLocation.setTextColor(getResources().getColor(R.color.darkGray));
                mTvSubWay.setTextColor(getResources().getColor(R.color.colorFF624C));
                mLvSubWayParentLine.setVisibility(View.VISIBLE);
                mLvStationName.setVisibility(View.VISIBLE);
                mLvDistinctName.setVisibility(View.GONE);
                break;
            case R.id.rl_hide_house_position://隐藏整个筛选框
                hideFilterDetails(mHousePositionLayout,mHousePositionTextView,mHousePositionImageView);
                break;
            case R.id.rl_hide_house_type://隐藏整个筛选框
                hideFilterDetails(mHouseTypeLayout,mHouseTypeTextView,mHouseTypeImageView);
                break;
            case R.id.ll_blank_room_type://隐藏小布局 房型
                hideFilterDetails(mHouseTypeLayout,mHouseTypeTextView,mHouseTypeImageView);
                break;
            case R.id.rl_hide_house_money://隐藏整个筛选框
                hideFilterDetails(mHouseMoneyLayout,mHouseMoneyTextView,mHouseMoneyImageView);
                break;
            case R.id.ll_blank_rent_range://隐藏小布局 租金范围
                hideFilterDetails(mHouseMoneyLayout,mHouseMoneyTextView,mHouseMoneyImageView);
                break;
            case R.id.rl_hide_house_order://隐藏整个筛选框
                hideFilterDetails(mHouseOrderLayout,mHouseOrderTextView,mHouseOrderImageView);
                break;
            case R.id.ll_blank_sort://隐藏小布局 排序
                hideFilterDetails(mHouseOrderLayout,mHouseOrderTextView,mHouseOrderImageView);
                break;
            // Tapping the search bar leaves the same way as the back button, returning to
            // SearchActivity with the current keyword.
            case R.id.rl_search:
                setBack();
                break;
        }
    }


    /**
     * Starts SearchActivity carrying the keyword and finishes this screen, so returning does not
     * stack another result screen.
     */
    public void setBack() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("keywords", keywords);
        startActivity(intent);
        finish();
    }

    /**
     * 位置筛选监听
     */
    private void SetHousePositionClickListener() {
        //A.区域筛选监听
        mLvDistinctName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // District pick: the row is highlighted, the panel closes and the offset and pull
                // mode reset before the new query.
                mDistinctAdapter.seleteItem(position);
                mDistinctAdapter.notifyDataSetChanged();
                mHousePositionLayout.setVisibility(View.GONE);
                showSimpleProgress();
                setFilterColor(mHousePositionTextView,mHousePositionImageView);
                mSkip = 0;//重置新数据的开始索引
                pullUporDown = 0;//下拉刷新为0,上拉加载更多为1
                // Moving from a station filter to a district filter drops SubStationId and resets
                // the subway side to the first line with its "不限" row selected, so the two
                // location filters never apply together.
                if (mOption.containsKey("SubStationId")) {
                    mOption.remove("SubStationId");
                    //去掉选择的站点名
                    if (mParentLineAdapter != null) {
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
                    mHousePositionTextView.setText("位置");//重置位置筛选框名为"位置"
                } else {
                    // The list position indexes mDistinctList directly because the adapter was
                    // built from that same list with "不限" at index 0.
                    mOption.put("DistinctId", mDistinctList.get(position).getId());
                    mHousePositionTextView.setText(((Distinct) mDistinctAdapter.getItem(position)).getName());
                }
                queryRooms(mSkip, TAKE, mFree, mAscending, mOption);
            }
        });

        //B.地铁父线路筛选监听
        mLvSubWayParentLine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a line only swaps the station list shown; no query is sent until a
                // station is chosen.
                mParentLineAdapter.seleteItem(position);
                mParentLineAdapter.notifyDataSetChanged();
                View tv_parent_line = view.findViewById(R.id.tv_parent_line);
                if (tv_parent_line != null) {
                    mSelectParentLine = position;
                }
                setStationName(mSelectParentLine);
            }
        });
        //C.地铁站点筛选监听
        mLvStationName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mStationNameAdapter.seleteItem(position);
                mStationNameAdapter.notifyDataSetChanged();
                mHousePositionLayout.setVisibility(View.GONE);
                showSimpleProgress();
                mSkip = 0;
                // Choosing a station drops any district filter and sets the district list back to
                // "不限"; mDistinctAdapter is non-null here because this listener is registered only
                // after districts load.
                if (mOption.containsKey("DistinctId")) {
                    mOption.remove("DistinctId");
                    mDistinctAdapter.seleteItem(0);
                    mDistinctAdapter.notifyDataSetChanged();
                }
                if (position == 0) {
                    mOption.remove("SubStationId");
                    queryRooms(mSkip, TAKE, mFree, mAscending, mOption);
                    mHousePositionTextView.setText("位置");//重置位置筛选框名为"位置"
                    setFilterColor(mHousePositionTextView,mHousePositionImageView);
                } else {
                    pullUporDown = 0;
                    // The station id is read from the tag on the row's tv_station_name view; if
                    // that view is absent, no query is sent for this pick.
                    View stationNameView = view.findViewById(R.id.tv_station_name);
                    if (stationNameView != null) {
                        queryRoomForOptionStationId((Integer) (stationNameView.getTag()));

                    }
                    Object object = mStationNameAdapter.getItem(position);
                    if (object instanceof SubwayStation.SubwayStationBean) {
                        mHousePositionTextView.setText(((SubwayStation.SubwayStationBean) object).getStationName());
                    }
                }
            }
        });
    }

    //根据站点Id查询房间列表
    private void queryRoomForOptionStationId(int stationId) {
        // The caller has already removed DistinctId, so the query filters by station alone.
        mOption.put("SubStationId", stationId);
        queryRooms(mSkip, TAKE, mFree, mAscending, mOption);
    }

    /**
     * 房型筛选监听
     */
    private void setHouseTypeClickListener() {
        mHouseTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mRoomTypeAdapter.seleteItem(position);
                mRoomTypeAdapter.notifyDataSetChanged();
                mHouseTypeLayout.setVisibility(View.GONE);
                showSimpleProgress();
                mSkip = 0;
                if (position == 0) {
                    mOption.remove("BedroomCount");
                    queryRooms(mSkip, TAKE, mFree, mAscending, mOption);
                    mHouseTypeTextView.setText("户型");
                } else {
                    pullUporDown = 0;
                    // The list position is sent as the bedroom count, e.g. position 2 gives
                    // BedroomCount 2; position 0 removes the key and shows "户型" again.
                    mOption.put("BedroomCount", position);
                    queryRooms(mSkip, TAKE, mFree, mAscending, mOption);
                    mHouseTypeTextView.setText(mRoomTypeAdapter.getItem(position).toString());
                }
                //恢复颜色
                setFilterColor(mHouseTypeTextView,mHouseTypeImageView);
            }
        });
    }

    /**
     * 租金筛选监听
     */
    private void setHouseMoneyClickListener() {
        mHouseMoneyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mRentRangeAdapter.seleteItem(position);
                mRentRangeAdapter.notifyDataSetChanged();
                mHouseMoneyLayout.setVisibility(View.GONE);
                showSimpleProgress();
                mSkip = 0;
                if (position == 0) {
                    mOption.remove("RangeId");
                    queryRooms(mSkip, TAKE, mFree, mAscending, mOption);
                    mHouseMoneyTextView.setText("租金");
                } else {
                    pullUporDown = 0;
                    // The position is sent as RangeId, and the label shows the matching entry of
                    // mRentfromto; position 0 removes the filter and shows "租金".
                    mOption.put("RangeId", position);
                    queryRooms(mSkip, TAKE, mFree, mAscending, mOption);
                    mHouseMoneyTextView.setText(mRentfromto[position]);
                }
                //恢复颜色
                setFilterColor(mHouseMoneyTextView,mHouseMoneyImageView);

            }
        });
    }

    /**
     * 排序筛选监听
     */
    private void setHouseOrderClickListener() {
        //a.左排序监听
        mLeftOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A left-side pick resets the offset and swaps the right list to the time,
                // distance or price array, but sends no query and leaves the panel open until a
                // right-side choice.
                mSkip = 0;
                mLeftSortAdapter.seleteItem(position);
                mLeftSortAdapter.notifyDataSetChanged();
                mSelectSort = position;
                if (mSelectSort == 0) {
                    mRightSort = getResources().getStringArray(R.array.timeSort);
                } else if (mSelectSort == 1) {
                    mRightSort = getResources().getStringArray(R.array.distanceSort);
                } else if (mSelectSort == 2) {
                    mRightSort = getResources().getStringArray(R.array.priceSort);
                }
                mRightSortAdapter = new RightSortAdapter(SearchResultActivity.this, mRightSort);
                mRightOrderListView.setAdapter(mRightSortAdapter);

            }
        });

        //b.右排序监听
        mRightOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mSkip = 0;
                mHouseOrderLayout.setVisibility(View.GONE);
                mRightSortAdapter.seleteItem(position);
                mRightSortAdapter.notifyDataSetChanged();
                // The label takes the chosen text, except that the first time-sort choice sets it
                // back to "排序" below.
                mHouseOrderTextView.setText(mRightSortAdapter.getItem(position).toString());
                // Maps the pair to query values. Time sort uses OrderedBy 1 or 2, or no key for
                // position 0, and is always descending. Distance sends OrderedBy 4 and price sends
                // OrderedBy 3, each ascending only for position 0. Example: price, first row gives
                // OrderedBy 3 with ascending true.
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
                    // Re-reads the array for the current category; the adapter already shown keeps
                    // its own array.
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
                // The query starts before the progress indicator is shown; both run on the main
                // thread, so the indicator is visible before any answer is handled.
                queryRooms(mSkip, TAKE, mFree, mAscending, mOption);

                showSimpleProgress();
                setFilterColor(mHouseOrderTextView,mHouseOrderImageView);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Waits two seconds on the main thread, then reloads from offset 0. The toast is shown
        // when the request is sent, not when the rooms arrive, and the spinner is stopped by the
        // query callbacks.
        Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map(new Func1<Long, Object>() {
                    @Override
                    public Object call(Long aLong) {
                        fetchingNewData();
                        Toast.makeText(SearchResultActivity.this, "加载完成", Toast.LENGTH_SHORT).show();
                        // The mapped value is never used; subscribe is what starts the timer.
                        return null;
                    }
                }).subscribe();
    }

    //下拉刷新控件,重新获取新的房间数据
    private void fetchingNewData() {
        // Resetting both values sends the next answer down the offset-0 path, which replaces the
        // whole list.
        pullUporDown = 0;
        mSkip = 0;
        queryRooms(mSkip, TAKE, mFree, mAscending, mOption);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity, and SearchActivity is then started
        // with the keyword, as setBack does.
        super.onBackPressed();
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("keywords", keywords);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is reported to Umeng under the name "搜索结果"; onPause ends it with the same name
        // so that start and end stay paired.
        MobclickAgent.onPageStart("搜索结果");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索结果");
        MobclickAgent.onPause(this);
    }
}
