/*
 * Shows the user's messages in a pull-to-refresh list that loads ten at a time. Each load first
 * asks the server to check this device's machine code. A result of 1 leads to the message request,
 * and a result of 0 logs the user out locally and sends them to the login screen. mSkip,
 * mPullUpOrDown and isFresing are shared by the refresh, the load-more scroll listener and the
 * request callbacks. A refresh resets the offset and replaces the list, a scroll to the end
 * appends the next page, and isFresing blocks load-more while a request is running.
 */
package com.dornetec.android.chs.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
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
import com.dornetec.android.chs.activity.main.MainActivity;
import com.dornetec.android.chs.model.Message;
import com.dornetec.android.chs.model.UserModel;
import com.dornetec.android.chs.model.db.UserDBModel;
import com.dornetec.android.chs.service.InnjiaConstants;
import com.dornetec.android.chs.service.UserService;
import com.dornetec.android.chs.utils.AlertDialog;
import com.dornetec.android.chs.utils.DividerLine;
import com.dornetec.android.chs.utils.LocalDBUtils;
import com.dornetec.android.chs.utils.Tools;
import com.dornetec.android.chs.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class MyMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.rl_login_back_personal)
    RelativeLayout mBackImg;
    @Bind(R.id.in_top_two_title)
    TextView mTitleText;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @Bind(R.id.rv_message_list)
    RecyclerView mRvMessageList;
    /**
     * Sent unchanged as the user type of every message request.
     */
    private String mUserType = "0";
    /**
     * Page size: each request asks for at most this many messages.
     */
    private final int mTake = 10;
    /**
     * Offset of the next page, grown by each successful response; after a first page of 10, the
     * next load-more asks with skip 10.
     */
    private int mSkip = 0;
    /**
     * 0 means the next response replaces the list (refresh), and 1 means it is appended
     * (load-more).
     */
    private int mPullUpOrDown = 0;
    /**
     * The same list object the adapter reads, so it is changed in place and never reassigned after
     * onCreate.
     */
    private List<Message> mMessages;
    private LinearLayoutManager mLayoutManager;
    private MyMessageAdapter mMessageAdapter;
    /**
     * Set at the start of getMessage and cleared when a request ends; load-more checks it so that
     * it does not send a second request for the same offset.
     */
    private Boolean isFresing = true ;
    private Boolean isActiityLive = true ;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        // Binding has to come before initView, which uses the bound views, and the list has to
        // exist before the adapter is built around it.
        ButterKnife.bind(this);
        mMessages = new ArrayList<>();
        initView();
        getMessage();

    }

    /**
     * Loads a page using the current mSkip and mPullUpOrDown, so callers set those first. Each
     * path through the callbacks hides the progress dialog.
     */
    private void getMessage() {
        isFresing = true;
        Log.e("tag","当前界面未销毁showSimpleProgress:"+isFinishing());
        // The progress dialog is skipped once the activity is finishing.
        if (!isFinishing()) {
            Log.e("tag","当前界面未销毁showSimpleProgress");
            showSimpleProgress();
        }
        int type = 0;
        //判断是否是另一台手机登录
        UserService userService = restAdapter.create(UserService.class);
        // The check sends type 0 and the machine code held by the application.
        userService.checkUserMachineCode(InnjiaApplication.getInstance().getmJsonWebToken(), type, InnjiaApplication.getInstance().getMachineCode(), new Callback<Integer>() {
            @Override
            public void success(Integer integer, Response response) {
                // Only a result of 1 goes on to a request whose answer ends the progress and the
                // refresh spinner; any other result ends them here.
                if (integer != 1) {
                    if (mSwipeRefreshWidget != null) {
                        mSwipeRefreshWidget.setRefreshing(false);
                    }
                    hideSimpleProgress();
                    isFresing = false;
                }
                // On a result of 0, the stored user row (if any) is marked logged out, and the
                // application's phone and lodger id are cleared. A dialog that cannot be cancelled
                // then offers the way to the login screen.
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
                    new AlertDialog(MyMessageActivity.this).builder()
                            .setMsg(getString(R.string.another_login))
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyMessageActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .setCancelable(false)
                            .show();
                } else if (integer == 1) {
                    UserService userService = restAdapter.create(UserService.class);
                    // Asks for mTake messages starting at mSkip, for the lodger id the application
                    // holds.
                    userService.getMessage(InnjiaApplication.getInstance().getmJsonWebToken(), InnjiaApplication.getInstance().getLodgerID(), mUserType, mTake, mSkip, new Callback<List<Message>>() {
                        @Override
                        public void success(List<Message> messages, Response response) {
                            hideSimpleProgress();
                            Log.e("tag","this is success code ");
                            // The null check covers a response that arrives after setmIvBack has
                            // unbound the views; the list and offset are then left unchanged.
                            if (mSwipeRefreshWidget != null) {
                                mSwipeRefreshWidget.setRefreshing(false);
                                // Example: a refresh that returns 7 messages sets mSkip to 7,
                                // because the refresh reset it to 0 first.
                                mSkip = mSkip + messages.size();
                                if (mPullUpOrDown == 0) {
                                    if (mMessages != null) {
                                        mMessages.clear();
                                    }
                                    // After the clear, inserting at index 0 gives the same order
                                    // as appending.
                                    mMessages.addAll(0, messages);
                                } else {
                                    mMessages.addAll(messages);
                                }
                                // An empty result shows a toast. The adapter is notified either
                                // way, so that rows cleared by a refresh go too.
                                if (mMessages.size() == 0) {
                                    Toast.makeText(MyMessageActivity.this, R.string.null_message, Toast.LENGTH_SHORT).show();
                                }
                                mMessageAdapter.notifyDataSetChanged();
                                isFresing = false;
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // The offset and list stay as they were, so the next attempt asks for
                            // the same page.
                            if (mSwipeRefreshWidget != null) {
                                mSwipeRefreshWidget.setRefreshing(false);
                            }
                            hideSimpleProgress();
                            isFresing = false;
                            Toast.makeText(MyMessageActivity.this, R.string.get_message_error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (mSwipeRefreshWidget != null) {
                    mSwipeRefreshWidget.setRefreshing(false);
                }
                hideSimpleProgress();
                isFresing = false;
                Tools.showTips(MyMessageActivity.this, "网络错误");
            }
        });
    }

    private MessageViewHolder mMessageViewHolder;

    private void initView() {
        mTitleText.setText(R.string.my_messages);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mSwipeRefreshWidget.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        // Places the spinner 24dp from the top. applyDimension converts dp to pixels, so on a
        // screen with density 2.0 the end offset is 48 px.
        mSwipeRefreshWidget.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mMessageAdapter = new MyMessageAdapter(this, mMessages);
        mMessageAdapter.setOnItemClickListener(new MyMessageAdapter.OnRecyclerViewItemClickListener() {
            // Marks the message read in the shared list and redraws, so the row turns gray before
            // the detail screen opens with the message's text and id.
            @Override
            public void onItemClick(View view, Message message) {
                if (mMessageViewHolder == null)
                    mMessageViewHolder = new MessageViewHolder(view);
                //更改消息状态，已读
                message.setIsRead(InnjiaConstants.MESSAGE_READ_FLAG.READ);
                mMessageAdapter.notifyDataSetChanged();
                Intent intent = new Intent(MyMessageActivity.this, MessageDatailActivity.class);
                intent.putExtra("message_content", message.getMessageDetail());
                intent.putExtra("messageId", message.getMessageId());
                startActivity(intent);
            }
        });
        mRvMessageList.setHasFixedSize(true);
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(R.color.gray);
        mRvMessageList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        mLayoutManager = new LinearLayoutManager(this);
        mRvMessageList.setLayoutManager(mLayoutManager);
        mRvMessageList.setItemAnimator(new DefaultItemAnimator());
        mRvMessageList.setAdapter(mMessageAdapter);
        // Load-more starts only when scrolling comes to rest with the last item fully visible and
        // the last scroll step moving down, so reaching the end while scrolling up does not
        // trigger it.
        mRvMessageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        simulateLoadMoreData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy of 0 counts as not moving down.
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }

            }
        });
    }

    @Override
    public void onRefresh() {

        // Waits 2 seconds on the main thread, then reloads from the first page and shows the
        // finished toast; map is used only for these side effects.
        Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
            @Override
            public Object call(Long aLong) {
                fetchingNewData();
                Toast.makeText(MyMessageActivity.this, R.string.load_finish, Toast.LENGTH_SHORT).show();
                return null;
            }
        }).subscribe();
    }

    private void simulateLoadMoreData() {
        // After 1 second, switches to append mode and requests the page at the current offset,
        // unless a request is still in flight (it would ask for the same offset again).
        Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
            @Override
            public Object call(Long aLong) {
                if (!isFresing) {
                    mPullUpOrDown = 1;
                    getMessage();
                }
                return null;
            }
        }).subscribe();
    }

    /**
     * Resets the offset to 0 and selects replace mode before loading, so the response takes the
     * place of every current row.
     */
    private void fetchingNewData() {
        mPullUpOrDown = 0;
        mSkip = 0;
        getMessage();

    }

    @OnClick(R.id.rl_login_back_personal)
    public void setmIvBack() {
        // Unbinding sets the view fields to null before the activity finishes; a callback still in
        // flight then sees a null refresh widget and skips its list update.
        ButterKnife.unbind(this);
        skipActivity(MainActivity.class, null);
        finish();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the back-button path also runs, which opens
        // MainActivity.
        super.onBackPressed();
        setmIvBack();
    }

    /**
     * Holds a message row's title and content views, bound by id from the view passed in.
     */
    static class MessageViewHolder {
        @Bind(R.id.tv_message_title)
        TextView tvMessageTitle;
        @Bind(R.id.tv_message_content)
        TextView tvMessageContent;

        MessageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //友盟相关统计
    @Override
    public void onResume() {
        // Page start here and page end in onPause use the same page name, so each visible period
        // is recorded as one page view along with session time.
        super.onResume();
        MobclickAgent.onPageStart("我的消息"); //统计页面
        MobclickAgent.onResume(this);          //统计时长

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的消息");
        MobclickAgent.onPause(this);
    }

}
