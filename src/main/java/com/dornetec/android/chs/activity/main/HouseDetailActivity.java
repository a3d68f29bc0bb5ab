/*
 * Shows one rental listing. It binds the layout, reads the listing id from the application object,
 * and fetches the listing's details from the server; when a phone number is stored it checks the
 * device's machine code first. setHouseDetail then passes the response to helpers that fill the
 * image carousel, name, price, location, configuration grid and tenant requirements, and finally
 * the collect button and counter. A single-thread scheduler posts to a main-thread Handler every
 * three seconds to advance the carousel, and onStop cancels it if it was started.
 * ButterKnife-bound handlers collect the listing, expand the configuration list, dial customer
 * service or leave; collecting and the inventory screen first send logged-out users to
 * LoginActivity.
 */
package com.dornetec.android.chs.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.BaseActivity;
import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.activity.main.adapter.HouseConfigurationAdapter;
import com.dornetec.android.chs.activity.main.adapter.ViewPagerAdapter;
import com.dornetec.android.chs.activity.main.adapter.ViewPagerBigImgAdapter;
import com.dornetec.android.chs.model.CollectHouseRequest;
import com.dornetec.android.chs.model.HouseInventoryResponseModel;
import com.dornetec.android.chs.model.HouseParamModel;
import com.dornetec.android.chs.model.UserModel;
import com.dornetec.android.chs.model.db.UserDBModel;
import com.dornetec.android.chs.service.UserService;
import com.dornetec.android.chs.utils.AlertDialog;
import com.dornetec.android.chs.utils.LocalDBUtils;
import com.dornetec.android.chs.utils.Tools;
import com.dornetec.android.chs.view.NoScroolGridView;
import com.dornetec.android.chs.view.ObservableScrollView;
import com.dornetec.android.chs.view.ScrollViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements ScrollViewListener so the scroll view reports its offsets here, and those offsets
 * swap the floating back button for the sliding top bar.
 */
public class HouseDetailActivity extends BaseActivity implements ScrollViewListener {
    @Bind(R.id.scrollView_detail)
    ObservableScrollView scrollView;
    @Bind(R.id.rl_back)
    RelativeLayout rl_back;
    @Bind(R.id.in_top_two_top)
    RelativeLayout rl_topbar;//标题
    @Bind(R.id.in_top_two_title) TextView mTitleTv;//标题文字
    @Bind(R.id.rl_select_right) RelativeLayout mRlSelectRight;
    @Bind(R.id.vp_img) ViewPager mVpImg;
    @Bind(R.id.tv_img_num) TextView mTvImgNum;
    @Bind(R.id.iv_home_house_mask) ImageView mIvHomeHouseMask;//房源蒙板
    @Bind(R.id.tv_room_name) TextView mTvRoomName;//房源名称
    @Bind(R.id.tv_room_type) TextView mTvRoomType;
    @Bind(R.id.tv_address) TextView mTvAddress;
    @Bind(R.id.tv_price_rent) TextView mTvPriceRent;//租金
    @Bind(R.id.tv_type_pay) TextView mTvTypePay;//支付方式
    @Bind(R.id.tv_tv_type_let) TextView mTvLetType;//配租类型
    @Bind(R.id.tv_type_decorating) TextView  mTvDecorationType;//装修方式
    @Bind(R.id.tv_direction) TextView mTvDirection;//房屋朝向
    @Bind(R.id.tv_floor) TextView mFloor;//楼层
    @Bind(R.id.tv_area) TextView mTvArea;//面积
    @Bind(R.id.tv_house_no) TextView mTvHouseNo;//房源编号

    @Bind(R.id.ll_configurations) LinearLayout mLlConfigurations;
    @Bind(R.id.gv_configurations) NoScroolGridView mGvConfigurations;
    @Bind(R.id.ll_show_more) LinearLayout mLl_show_more;//更多按钮布局
    @Bind(R.id.tv_show_more) TextView mTvShowMore;//更多
    @Bind(R.id.ll_liubai) LinearLayout mLlliubai;//房源无配置

    @Bind(R.id.tv_personal_status_requirement) TextView mTvPersonalStatusRequirement;
    @Bind(R.id.tv_male_requirement) TextView mTvMaleRequirement;
    @Bind(R.id.tv_addtional_desc) TextView mTvAddtionalDesc;//备注信息

    @Bind(R.id.SubStationName1) TextView mSubStationName1;
    @Bind(R.id.SubStationName2) TextView mSubStationName2;
    @Bind(R.id.SubStationName3) TextView mSubStationName3;

