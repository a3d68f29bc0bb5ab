/*
 * Checks the home filter panels against the stub server. setUp builds MainActivity and waits for
 * the default first page, houses 1 to 6. Each test then opens a header's panel, taps rows in the
 * activity's list fields by position, and waits, through MainActivityTest.expect, for the exact
 * house ids in order. Row 0 of each panel lifts that filter, which brings back the default page.
 */
package com.dornetec.android.chs.activity.main;

import android.widget.ListView;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import stubs.server.StubServer;

import static com.dornetec.android.chs.activity.main.MainActivityTest.expect;
import static org.junit.Assert.assertEquals;

/**
 * Job 3: the home filters (position, room type, rent, order), each as the seed's houses of the
 * default city say; "不限" lifts a filter.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityFilterTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every test starts from this page, so a later expect of 1 to 6 shows that every filter is
        // lifted.
        expect(main, "first page", 1, 2, 3, 4, 5, 6);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void aDistrictNarrowsTheListAndBuXianLiftsIt() {
        open(R.id.house_position_layout);
        pick(main.mLvDistinctName, 5);                 // 浦东新区
        expect(main, "浦东新区", 7, 8, 9, 10);
        // The header takes the picked district's name, and returns to 位置 once the district is
        // lifted.
        assertEquals("浦东新区", main.mHousePositionTextView.getText().toString());

        open(R.id.house_position_layout);
        pick(main.mLvDistinctName, 0);                 // 不限
        expect(main, "no district", 1, 2, 3, 4, 5, 6);
        assertEquals("位置", main.mHousePositionTextView.getText().toString());
    }

    @Test
    public void aStationOfTheChosenLineNarrowsTheListInsteadOfTheDistrict() {
        open(R.id.house_position_layout);
        pick(main.mLvDistinctName, 5);                 // 浦东新区
        expect(main, "浦东新区", 7, 8, 9, 10);

        open(R.id.house_position_layout);
        AppTestSupport.click(main, R.id.tv_subway);
        pick(main.mLvSubWayParentLine, 1);             // 2号线
        pick(main.mLvStationName, 1);                  // 静安寺
        // A station replaces the district rather than narrowing within it: houses 3 and 4 lie
        // outside the district's 7 to 10.
        expect(main, "静安寺, district dropped", 3, 4);
        assertEquals("静安寺", main.mHousePositionTextView.getText().toString());

        open(R.id.house_position_layout);
        // The station panel stays open, so row 0 lifts the station and no district comes back.
        pick(main.mLvStationName, 0);                  // 不限
        expect(main, "no station", 1, 2, 3, 4, 5, 6);
    }

    @Test
    public void roomTypeAndRentNarrowTogetherAndEachBuXianLiftsItsOwn() {
        open(R.id.house_type_layout);
        pick(main.mHouseTypeListView, 2);              // 2室
        expect(main, "2室", 2, 7, 11, 15);
        open(R.id.house_money_layout);
        pick(main.mHouseMoneyListView, 6);             // 5000元以上
        // Rent narrows within the room type: of 2, 7, 11 and 15, house 15 drops out.
        expect(main, "2室, 5000元以上", 2, 7, 11);

        open(R.id.house_money_layout);
        pick(main.mHouseMoneyListView, 0);
        // Lifting the rent keeps the room type, so 15 returns.
        expect(main, "2室, any rent", 2, 7, 11, 15);
        open(R.id.house_type_layout);
        pick(main.mHouseTypeListView, 0);
        expect(main, "any room type", 1, 2, 3, 4, 5, 6);
    }

    @Test
    public void ordersByTimeDistanceAndPriceInBothDirections() {
        // The left list picks the key and the right list the variant. By the labels, left 2 is
        // price, 1 is distance and 0 is time, and right 0 or 1 gives the direction. (0, 0) goes
        // back to the default order.
        order(2, 0);
        expect(main, "价格从低到高", 10, 12, 4, 1, 8, 16);
        order(2, 1);
        expect(main, "价格从高到低", 14, 6, 7, 9, 2, 11);
        order(1, 0);
        expect(main, "由近到远", 5, 6, 3, 4, 7, 2);
        order(1, 1);
        expect(main, "由远到近", 15, 10, 9, 11, 12, 14);
        order(0, 1);
        expect(main, "最新发布", 10, 15, 5, 8, 12, 3);
        order(0, 2);
        expect(main, "最近更新", 2, 15, 6, 1, 9, 16);
        order(0, 0);
        expect(main, "默认排序", 1, 2, 3, 4, 5, 6);
        assertEquals("排序", main.mHouseOrderTextView.getText().toString());
    }

    @Test
    public void aRoomTypePickedWhileTheNextPageLoadsShowsItsOwnHouses() throws Exception {
        open(R.id.house_type_layout);
        // Reflection calls the private method that the list's end calls, which starts a request
        // for the next page.
        Method loadMore = MainActivity.class.getDeclaredMethod("loadMoreData");   // what the list's end asks
        loadMore.setAccessible(true);
        loadMore.invoke(main);
        main.mHouseTypeListView.performItemClick(null, 2, 2);   // 2室, before the next page answers
        // The picked room type's houses alone must show, with no page of the unfiltered list added
        // when the earlier request answers.
        expect(main, "2室", 2, 7, 11, 15);
    }

    private void order(int left, int right) {
        open(R.id.house_order_layout);
        pick(main.mLeftOrderListView, left);
        pick(main.mRightOrderListView, right);
    }

    /** Opens a filter header's panel. */
    private void open(int header) {
        AppTestSupport.click(main, header);
    }

    /** Taps a row of a panel's list once it shows. */
    private static void pick(ListView list, int position) {
        // Polls until the panel shows and the row is laid out, then passes the row's view and id
        // as a real tap would.
        AppTestSupport.waitFor("row " + position, () -> list.isShown() && list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }
}
