/*
 * Robolectric tests of the message list against a StubServer. They cover the drawer badge and
 * reading a message, paging ten newest first with load-more and pull-to-refresh, the empty tip,
 * and refreshes that fail through another-device login or a stopped server. Each test starts a
 * fresh server in setUp, logs a tenant in through AppTestSupport and seeds messages with
 * addMessage. The activity's requests answer asynchronously, so the tests poll with waitFor
 * instead of checking at once.
 */
package com.dornetec.android.chs.activity.message;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {
    /**
     * The tenant whose messages are seeded and read; the last test switches to a second number
     * that has none.
     */
    private static final String PHONE = "13812345678";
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
    public void drawerOpensTheMessagesAndReadingOneClearsTheBadge() {
        AppTestSupport.logIn(server, PHONE);
        server.addMessage(PHONE, "预约提醒", "明天上午十点看房");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View badge = main.findViewById(R.id.message_unread_corner);
        // The home badge appears only after the unread count comes back from the server, so the
        // test waits for it.
        AppTestSupport.waitFor("unread badge", () -> badge.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.rl_my_message).performClick();
        MyMessageActivity list = AppTestSupport.follow(MyMessageActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        AppTestSupport.waitFor("message row", () -> rows.getChildCount() == 1);
        // The unread row's title colour; once the message has been opened, the same row is
        // expected to show a different colour.
        assertEquals(0xFF212121, title(rows, 0).getCurrentTextColor());

        rows.getChildAt(0).performClick();
        MessageDatailActivity detail = AppTestSupport.follow(MessageDatailActivity.class);
        assertTrue(AppTestSupport.visibleText(detail).contains("明天上午十点看房"));
        // Opening the detail must mark the message read on the server: the unread-count endpoint,
        // asked with the tenant's lodger id, has to answer "0" before the colour is checked again.
        AppTestSupport.waitFor("read on the server", () -> "0".equals(AppTestSupport.httpGet(server,
                "/api/Message/GetNoReadMessageCount?userType=0&userId=" + InnjiaApplication.getInstance().getLodgerID())));
        assertEquals(0xFFB0B0B0, title(rows, 0).getCurrentTextColor());

        list.findViewById(R.id.rl_login_back_personal).performClick();
        MainActivity home = AppTestSupport.follow(MainActivity.class);
        AppTestSupport.waitForHouses(home);
        // Advances the main looper by 300 ms so that work the home screen posts after loading its
        // houses has run before the badge is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(View.GONE, home.findViewById(R.id.message_unread_corner).getVisibility());
    }

    @Test
    public void pagesTenNewestFirstScrollingToTheEndLoadsMoreAndPullingReloads() {
        AppTestSupport.logIn(server, PHONE);
        // Twelve messages: the first page of ten holds messages 12 down to 3, and the next page
        // holds the remaining two, 2 and 1.
        for (int i = 1; i <= 12; i++) {
            server.addMessage(PHONE, "消息" + i, "内容" + i);
        }
        MyMessageActivity list = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        MyMessageAdapter adapter = (MyMessageAdapter) rows.getAdapter();
        AppTestSupport.waitFor("first page", () -> adapter.getItemCount() == 10);
        assertEquals("消息12", adapter.getMessageList().get(0).getMessageTitle());

        // A fast downward fling reaches the end of the list and triggers the second page; the
        // count going from 10 to 12 shows the page was appended, not swapped in.
        rows.fling(0, 8000);
        AppTestSupport.waitFor("second page", () -> adapter.getItemCount() == 12);
        assertEquals("消息1", adapter.getMessageList().get(11).getMessageTitle());

        server.addMessage(PHONE, "消息13", "内容13");
        // A refresh reloads from the first page. With 13 messages the list holds ten again,
        // starting with the newly added one.
        list.onRefresh();
        AppTestSupport.waitFor("reload", () -> "消息13".equals(adapter.getMessageList().get(0).getMessageTitle()));
        assertEquals(10, adapter.getItemCount());
        assertEquals("刷新完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noMessagesShowsTheNullMessageTip() {
        AppTestSupport.logIn(server, PHONE);
        Robolectric.buildActivity(MyMessageActivity.class).setup();
        // With no messages, the tip appears only as a toast, so the latest toast is polled.
        AppTestSupport.waitFor("tip", () -> "暂无消息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReloadThatComesBackEmptyClearsTheRowsAndOneRefusedOrWithoutNetworkEndsTheSpinner() {
        AppTestSupport.logIn(server, PHONE);
        server.addMessage(PHONE, "预约提醒", "明天上午十点看房");
        MyMessageActivity list = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        AppTestSupport.waitFor("message row", () -> rows.getChildCount() == 1);
        // Logging in a second tenant makes the reload return an empty list, and the rows already
        // shown must then disappear.
        AppTestSupport.logIn(server, "13812340000");   // another tenant, who has no messages
        list.onRefresh();
        AppTestSupport.waitFor("tip", () -> "暂无消息".equals(ShadowToast.getTextOfLatestToast()));
        // Idles for 100 ms so the RecyclerView lays out again after the list is cleared, before
        // its children are counted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(0, rows.getChildCount());

        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_refresh_widget);
        AppTestSupport.logInOnAnotherDevice(server, "13812340000");
        // The spinner is switched on by hand so the assertions show that the refresh's failure
        // path switches it off; the stopped-server case below does the same.
        swipe.setRefreshing(true);
        list.onRefresh();
        AppTestSupport.waitFor("another-login dialog", () -> AppTestSupport.dialogText().contains("您的账号已在其他设备登录"));
        assertFalse(swipe.isRefreshing());
        assertFalse(AppTestSupport.progressShows());

        // With the server stopped, the next request fails to connect, which gives the
        // network-error path.
        server.stop();
        swipe.setRefreshing(true);
        list.onRefresh();
        AppTestSupport.waitFor("network tip", () -> AppTestSupport.dialogText().contains("网络错误"));
        assertFalse(swipe.isRefreshing());
        assertFalse(AppTestSupport.progressShows());
    }

    /**
     * Idles the main looper for 100 ms first so the row is rebound with current data before its
     * title view is read.
     */
    private static TextView title(RecyclerView rows, int i) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return rows.getChildAt(i).findViewById(R.id.tv_message_title);
    }
}
