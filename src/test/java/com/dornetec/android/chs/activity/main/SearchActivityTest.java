/*
 * Tests the search screen and its results against the stub server. results builds
 * SearchResultActivity with a keywords extra, as the search screen does, and waits for a first
 * non-empty answer. search builds SearchActivity and waits until either the history list or the
 * no-history view shows. houses reads the names from the results' RoomAdapter. Results opened
 * while a tenant is logged in are added to that tenant's history, which the history test reads
 * back through a new search screen.
 */
package com.dornetec.android.chs.activity.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.main.adapter.RoomAdapter;
import com.dornetec.android.chs.model.HouseViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

import static com.dornetec.android.chs.AppTestSupport.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Opens the results for the keywords as SearchActivity does, and waits for the first answer. */
    private static SearchResultActivity results(String keywords) {
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("keywords", keywords)).setup().get();
        // Waits for at least one house, so a keyword with no match would time out. Every caller
        // uses a keyword that matches.
        AppTestSupport.waitFor("results", () -> houses(result).size() > 0);
        return result;
    }

    private static List<String> houses(SearchResultActivity result) {
        List<String> names = new ArrayList<>();
        RecyclerView list = result.findViewById(R.id.rv_list);
        for (HouseViewModel house : ((RoomAdapter) list.getAdapter()).getRoomList()) names.add(house.getHouseName());
        return names;
    }

    /** Opens the search screen as home does, and waits until its history has loaded. */
    private static SearchActivity search() {
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Either outcome ends the wait, since loading ends with a filled list or with the empty
        // view.
        AppTestSupport.waitFor("history", () -> history(search) != null || noHistoryShown(search));
        return search;
    }

    private static ListView history(SearchActivity search) {
        ListView list = search.findViewById(R.id.lv_search_history);
        // null until an adapter is set, meaning the history has not loaded yet.
        return list.getAdapter() != null ? list : null;
    }

    private static boolean noHistoryShown(SearchActivity search) {
        return search.findViewById(R.id.rl_nolishi).getVisibility() == View.VISIBLE;
    }

    @Test
    public void searchingAKeywordFromHomeListsItsHousesAndOpensOne() {
        AppTestSupport.logIn(server, "13800000001");
        MainActivity main = AppTestSupport.startAppUntilHome();
        main.findViewById(R.id.rl_search).performClick();
        SearchActivity search = AppTestSupport.follow(SearchActivity.class);
        AppTestSupport.typeText(search, R.id.et_search, "张江");
        search.findViewById(R.id.rl_search_button).performClick();

        final SearchResultActivity result = AppTestSupport.follow(SearchResultActivity.class);
        AppTestSupport.waitFor("results", () -> visibleText(result).contains("张江 整租三居"));
        // Exactly two houses match this keyword, in this order.
        assertEquals(Arrays.asList("张江 整租三居", "张江 合租次卧"), houses(result));
        RecyclerView list = result.findViewById(R.id.rv_list);
        list.getChildAt(0).performClick();
        // nextStarted gives the intent of the activity started last. The first row must start the
        // detail and set the room id to house 9.
        Intent detail = AppTestSupport.nextStarted();
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(9, InnjiaApplication.getInstance().getmRoomID());
    }

    @Test
    public void theHistoryListsTheTenantsKeywordsNewestFirstATapSearchesOneAndClearEmptiesIt() {
        AppTestSupport.logIn(server, "13800000002");
        results("张江");
        results("静安");
        SearchActivity search = search();
        // 静安 was searched after 张江 and shows above it, newest first.
        assertTrue(visibleText(search).contains("静安\n张江\n"));
        ListView list = history(search);
        // Position 1 is the older keyword. Tapping it must start a new results screen with that
        // keyword as its extra.
        list.performItemClick(null, 1, 1);
        Intent again = AppTestSupport.nextStarted();
        assertEquals(SearchResultActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("张江", again.getStringExtra("keywords"));

        // A fresh screen loads the history again, so clearing must reach the server, and a third
        // fresh screen must also show none.
        final SearchActivity other = search();
        other.findViewById(R.id.tv_clear_history).performClick();
        AppTestSupport.waitFor("no history", () -> noHistoryShown(other));
        assertTrue(visibleText(other).contains("暂无搜索历史"));
        assertTrue(noHistoryShown(search()));
    }

    @Test
    public void roomTypeAndPriceOrderNarrowAndSortTheResults() {
        final SearchResultActivity result = results("浦东");
        // Four houses match 浦东. Room type row 1 keeps two of them, in the same relative order.
        assertEquals(Arrays.asList("陆家嘴 江景两居", "世纪大道 合租主卧", "张江 整租三居", "张江 合租次卧"), houses(result));
        result.findViewById(R.id.house_type_layout).performClick();
        ListView types = result.findViewById(R.id.lv_house_type);
        types.performItemClick(null, 1, 1);
        AppTestSupport.waitFor("one-room houses", () -> houses(result).size() == 2);
        assertEquals(Arrays.asList("世纪大道 合租主卧", "张江 合租次卧"), houses(result));

        result.findViewById(R.id.house_order_layout).performClick();
        ((ListView) result.findViewById(R.id.lv_left_order)).performItemClick(null, 2, 2);
        ((ListView) result.findViewById(R.id.lv_right_order)).performItemClick(null, 0, 0);
        AppTestSupport.waitFor("cheapest first", () -> houses(result).get(0).equals("张江 合租次卧"));
        assertEquals(Arrays.asList("张江 合租次卧", "世纪大道 合租主卧"), houses(result));
    }

    @Test
    public void theResultsLoadTheNextPageAtTheirEnd() {
        // This keyword matches more than one page: the first answer holds six, and a fling to the
        // end adds the next six.
        final SearchResultActivity result = results("区");
        assertEquals(6, houses(result).size());
        RecyclerView list = result.findViewById(R.id.rv_list);
        list.fling(0, 8000);
        AppTestSupport.waitFor("second page", () -> houses(result).size() == 12);
    }

    @Test
    public void anEmptyKeywordIsRefusedByTheButtonAndTheKeyboard() {
        SearchActivity search = search();
        // An empty keyword opens a dialog from the button, and neither the button nor the
        // keyboard's search action starts an activity.
        search.findViewById(R.id.rl_search_button).performClick();
        assertTrue(AppTestSupport.dialogText().contains("请输入搜索关键字"));
        assertNull(AppTestSupport.nextStarted());

        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(AppTestSupport.nextStarted());
    }

    @Test
    public void aRefreshWhileTheServerIsDownStopsTheSpinner() {
        SearchResultActivity result = results("浦东");
        server.stop();
        // A direct onRefresh does not start the spinner as a pull does, so it is set here and must
        // be turned off by the failed request.
        result.mSwipeRefreshWidget.setRefreshing(true);   // as a pull leaves it
        result.onRefresh();
        AppTestSupport.waitFor("spinner stopped", () -> !result.mSwipeRefreshWidget.isRefreshing());
    }

    @Test
    public void aFilterPickedOnceTheLoginMovedStopsItsProgressAndTheSpinnerAndLaterSearchesKeepNoHistory() {
        AppTestSupport.logIn(server, "13800000003");
        int tenant = InnjiaApplication.getInstance().getLodgerID();
        SearchResultActivity result = results("浦东");
        // The server now holds a newer login for the same phone. The filter request is answered
        // with the other-device notice, and both the progress and the spinner must be off by then.
        AppTestSupport.logInOnAnotherDevice(server, "13800000003");
        result.mSwipeRefreshWidget.setRefreshing(true);
        result.findViewById(R.id.house_type_layout).performClick();
        result.mHouseTypeListView.performItemClick(null, 1, 1);
        AppTestSupport.waitFor("another_login", () -> AppTestSupport.dialogText().contains("其他设备登录"));
        assertFalse(AppTestSupport.progressShows());
        assertFalse(result.mSwipeRefreshWidget.isRefreshing());

        // logged out now: a refresh no longer searches for the tenant, so it keeps no history for them
        AppTestSupport.httpGet(server, "/api/Reservation/DelSearchHistoryList?TenantID=" + tenant);
        result.mSwipeRefreshWidget.setRefreshing(true);
        result.onRefresh();
        AppTestSupport.waitFor("refreshed", () -> !result.mSwipeRefreshWidget.isRefreshing());
        assertEquals("[]", AppTestSupport.httpGet(server, "/api/Reservation/GetSearchHistoryList?TenantID=" + tenant));
    }
}
