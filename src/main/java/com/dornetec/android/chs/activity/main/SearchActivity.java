/*
 * Lets the user type a search keyword or pick one from their stored history, then hands it to
 * SearchResultActivity and closes this screen. onCreate binds the views, and initView pre-fills
 * any "keywords" extra, loads the history through initDate and listens for the keyboard's search
 * action. The search button, a history tap and the keyboard action all launch results with a
 * "keywords" extra, and checkKeywords blocks empty input on the first and last of these. Clearing
 * history calls the delete endpoint and then reloads the list. The firtIn flag makes onResume
 * reload the history only after a typed search has been launched from here.
 */
package com.dornetec.android.chs.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.dornetec.android.chs.activity.main.adapter.SearchResultAdapter;
import com.dornetec.android.chs.model.SearchResult;
import com.dornetec.android.chs.service.UserService;
import com.dornetec.android.chs.utils.Tools;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.rl_back) RelativeLayout mRlBack;

    @Bind(R.id.rl_search_button) RelativeLayout mRlSearchButton;

    @Bind(R.id.et_search) EditText mEtSearch;

    @Bind(R.id.ll_lishi) LinearLayout mLlLishi;

    @Bind(R.id.lv_search_history) ListView mLvSearchHistoryList;

    @Bind(R.id.tv_clear_history) TextView mTvClearHistory;

    @Bind(R.id.rl_nolishi) RelativeLayout mRlNoLishi;

    /**
     * Created only when the history request returns a non-empty list; it stays null otherwise.
     */
    private SearchResultAdapter mSearchResultAdapter;

    private static final int KEYWORDS = 1;

    /**
     * Starts true so the first onResume, which follows the initDate call made from onCreate, does
     * not load the history a second time; it is set false only when a typed search is launched.
     */
    private boolean firtIn = true;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Null when the screen is opened without the extra, in which case the field keeps its
        // layout text.
        String search = getIntent().getStringExtra("keywords");
        if (search != null) {
            mEtSearch.setText(search);
        }

        //获取焦点
        mEtSearch.requestFocus();

        initDate();

        //给键盘键添加回调监听，确定键一般叫Done/Go等，搜索键一般叫Search
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action with keywords is consumed; blank input gets the
                // button's tip. Returning false for other actions leaves their default handling in
                // place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && checkKeywords()) {
                    // 点击搜索按钮，做相应的操作；

                    hide_keyboard();
                    // The typed text is passed as is, with no trimming, and finish removes this
                    // screen so backing out of the results does not return here.
                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    intent.putExtra("keywords", mEtSearch.getText().toString());
                    startActivity(intent);
                    finish();
                    firtIn = false;
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Shows the progress indicator and asks UserService for the history of the token and lodger id
     * kept in the application object. A non-empty list fills the history list view and makes each
     * row clickable, an empty one hides the history block and shows the no-history view, and a
     * failure shows a network-error toast; each path hides the progress first.
     */
    private void initDate() {
        showSimpleProgress();
        UserService userService = restAdapter.create(UserService.class);
        userService.getSearchHistoryList(InnjiaApplication.getInstance().getmJsonWebToken(),
                InnjiaApplication.getInstance().getLodgerID(),
                new Callback<List<SearchResult>>() {
                    @Override
                    public void success(final List<SearchResult> searchResults, Response response) {
                        hideSimpleProgress();
                        if (searchResults.size() != 0) {
                            mSearchResultAdapter = new SearchResultAdapter(SearchActivity.this, searchResults);
                            mLvSearchHistoryList.setAdapter(mSearchResultAdapter);
                            mLvSearchHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // A history row searches for its stored content directly,
                                    // skipping checkKeywords and leaving firtIn unchanged.
                                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                                    intent.putExtra("keywords", searchResults.get(position).getContent());
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            mLlLishi.setVisibility(View.GONE);
                            mRlNoLishi.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        hideSimpleProgress();
                        Toast.makeText(SearchActivity.this, R.string.internet_error, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * One handler serves all three clickable views and chooses its action by the id of the view
     * passed in by the binder.
     */
    @OnClick({R.id.rl_back, R.id.rl_search_button, R.id.tv_clear_history})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.rl_search_button:
                // Same launch as the keyboard search action, so an empty field only shows the tip
                // and stays on this screen.
                if (checkKeywords()) {
                    Intent intent = new Intent(this, SearchResultActivity.class);
                    intent.putExtra("keywords", mEtSearch.getText().toString());
                    startActivity(intent);
                    finish();
                    firtIn = false;
                }
                break;

            // Deletes the stored history for the same token and lodger id used to load it.
            case R.id.tv_clear_history:
                showSimpleProgress();
                UserService userService = restAdapter.create(UserService.class);
                userService.delSearchHistoryList(InnjiaApplication.getInstance().getmJsonWebToken(),
                        InnjiaApplication.getInstance().getLodgerID(),
                        new Callback<Integer>() {
                            @Override
                            public void success(Integer result, Response response) {
                                hideSimpleProgress();
                                // Reloading lets the list show what the server now holds, and
                                // initDate opens its own progress indicator after this one has
                                // been hidden.
                                initDate();
                                mEtSearch.setText("");
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                hideSimpleProgress();
                                Toast.makeText(SearchActivity.this, R.string.internet_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                );
                break;
        }
    }

    /**
     * Fails only when the field is null or has length zero, showing a tip in that case; input made
     * of spaces, such as "  ", passes as a keyword.
     */
    private boolean checkKeywords() {
        boolean valid = true;
        if (TextUtils.isEmpty(mEtSearch.getText())) {
            Tools.showTips(this, "请输入搜索关键字");
            return valid = false;
        }
        return valid;
    }

    @Override protected void onResume() {
        super.onResume();
        // Runs when this screen is resumed after a typed search has been launched, reloading the
        // history and putting focus back on the input.
        if (!firtIn) {
            initDate();
            mEtSearch.requestFocus();
        }
        MobclickAgent.onPageStart("搜索"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page and session opened in onResume under the same page name.
        MobclickAgent.onPageEnd("搜索");
        MobclickAgent.onPause(this);
    }
}