    @Bind(R.id.vp_big_img) ViewPager mViewPagerBigImg;
    @Bind(R.id.ll_big_img) LinearLayout mLlBigImg;
    @Bind(R.id.iv_kefudianhua) ImageView mIvkefudianhua;
    @Bind(R.id.rl_kehudianhua) RelativeLayout rl_kehudianhua;//客服电话

    @Bind(R.id.house_collect_but) Button mHouseCollectBut;//收藏房按钮
    @Bind(R.id.house_collect_number_tv) TextView mHouseCollectNumTv;//收藏数字显示

    //    配图
    private ImageView[] mTopImgList;
    /**
     * Adapter for the thumbnail pager, replaced on every detail load that has images.
     */
    ViewPagerAdapter mViewPagerAdapter;


    /**
     * Listing id copied from the application in initView. Every server call and the jump to the
     * inventory screen use this copy.
     */
    private int mHouseId;

    /**
     * Maps each configuration name from the configurationsNames array to its drawable. Names not
     * in this map are left out of the grid.
     */
    private Map<String, Integer> mFitmentMap;
    private ImageLoader mImageLoader;
    /**
     * Progress bar over the carousel, toggled by imageLoadingListener.
     */
    @Bind(R.id.pb_image_loader) ProgressBar mImgLoaderPb;
    /**
     * Collect count from the last detail load, raised by one locally after a successful collect.
     * setButton shows it only when it is above zero.
     */
    private int mCurCollcetNum;
    /**
     * Slides the top bar in from one bar height above (show) and back up out of view (hide), each
     * over 500 ms; both are built in scrllEvent.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    /**
     * Rebuilt whenever the visible configuration list changes, because the grid is given a new
     * adapter rather than told that its data changed.
     */
    private HouseConfigurationAdapter configurationAdapter;

    //广告循环轮播模块

    //设置一个定时器，定时进行广告的切换
    ScheduledFuture<?> beeperHandle;

    /**
     * Index of the carousel page. Swipes set it in onPageSelected and the handler advances it,
     * both on the main thread, so the timer continues from the page the user chose.
     */
    private int currentItem;  //当前图片的索引号
    // 定义一个ScheduledExecutorService 线程池
    private ScheduledExecutorService scheduledExecutorService;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);
        // Must follow setContentView so the binder can find the views. initView and scrllEvent
        // both touch bound fields, so they come after it.
        ButterKnife.bind(this);
        initView();
