/*
 * Checks the house detail screen against a stub server started and stopped around each test. It
 * covers opening the screen from home's list or from search results, the fields it shows, the
 * configuration list with its 更多 expander and the dialer link. It also covers the image pagers,
 * the title bar that depends on scrolling, and how long the image pager's timer lives. openFrom
 * and openFromHome are shared with the collect tests and return only after the detail's second
 * load has answered, so callers see settled content.
 */
package com.dornetec.android.chs.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 6: the house detail, opened from home's list and from search results. */
@RunWith(RobolectricTestRunner.class)
public class HouseDetailActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Taps the row of the list that shows this house name and opens the detail it starts. */
    static HouseDetailActivity openFrom(Activity screen, String houseName) {
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        final View[] row = new View[1];
        AppTestSupport.waitFor("row of " + houseName, () -> {
            // Scans the laid-out rows on each poll until one shows the name; if several match, the
            // last one wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppTestSupport.visibleText(list.getChildAt(i)).contains(houseName)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        // The click starts the detail, which follow takes as the next started activity.
        row[0].performClick();
        final HouseDetailActivity detail = AppTestSupport.follow(HouseDetailActivity.class);
        // Text containing the name shows that the first answer arrived.
        AppTestSupport.waitFor("detail of " + houseName, () -> AppTestSupport.visibleText(detail).contains(houseName));
        // The screen asks for the details twice (on create and on resume): let the second answer land too.
        AppTestSupport.waitForAnswers();
        return detail;
    }

    static HouseDetailActivity openFromHome(String houseName) {
        // A fresh home, set up through create, start and resume, supplies the list.
        return openFrom(Robolectric.buildActivity(MainActivity.class).setup().get(), houseName);
    }

    @Test
    public void detailFromHomeShowsTheHouseAndTheServiceNumberOpensTheDialer() {
        final HouseDetailActivity detail = openFromHome("汇翠花园 合租主卧");
        String text = AppTestSupport.visibleText(detail);
        // "南\n" checks that the orientation stands on its own line, and "/3" checks the image
        // counter's total.
        for (String shown : new String[]{"1室1厅1卫", "徐汇区 徐汇区虹桥路168弄", "2600", "月付押一", "合租", "精装", "南\n",
                "6层/18层", "18m²", "5号楼-602", "距1号线-徐家汇站-450m", "限单身", "男女不限", "朝南主卧，带独立阳台", "/3"}) {
            assertTrue(shown + " in\n" + text, text.contains(shown));
        }
        // The second subway station view stays hidden for this house.
        assertEquals(View.GONE, detail.findViewById(R.id.SubStationName2).getVisibility());
        // 9 configurations: the first 4 and "更多"; tapping it shows all of them and hides it.
        assertTrue(text.contains("床\n衣柜\n书桌\n椅子\n更多"));
        // Later items such as 冰箱 stay hidden until the expander is tapped.
        assertFalse(text.contains("冰箱"));
        detail.findViewById(R.id.ll_show_more).performClick();
        AppTestSupport.waitFor("all configurations", () -> AppTestSupport.visibleText(detail).contains("宽带"));
        // After expanding, the items continue after 椅子 in order up to the ninth, 宽带.
        assertTrue(AppTestSupport.visibleText(detail).contains("椅子\n洗衣机\n冰箱\n空调\n热水器\n宽带"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_show_more).getVisibility());

        detail.findViewById(R.id.rl_kehudianhua).performClick();
        // The service number from the string resource arrives as a tel: URI with the dial action,
        // which opens the dialer without placing a call.
        Intent dial = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + detail.getString(R.string.innjiaphone), dial.getDataString());
    }

    @Test
    public void detailFromSearchResultsShowsFewerThanSixConfigurationsWithoutMore() {
        // Search results are opened directly with the keywords extra, skipping the search screen.
        Intent search = new Intent().putExtra("keywords", "世纪大道");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
        HouseDetailActivity detail = openFrom(results, "世纪大道 合租主卧");
        String text = AppTestSupport.visibleText(detail);
        assertTrue(text, text.contains("距2号线-世纪大道站-650m") && text.contains("限男生"));
        // With five configurations, all show and are followed directly by the tenant requirements,
        // so there is no expander.
        assertTrue(text, text.contains("床\n衣柜\n书桌\n空调\n宽带\n租客要求"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_show_more).getVisibility());
    }

    @Test
    public void pagerCountsTheImagesAndATapShowsThemFullSize() {
        HouseDetailActivity detail = openFromHome("汇翠花园 合租主卧");
        ViewPager pager = (ViewPager) detail.findViewById(R.id.vp_img);
        // Three images give three pages.
        assertEquals(3, pager.getAdapter().getCount());
        // Jumping to page 1 without animation sets the one-based counter to 2/3 at once.
        pager.setCurrentItem(1, false);
        assertEquals("2/3", AppTestSupport.textOf(detail, R.id.tv_img_num));

        // Tapping the shown page opens the full-size pager on the same image.
        shownPage(pager).performClick();
        ViewPager big = (ViewPager) detail.findViewById(R.id.vp_big_img);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_big_img).getVisibility());
        assertEquals(View.VISIBLE, big.getVisibility());
        assertEquals(3, big.getAdapter().getCount());
        assertEquals(1, big.getCurrentItem());
        // Full-size images load asynchronously, so the test waits for the current page to be laid
        // out and to hold a drawable.
        AppTestSupport.waitFor("full-size image", () -> shownPage(big) != null && ((ImageView) shownPage(big)).getDrawable() != null);
        shownPage(big).performClick();
        // Tapping the full-size image closes the overlay.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_big_img).getVisibility());
    }

    @Test
    public void titleBarShowsWhenScrolledPastTheBackButton() {
        HouseDetailActivity detail = openFromHome("汇翠花园 合租主卧");
        View scroll = detail.findViewById(R.id.scrollView_detail);
        View bar = detail.findViewById(R.id.in_top_two_top);
        View back = detail.findViewById(R.id.rl_back);
        // Scrolling 600 down passes the back button, so the title bar replaces it; scrolling back
        // to the top restores it.
        scroll.scrollTo(0, 600);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
        assertEquals(detail.getString(R.string.house_detail), ((TextView) detail.findViewById(R.id.in_top_two_title)).getText());
        scroll.scrollTo(0, 0);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
    }

    @Test
    public void onlyTheLastLoadsImageTimerRunsAndClosingTheScreenEndsIt() {
        // Counted first, so scheduler threads from elsewhere do not affect the checks.
        long before = timerThreads();
        // The detail reads the room id from the application object, which lets the screen be built
        // without home.
        InnjiaApplication.getInstance().setmRoomID(1);
        ActivityController<HouseDetailActivity> detail = Robolectric.buildActivity(HouseDetailActivity.class).setup();
        AppTestSupport.waitFor("images", () -> "1/3".equals(AppTestSupport.textOf(detail.get(), R.id.tv_img_num)));
        AppTestSupport.waitForAnswers();   // the second load (on resume) answers too
        // Although both loads start a pager timer, only one extra scheduler thread may stay alive.
        AppTestSupport.waitFor("one pager timer", () -> timerThreads() == before + 1);
        detail.pause().stop().destroy();
        // Destroying the screen must end that thread.
        AppTestSupport.waitFor("no pager timer", () -> timerThreads() == before);
    }

    /** Live threads of scheduled executors, such as the image pager's timer. */
    private static long timerThreads() {
        // Matches a thread when the executor class appears anywhere in its stack, so any scheduled
        // executor's worker counts, not only the pager's.
        return Thread.getAllStackTraces().values().stream()
                .filter(stack -> Arrays.toString(stack).contains("ScheduledThreadPoolExecutor")).count();
    }

    /** The page that the pager shows now, or null before it has laid it out. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page is current when its left edge equals the pager's scroll offset and it has
            // been measured with a nonzero width.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX() && pager.getChildAt(i).getWidth() > 0) return pager.getChildAt(i);
        }
        return null;
    }
}
