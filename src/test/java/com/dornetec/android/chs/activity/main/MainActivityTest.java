/*
 * Checks the home list of the current city against the stub server: six houses a page, more loaded
 * at the end, pull-to-refresh, the note for a city with no houses, and recovery when the server
 * stops during a refresh or filter. ids reads the house ids from the RecyclerView's RoomAdapter,
 * and expect polls them until they equal the wanted order. expect is package-visible and static so
 * that the filter tests can use it too.
 */
package com.dornetec.android.chs.activity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 2: the home list of the current city, 6 a page, refresh, load more, the note when nothing matches. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void homePagesTheDefaultCitysHousesLoadsMoreAtTheEndAndRefreshes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        expect(main, "first page", 1, 2, 3, 4, 5, 6);
        assertEquals(View.GONE, main.findViewById(R.id.noHouseTips).getVisibility());

        scrollToEnd(main);
        // Each scroll to the end adds the next six houses. The third page holds only 13 to 16, so
        // the city has 16 houses.
        expect(main, "second page", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        scrollToEnd(main);
        expect(main, "last page", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16);

        server.setHouseState(2, 2, 1, 0);   // house 2 is let meanwhile
        main.onRefresh();                   // what the SwipeRefreshLayout calls on a pull
        // A refresh starts again from the first page. House 2 is left out and house 7 fills the
        // sixth place.
        expect(main, "refreshed first page", 1, 3, 4, 5, 6, 7);
    }

    @Test
    public void aCityWithNoHouseShowsTheNote() {
        // Set before the activity is built, so the first request asks for city 373, which the
        // splash test's division file names 苏州市.
        InnjiaApplication.getInstance().sharedPreferencesEdit("city", "苏州市");
        InnjiaApplication.getInstance().sharedPreferencesEdit("cityId", 373);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list going GONE marks the empty answer; the note and a toast with the same text must
        // then show, and no price sign.
        AppTestSupport.waitFor("empty answer", () -> main.mRvList.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, main.mNoHouseTipsTv.getVisibility());
        assertTrue(AppTestSupport.visibleText(main).contains("暂无满足条件的房源"));
        assertFalse(AppTestSupport.visibleText(main).contains("¥"));
        assertEquals("暂无满足条件的房源", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefreshWhileTheServerIsDownStopsTheSpinner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        expect(main, "first page", 1, 2, 3, 4, 5, 6);
        server.stop();
        // A direct onRefresh does not start the spinner as a pull does, so it is set here and must
        // be turned off by the failed request.
        main.mSwipeRefreshWidget.setRefreshing(true);   // as a pull leaves it
        main.onRefresh();
        AppTestSupport.waitFor("spinner stopped", () -> !main.mSwipeRefreshWidget.isRefreshing());
        // The failure is also reported with the internet_error string as a toast.
        assertEquals(main.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoggedInTenantsRefreshAndFilterWhileTheServerIsDownStopTheSpinnerAndTheProgress() {
        AppTestSupport.storeLoggedInTenant("13812345678");
        // Here a tenant is logged in, so refresh and filter take the logged-in path.
        MainActivity main = AppTestSupport.startAppUntilHomeShowsHouses();
        server.stop();
        main.mSwipeRefreshWidget.setRefreshing(true);
        main.onRefresh();
        AppTestSupport.waitFor("spinner stopped", () -> !main.mSwipeRefreshWidget.isRefreshing());
        AppTestSupport.click(main, R.id.house_type_layout);
        // Taps room type row 2 without a view. The progress must show for the request and hide
        // again once the request fails.
        main.mHouseTypeListView.performItemClick(null, 2, 2);
        assertTrue(AppTestSupport.progressShows());
        AppTestSupport.waitFor("progress hidden", () -> !AppTestSupport.progressShows());
    }

    static List<Integer> ids(MainActivity main) {
        List<Integer> ids = new ArrayList<>();
        for (HouseViewModel house : ((RoomAdapter) main.mRvList.getAdapter()).getRoomList()) {
            ids.add(house.getHouseId());
        }
        return ids;
    }

    /** Waits until the list shows these houses, in this order. */
    static void expect(MainActivity main, String what, Integer... houseIds) {
        List<Integer> expected = Arrays.asList(houseIds);
        try {
            // waitFor throws AssertionError on timeout. The catch repeats the check as
            // assertEquals, so the failure prints the expected and actual id lists.
            AppTestSupport.waitFor(what, () -> ids(main).equals(expected));
        } catch (AssertionError e) {
            assertEquals(what, expected, ids(main));
        }
    }

    /** Flings the list to its end, as a user's swipe up does. */
    private static void scrollToEnd(MainActivity main) {
        RecyclerView list = main.mRvList;
        // A RecyclerView with no laid-out rows does not scroll, so this waits for layout first.
        AppTestSupport.waitFor("layout", () -> list.getChildCount() > 0);
        // The distance is far past any page's height, so the scroll reaches the end and triggers
        // loading more.
        list.smoothScrollBy(0, 100000);
    }
}