//        设置监听
        scrllEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking here pairs with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("房屋详情");
        MobclickAgent.onResume(this);
        // onCreate already starts a load through checkUserMachineCode. onResume loads again only
        // when the application's isFirst() returns false.
        if (!InnjiaApplication.getInstance().isFirst()) {
            getHouseDetail(mHouseId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("房屋详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止轮播切换任务
        if (beeperHandle != null) {
            // Passing true interrupts the task if it is running at that moment. The timer's thread
            // ends too; the details that onResume loads again start a new one.
            beeperHandle.cancel(true);
            scheduledExecutorService.shutdownNow();
        }
    }

    /**
     * 执行轮播图切换任务
     */
    private class ViewPagerTask implements Runnable {
        @Override
        public void run() {
            // Runs on the scheduler's worker thread, so it only hands the page change to the
            // main-thread handler, which advances the index where swipes also set it.
            handler.obtainMessage().sendToTarget();
        }
    }

    /**
     * False while the grid shows the first four configurations, and true once setShowMore has
     * swapped in the full list.
     */
    private Boolean isShow = false;
    private int oldPosition = 0;//记录上一次点的位置
    /**
     * Bottom edge of rl_back in pixels, set after the first layout. Scroll offsets past it show
     * the top bar.
     */
    private int viewHeight = 0;
    /**
     * Scratch value written by both layout listeners; only the rl_back listener turns it into
     * viewHeight.
     */
    int y = 0;
    /**
     * True while the top bar is shown, so each crossing of the threshold animates once instead of
     * on every scroll event.
     */
    private Boolean isAnimationing = false;

    /**
     * All present configurations that have a known name, in server order.
     */
    private List<FitmentModel> fitmentTempList;
    /**
     * The first four entries of fitmentTempList, filled only when there are six or more.
     */
    private List<FitmentModel> fitmentTempList1;
    /**
     * Whichever of the two lists the grid currently shows.
     */
    private List<FitmentModel> fitmentTempListSend;



    /**
     * 设置标题栏的显示/隐藏动画及滚动监听
     */
    private void scrllEvent() {
//        动画效果
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);

        // Height and position read as 0 until the view is laid out, so they are read in a one-shot
        // global layout callback.
        ViewTreeObserver vto = rl_back.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the threshold is computed only from the first layout pass.
                rl_back.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = rl_back.getHeight();
                // View.getY needs API 11; on older releases y keeps its earlier value. Example:
                // rl_back at y 24 with height 48 gives a viewHeight of 72.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    y = (int) rl_back.getY();
                }
                viewHeight = y + height;
            }
        });

        final RelativeLayout rl_pic = findViewById(R.id.rl_pic);
        ViewTreeObserver vto2 = rl_pic.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rl_pic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = rl_pic.getHeight();
                int width = rl_pic.getWidth();
                Log.e("tag", "rl_pic:控件 height<> " + height + " width<>" + width);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // Stores rl_pic's top into the shared y; viewHeight is not recomputed here.
                    y = (int) rl_pic.getY();
                }
            }
        });

        // Registered last, after both animations exist, so onScrollChanged can start them on the
        // first scroll.
        scrollView.setScrollViewListener(this);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // With viewHeight 72, scrolling to 100 hides rl_back and slides the top bar in, and
        // scrolling back to 50 reverses it; exactly 72 changes nothing. Before the first layout
        // viewHeight is 0, so any downward offset counts as past it.
        if (scrollY > viewHeight) {         //设置渐变高度
            if (!isAnimationing) {
                rl_back.setVisibility(View.GONE);
                rl_topbar.startAnimation(mShowAction);
                rl_topbar.setVisibility(View.VISIBLE);
                // Flips the flag to true, so further scroll events above the threshold skip this
                // branch until the bar is hidden again.
                isAnimationing = isAnimationing ? false : true;
            }

        } else if (scrollY < viewHeight) {
            if (isAnimationing) {
                rl_back.setVisibility(View.VISIBLE);
                rl_topbar.startAnimation(mHiddenAction);
                rl_topbar.setVisibility(View.GONE);
                // Flips the flag back to false, which lets the show branch run again.
                isAnimationing = isAnimationing ? false : true;
            }

        }
    }

    /**
     * Order matters: initLocalData fills mFitmentMap and the image loader is set up before
     * checkUserMachineCode can trigger a load that uses both.
     */
    private void initView() {
        // Paints the collect button in its not-collected state before any data arrives.
        // mCurCollcetNum is still 0, so the counter is hidden.
        setButton(false);
        mTitleTv.setText(R.string.house_detail);
        initLocalData();
        mImageLoader = ImageLoader.getInstance();
        mImageLoader.init(ImageLoaderConfiguration.createDefault(this));
        mHouseId = InnjiaApplication.getInstance().getmRoomID();
        InnjiaApplication.getInstance().setmRoomID(mHouseId);

        checkUserMachineCode(mHouseId);
    }

    private void initLocalData() {
        // Drawables are paired with configurationsNames by position, so both must list the
        // configurations in the same order.
        Integer[] fitmentImgInt = new Integer[]{R.drawable.zu_bed, R.drawable.zu_cabinet, R.drawable.zu_sofa, R.drawable.zu_desk, R.drawable.zu_table, R.drawable.zu_chair, R.drawable.zu_washing_machine, R.drawable.zu_tv, R.drawable.zu_refrigerator, R.drawable.zu_air_conditioning, R.drawable.zu_wash, R.drawable.zu_wifi, R.drawable.zu_lampblack, R.drawable.zu_kitchen, R.drawable.zu_ambry, R.drawable.zu_microwave};
        mFitmentMap = new HashMap<>();
        String[] configNames = getResources().getStringArray(R.array.configurationsNames);
        for (int i = 0; i < configNames.length; i++) {
            mFitmentMap.put(configNames[i], fitmentImgInt[i]);
        }
    }

    /**
     * With a stored phone number, asks the server whether this device's machine code still matches
     * before loading. A result of 0 logs the user out locally and in the application object, then
     * shows a non-cancelable dialog whose button opens LoginActivity. A result of 1 loads the
     * details, and any other value does nothing. Without a phone number the details load directly.
     */
    private void checkUserMachineCode(int houseId) {
        if (!TextUtils.isEmpty(InnjiaApplication.getInstance().getmPhone())) {
            int type=0;
            UserService userService = restAdapter.create(UserService.class);
            userService.checkUserMachineCode(InnjiaApplication.getInstance().getmJsonWebToken(), type, InnjiaApplication.getInstance().getMachineCode(),
                    new retrofit.Callback<Integer>() {
                        @Override
                        public void success(Integer integer, Response response) {
                            if (integer == 0) {
                                /*更新数据库数据*/
                                LocalDBUtils dbUtils = new LocalDBUtils();
                                // The local user row is marked logged out only when one exists for
                                // that phone; the in-memory phone and lodger id are cleared either
                                // way.
                                UserDBModel userDBModel = dbUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                                if (userDBModel != null) {
                                    UserModel userModel = new UserModel();
                                    userModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                                    userModel.setLogout(true);
                                    dbUtils.updateUser(userModel);
                                }

                                InnjiaApplication.getInstance().setmPhone("");
                                InnjiaApplication.getInstance().setLodgerID(0);
                                new AlertDialog(HouseDetailActivity.this).builder()
                                        .setMsg(getString(R.string.another_login))
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(HouseDetailActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                            }
                                        }).setCancelable(false).show();
                            } else if (integer == 1) {
                                getHouseDetail(mHouseId);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A failed check shows a tip and loads nothing.
                            Tools.showTips(HouseDetailActivity.this, "网络错误");
                        }
                    });
        } else{
            getHouseDetail(mHouseId);
        }
    }

    /**
     * Shows the inherited progress dialog only when it exists and isn't already showing, then
     * fetches the listing with the token and the lodger id.
     */
    private void getHouseDetail(int houseId) {
        if (pDialog != null && !pDialog.isShowing()) {
            showSimpleProgress();
        }

        UserService userService = restAdapter.create(UserService.class);
        userService.getHouseInfoDetail(InnjiaApplication.getInstance().getmJsonWebToken(), houseId,InnjiaApplication.getInstance().getLodgerID(), new retrofit.Callback<HouseInventoryResponseModel>() {
            @Override
            public void success(HouseInventoryResponseModel houseDetailModel, Response response) {
                // Both outcomes hide the progress dialog before touching any views.
                hideSimpleProgress();
                setHouseDetail(houseDetailModel);
            }

            @Override
            public void failure(RetrofitError error) {
                hideSimpleProgress();
                // On failure the collect button is greyed and made unclickable, since no listing
                // was loaded to collect. A later successful load enables it again through
                // setButton.
                mHouseCollectBut.setBackgroundResource(R.color.gray_house);
                mHouseCollectBut.setClickable(false);
                Toast.makeText(HouseDetailActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * 设置房源内容
     *
     * @param houseDetailModel
     */
    private void setHouseDetail(HouseInventoryResponseModel houseDetailModel) {
        Gson gson = new Gson();
        String str = gson.toJson(houseDetailModel);
        Log.e("tag", "setHouseDetail:房源详细信息 " + str);
        // Images go first and each helper fills only its own views, so the order matters only for
        // the last two lines.
        setHouseImg(houseDetailModel);
        //设置房源的名称配置等；
        setHouseName(houseDetailModel);
        //设置房源的地理位置信息；
        setHousePosition(houseDetailModel);
        //设置房间的装修配置；
        setHouseFitment(houseDetailModel);
        //设置房源的其他信息；
        setHouseOther(houseDetailModel);
        // The count must be stored before setButton, which reads it to show or hide the counter.
        // An isCollected value above zero marks the listing as already collected.
        mCurCollcetNum = houseDetailModel.getCollectCount();
        setButton(houseDetailModel.getIsCollected() > 0);

    }


    /**
     * true gives a grey button with the "already added" text that can't be clicked; false gives a
     * highlighted, clickable button with the add text. The counter shows only a positive
     * mCurCollcetNum: 3 shows "3", and 0 hides it.
     */
    private void setButton(boolean flag) {
        if (flag) {
            mHouseCollectBut.setBackgroundResource(R.color.colorB0B0B0);
            mHouseCollectBut.setText("已加入看房清单");
        } else {
            mHouseCollectBut.setBackgroundResource(R.color.colorFF624C);
            mHouseCollectBut.setText(R.string.add_collect);
        }
        mHouseCollectBut.setClickable(!flag);
        if (mCurCollcetNum > 0) {
            mHouseCollectNumTv.setVisibility(View.VISIBLE);
            mHouseCollectNumTv.setText(String.valueOf(mCurCollcetNum));
        } else {
            mHouseCollectNumTv.setVisibility(View.GONE);
        }

    }

    /**
     * 设置房源的配图
     *
     * @param houseDetailModel
     */
    private void setHouseImg(HouseInventoryResponseModel houseDetailModel) {
        // An absent model or an empty URL list leaves the mask and any earlier carousel as they
        // were.
        if (houseDetailModel == null || houseDetailModel.getImageUrls().size() < 1) {
            Log.e("setHouseImg", "getImageUrls is error");
            return;
        }
        mIvHomeHouseMask.setVisibility(View.GONE);
        // Each URL gets two ImageViews: a center-cropped thumbnail for the top pager and a
        // full-screen one for the big pager, both loaded through the shared listener.
        mTopImgList = new ImageView[houseDetailModel.getImageUrls().size()];
        final ImageView[] mBigImgList = new ImageView[houseDetailModel.getImageUrls().size()];
        for (int i = 0; i < houseDetailModel.getImageUrls().size(); i++) {
            ImageView bigImage = new ImageView(HouseDetailActivity.this);
            ImageView imageView = new ImageView(HouseDetailActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String imgUrl = houseDetailModel.getImageUrls().get(i);
            mImageLoader.displayImage(imgUrl, imageView, imageLoadingListener);
            mImageLoader.displayImage(imgUrl, bigImage, imageLoadingListener);
            mTopImgList[i] = imageView;
            mBigImgList[i] = bigImage;
        }
//        设置顶端滑动的图片
        if (mTopImgList.length > 0) {
            mViewPagerAdapter = new ViewPagerAdapter(mTopImgList);
            mVpImg.setAdapter(mViewPagerAdapter);
            // The counter starts at the first image, e.g. "1/5" for five images.
            mTvImgNum.setText("1/" + mTopImgList.length);
//            图片滑动监听
            setTopImgChangeListenr();
        }

        // One big-image adapter is shared by every thumbnail, and each thumbnail opens it at its
        // own index. Tapping any big image hides the full-screen pager again.
        ViewPagerBigImgAdapter viewPagerBigImgAdapter = null;
        if (mTopImgList != null && mTopImgList.length > 0) {
            viewPagerBigImgAdapter = new ViewPagerBigImgAdapter(mBigImgList);
        }
        final ViewPagerBigImgAdapter finalViewPagerBigImgAdapter = viewPagerBigImgAdapter;
        for (int i = 0; i < mTopImgList.length; i++) {
            final int finalI = i;
            mTopImgList[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The adapter is set on each click so the full-screen pager opens at the
                    // tapped index.
                    mLlBigImg.setVisibility(View.VISIBLE);
                    mViewPagerBigImg.setAdapter(finalViewPagerBigImgAdapter);
                    mViewPagerBigImg.setCurrentItem(finalI);
                    mViewPagerBigImg.setVisibility(View.VISIBLE);
                }
            });
            mBigImgList[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLlBigImg.setVisibility(View.GONE);
                    mViewPagerBigImg.setVisibility(View.GONE);
                }
            });
        }
    }

    private void setTopImgChangeListenr() {

        //		设置ViewPager的onPageChangeLister监听器
        mVpImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            //			重写页面被选择后的事件处理方法
            @Override
            public void onPageSelected(int position) {
                // With three images, page 2 shows "3/3".
                mTvImgNum.setText((position % mTopImgList.length + 1) + "/" + mTopImgList.length);
                oldPosition = position;
                currentItem = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


        // Each load of the details starts the timer afresh: an earlier load's timer and its thread
        // end first.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        // Each load gets a fresh single-thread scheduler. The task scheduled right after it waits
        // 3 seconds before its first tick, and 3 seconds after each tick finishes.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

        //设置定时器，每3秒进行广告切换
        beeperHandle = scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 3, 3, TimeUnit.SECONDS);

    }

    private void setHouseName(HouseInventoryResponseModel houseDetailModel) {
        mTvRoomName.setText(houseDetailModel.getHouseName());
        String roomType = "";
        // Only positive counts are added: 2 bedrooms, 1 living room and 0 bathrooms give "2室1厅".
        if (houseDetailModel.getBedRooms() > 0) {
            roomType = roomType + houseDetailModel.getBedRooms() + "室";
        }
        if (houseDetailModel.getLivingRooms() > 0) {
            roomType = roomType + houseDetailModel.getLivingRooms() + "厅";
        }
        if (houseDetailModel.getBathRooms() > 0) {
            roomType = roomType + houseDetailModel.getBathRooms() + "卫";
        }

        mTvRoomType.setText(roomType);
        mTvAddress.setText(houseDetailModel.getDistrinctName() + " " + houseDetailModel.getAddress());
        mTvPriceRent.setText(houseDetailModel.getPriceRent() + "");
        int index = houseDetailModel.getTypePay();
        //押金类型
        int index1 = houseDetailModel.getTypeDeposit();
        String[] payType = getResources().getStringArray(R.array.housePayType);
        String[] typeDeposit = getResources().getStringArray(R.array.TypeDeposit);
        // Both indexes must fall inside their arrays, or the pay text is left as it was. Deposit
        // index 0 shows the pay type alone; any other index appends the deposit text.
        if (index >= 0 && index < payType.length && index1 >= 0 && index1 < typeDeposit.length) {
            if(index1 == 0){//不需要押金
                mTvTypePay.setText(payType[index]);
            }else {
                mTvTypePay.setText(payType[index] + typeDeposit[index1]);
            }
        }

        index = houseDetailModel.getTypeRent();
        String[] typeRent = getResources().getStringArray(R.array.houseRentType);


        index = houseDetailModel.getTypeDecorating();
        String[] typeDecoration = getResources().getStringArray(R.array.houseDecorationType);
        // -1 hides the decoration label, and other out-of-range values leave its text unchanged.
        if (index == -1) {
            mTvDecorationType.setVisibility(View.GONE);
        } else if (index >= 0 && index < typeDecoration.length) {
            mTvDecorationType.setText(typeDecoration[index]);
        }
    }

    private void setHousePosition(HouseInventoryResponseModel houseDetailModel) {
        // Each of the three subway slots is filled or hidden on its own by setSubStationName.
        setSubStationName(houseDetailModel.getSubwayIndex1(), houseDetailModel.getSubStationName1(), houseDetailModel.getSubStationDis1(), mSubStationName1);
        setSubStationName(houseDetailModel.getSubwayIndex2(), houseDetailModel.getSubStationName2(), houseDetailModel.getSubStationDis2(), mSubStationName2);
        setSubStationName(houseDetailModel.getSubwayIndex3(), houseDetailModel.getSubStationName3(), houseDetailModel.getSubStationDis3(), mSubStationName3);
        int index = houseDetailModel.getTypeRent();
        String[] typeRent = getResources().getStringArray(R.array.houseRentType);
        // Rent type and orientation are written only for in-range indexes.
        if (index >= 0 && index < typeRent.length) {
            mTvLetType.setText(typeRent[index]);
        }
        index = houseDetailModel.getDirection();
        String[] direction = getResources().getStringArray(R.array.direction);
        if (index >= 0 && index < direction.length) {
            mTvDirection.setText(direction[index]);
        }
        // Floor 3 of 18 reads "3层/18层".
        mFloor.setText(houseDetailModel.getInFloor() + "层/" + houseDetailModel.getTotalFloor() + "层");
        // The area is cast to int, so any fraction is cut toward zero: 45.8 shows as "45m²".
        mTvArea.setText((int)houseDetailModel.getAreaNumber() + "m²");
        mTvHouseNo.setText(String.valueOf(houseDetailModel.getHouseNo()));
    }

    /**
     * An empty line index hides the label. Otherwise line "2", a station name and 500 give
     * "距2号线-<name>站-500m".
     */
    private void setSubStationName(String subwayIndex, String subStationName, int subStationDis, TextView textView) {
        if (TextUtils.isEmpty(subwayIndex)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText("距" + subwayIndex + "号线-" + subStationName + "站" + "-" + subStationDis + "m");
            textView.setVisibility(View.VISIBLE);
        }
    }


    //完整的房源配置
    public class FitmentModel {
        /**
         * One grid entry: a configuration name and its drawable id from mFitmentMap, passed in
         * lists to HouseConfigurationAdapter.
         */
        String fitmentName;
        private int fitmentImgId;

        public int getFitmentImgId() {
            return fitmentImgId;
        }

        public void setFitmentImgId(int fitmentImgId) {
            this.fitmentImgId = fitmentImgId;
        }

        public String getFitmentName() {
            return fitmentName;
        }

        public void setFitmentName(String fitmentName) {
            this.fitmentName = fitmentName;
        }
    }

    private void setHouseFitment(HouseInventoryResponseModel houseDetailModel) {
        List<HouseInventoryResponseModel.ConfigurationsBean> mEqpFurnList = houseDetailModel.getConfigurations();
        Gson gson = new Gson();
        String str = gson.toJson(mEqpFurnList);
        Log.e("tag", "setHouseFitment:房源配置 " + str);
        // A null or empty list hides the grid and the more button and shows the no-configuration
        // layout.
        if (mEqpFurnList == null || mEqpFurnList.size() == 0) {
            mGvConfigurations.setVisibility(View.GONE);
            mLlliubai.setVisibility(View.VISIBLE);
            mLl_show_more.setVisibility(View.GONE);

        } else {

             fitmentTempList = new ArrayList<>();
            for (HouseInventoryResponseModel.ConfigurationsBean model : mEqpFurnList) {
                // Entries marked as not present, and names missing from mFitmentMap, are skipped,
                // so the grid can hold fewer items than the server sent.
                if (!model.isExists()) {//true存在,false不存在
                    continue;
                }
                if (mFitmentMap.containsKey(model.getName())) {
                    FitmentModel fitmentModel = new FitmentModel();
                    fitmentModel.setFitmentName(model.getName());
                    fitmentModel.setFitmentImgId(mFitmentMap.get(model.getName()));
                    fitmentTempList.add(fitmentModel);
                }
            }

            //设置更多按钮:少于6个时全部显示,不显示更多按钮;否则默认显示4个,并显示更多按钮
            fitmentTempList1 = new ArrayList<>();
            // Fewer than six items are all shown, without the more button. Six or more show the
            // first four plus the button, so 7 items show 4.
            if (fitmentTempList.size() < 6) {
                fitmentTempListSend = fitmentTempList;
                mLl_show_more.setVisibility(View.GONE);
            } else {
                  for (int i = 0; i < 4; i++) {
                    fitmentTempList1.add(fitmentTempList.get(i));
                }
                fitmentTempListSend = fitmentTempList1;
                mLl_show_more.setVisibility(View.VISIBLE);
            }

            configurationAdapter = new HouseConfigurationAdapter(this, fitmentTempListSend);
            mGvConfigurations.setAdapter(configurationAdapter);
            // Disabled so the grid's items don't respond to touches.
            mGvConfigurations.setEnabled(false);

        }
    }


    /**
     * Switches between the four-item list and the full list, rebuilding the adapter each time;
     * expanding also hides the more button.
     */
    @OnClick(R.id.ll_show_more)
    public void setShowMore() {
//更多按钮的点击事件
        if (isShow) {
            isShow = false;
            fitmentTempListSend = fitmentTempList1;
            mTvShowMore.setText("更多");

        } else {
            isShow = true;
            fitmentTempListSend = fitmentTempList;
            mTvShowMore.setText("收起");
            mLl_show_more.setVisibility(View.GONE);
        }
        configurationAdapter = new HouseConfigurationAdapter(this, fitmentTempListSend);
        mGvConfigurations.setAdapter(configurationAdapter);
        mGvConfigurations.setEnabled(false);
    }


    //房屋其他配置
    private void setHouseOther(HouseInventoryResponseModel houseDetailModel) {

        String[] requirement = getResources().getStringArray(R.array.personalStatusRequirement);
        int index = houseDetailModel.getPersonalStatusRequirement();
        // An out-of-range index is only logged and leaves the label's text as it was; the same
        // check guards the gender requirement below.
        if ((requirement == null || requirement.length <= 0) || (index < 0 || index >= requirement.length)) {
            Log.e("requirement", "requirement数组越界");
        } else {
            mTvPersonalStatusRequirement.setText(requirement[houseDetailModel.getPersonalStatusRequirement()]);
        }

        String[] maleRequirement = getResources().getStringArray(R.array.maleRequirement);
        index = houseDetailModel.getMaleRequirement();
        if ((maleRequirement == null || maleRequirement.length <= 0) || (index < 0 || index >= maleRequirement.length)) {
            Log.e("maleRequirement", "maleRequirement数组越界");
        } else {
            mTvMaleRequirement.setText(maleRequirement[houseDetailModel.getMaleRequirement()]);
        }
        mTvAddtionalDesc.setText(houseDetailModel.getAddtionalDesc());
    }


    /**
     * Shared by every thumbnail and big image, which all drive the one progress bar. Any start
     * with a view and a URL shows it, and any finish, failure or cancel hides it. A failure also
     * shows a network-error toast.
     */
    private ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
            if (view != null && !TextUtils.isEmpty(imageUri)) {
                mImgLoaderPb.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            mImgLoaderPb.setVisibility(View.GONE);
            Toast.makeText(HouseDetailActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            mImgLoaderPb.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            mImgLoaderPb.setVisibility(View.GONE);
        }
    };
    /**
     * Created while the activity is built on the main thread, so handleMessage runs on the main
     * looper, where the ViewPager may be touched and swipes set currentItem. The modulo wraps the
     * last image back to the first: with 3 images, index 2 becomes 0.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            currentItem = (currentItem + 1) % mTopImgList.length;
            mVpImg.setCurrentItem(currentItem);
        }
    };

    /**
     * Finishes from the top bar's back view. rl_back, which shows before the top bar appears, has
     * its own handler that does the same.
     */
    @OnClick(R.id.in_top_two_back)
    void topBackClick() {
        finish();
    }@OnClick(R.id.rl_back)
    protected void topBackClick2 (){
        finish();
    }

    @OnClick(R.id.house_collect_but)
    void houseCollectClick() {
        // Login is checked first: a logged-out user is sent to LoginActivity and nothing is
        // collected. Then the machine-code check runs as in checkUserMachineCode, and only result
        // 1 sends the collect request.
        if (chekcLogin()) {
            MobclickAgent.onEvent(mContext, "we_need_Look_House");
            int type=0;
            UserService userService = restAdapter.create(UserService.class);
            userService.checkUserMachineCode(InnjiaApplication.getInstance().getmJsonWebToken(), type, InnjiaApplication.getInstance().getMachineCode(),
                    new retrofit.Callback<Integer>() {
                        @Override
                        public void success(Integer integer, Response response) {
                            if (integer == 0) {
                                /*更新数据库数据*/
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
                                new AlertDialog(HouseDetailActivity.this).builder()
                                        .setMsg(getString(R.string.another_login))
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(HouseDetailActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                            }
                                        }).setCancelable(false).show();
                            } else if (integer == 1) {
                                UserService userService = restAdapter.create(UserService.class);
                                showSimpleProgress();
                                // The request carries this listing's id and the current lodger id.
                                // A true reply updates the button and count via showCollectDialog;
                                // false or a network failure only shows a toast.
                                userService.collectHouse(InnjiaApplication.getInstance().getmJsonWebToken(),
                                        new CollectHouseRequest(mHouseId,InnjiaApplication.getInstance().getLodgerID()),
                                        new retrofit.Callback<Boolean>() {
                                            @Override
                                            public void success(Boolean aBoolean, Response response) {
                                                hideSimpleProgress();
                                                if (aBoolean) {
                                                    showCollectDialog();
                                                } else {
                                                    Toast.makeText(HouseDetailActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                hideSimpleProgress();
                                                Toast.makeText(HouseDetailActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Tools.showTips(HouseDetailActivity.this, "网络错误");
                        }
                    });


        }
    }

    /**
     * Raises the local count and disables the button without reloading. "去预约时间" opens the
     * viewing-time screen for this listing, and "继续找房" finishes this screen.
     */
    private void showCollectDialog() {
        mCurCollcetNum++;
        setButton(true);
        new AlertDialog(this).builder().setMsg("已加入看房清单")
                .setPositiveButton("去预约时间", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skipHouseInventory();
                        MobclickAgent.onEvent(mContext, "GOTO_Order_Timer");
                    }
                }).setNegativeButton("继续找房", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueCollect();
                MobclickAgent.onEvent(mContext, "Keep_Look_For_House");
            }
        }).show();
    }

    private void continueCollect() {
        finish();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number from the innjiaphone string filled in; the
     * user still has to place the call.
     */
    @OnClick({R.id.iv_kefudianhua, R.id.rl_kehudianhua})
    protected void call() {
        String innjiaphone = getResources().getString(R.string.innjiaphone);
        Log.e("tag", "call: innjiaphone " + innjiaphone);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + innjiaphone);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * Opens the inventory screen when logged in; otherwise the user is sent to login.
     */
    @OnClick(R.id.house_inventory_layout)
    protected void houseInventoryClick() {
        if (chekcLogin()) {
            MobclickAgent.onEvent(mContext, "houseDetailID");
            skipActivity(HouseInventoryActivity.class, null);
        }
    }


    /**
     * Passes this listing as a JSON list of one HouseParamModel, plus abovePage "houseDetail",
     * then finishes this screen. Example: listing 12 sends houseId "12" with landlordId "0".
     */
    private void skipHouseInventory() {
        if (chekcLogin()) {
            List<HouseParamModel> list = getHouseIdJson();
            Gson gson = new Gson();
            Intent intent = new Intent(HouseDetailActivity.this, HouseInventoryTwoActivity.class);
            intent.putExtra("houseId", gson.toJson(list));
            intent.putExtra("abovePage", "houseDetail");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Builds a one-element list whose landlord id is always "0".
     */
    public List<HouseParamModel> getHouseIdJson() {
        List<HouseParamModel> list = new ArrayList<>();
        HouseParamModel houseModel = new HouseParamModel();
        houseModel.setHouseId(String.valueOf(mHouseId));
        houseModel.setLandlordId(String.valueOf(0));
        list.add(houseModel);
        return list;
    }

    /**
     * Sends the user to LoginActivity when logged out; callers stop on false.
     */
    private boolean chekcLogin() {
        if (!InnjiaApplication.getInstance().isLogin()) {
            skipActivity(LoginActivity.class, null);
            return false;
        }
        return true;
    }

    @OnClick(R.id.rl_login_back_personal)
    void backOnClick(){
        finish();
    }
    /**
     * Runs the inherited back handling, then the same finish as the back view.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backOnClick();
    }
}
