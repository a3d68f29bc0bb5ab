/*
 * Drives the viewing list and the booking that starts from it in Robolectric, against a stub
 * server started before each test and stopped after it. Tests set up state with HTTP posts to the
 * stub (collecting houses, booking, naming the tenant), open the list from the home drawer, and
 * act on rows found by their visible text. login must run before any other helper, because it sets
 * the lodger id and home activity those helpers read. Assertions check both the screen's text and
 * the stub's message endpoints.
 */
package com.dornetec.android.chs.activity.main;

import android.view.View;
import android.widget.ListView;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import stubs.server.StubServer;

import static com.dornetec.android.chs.AppTestSupport.click;
import static com.dornetec.android.chs.AppTestSupport.clickDialogButton;
import static com.dornetec.android.chs.AppTestSupport.dialogText;
import static com.dornetec.android.chs.AppTestSupport.follow;
import static com.dornetec.android.chs.AppTestSupport.httpGet;
import static com.dornetec.android.chs.AppTestSupport.httpPost;
import static com.dornetec.android.chs.AppTestSupport.textOf;
import static com.dornetec.android.chs.AppTestSupport.visibleText;
import static com.dornetec.android.chs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The viewing list (job 8) and booking a viewing from it (job 9), against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HouseInventoryActivityTest {
    /**
     * Stored as the logged-in tenant's phone, so the app's start logs this tenant in again.
     */
    private static final String PHONE = "13800001111";
    private StubServer server;
    /**
     * Set by login and read by the collect, booking and message-count calls; it stays 0 in a test
     * that never logs in.
     */
    private int lodgerId;
    /**
     * The home activity that login reaches; openListLoggedIn clicks its drawer entry, so it must
     * be set first.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void listShowsEachStateAndDeletesTheSelectedCollection() {
        // The tenant books house 2 and collects houses 1 and 17. Deleting one row has to leave
        // exactly two, so the list starts with three rows: the booked house, house 1 and house 17.
        login();
        book(2);
        HouseInventoryActivity list = openListLoggedIn(1, 17);
        String text = visibleText(list);
        assertTrue(text, text.contains("汇翠花园 合租主卧"));
        // book() sends InterViewDate 2030-01-02 with InterViewTime 1, and the row shows that slot
        // as 12:00 - 15:00 next to the cancel link.
        assertTrue(text, text.contains("预约已提交") && text.contains("预约时间:2030-01-02 12:00 - 15:00") && text.contains("取消预约"));
        // This state text belongs to house 17; the other two rows are the booked house and house
        // 1.
        assertTrue(text, text.contains("房源已下架或已出租"));

        // Only the ticked row is deleted. waitFor polls until the count drops from three to two,
        // and the name must then be gone from the screen.
        click(row(list, "汇翠花园").findViewById(R.id.btn_hook));
        click(list.findViewById(R.id.house_inventory_delete_but));
        waitFor("deletion", () -> rows(list) == 2);
        assertFalse(visibleText(list).contains("汇翠花园"));
    }

    @Test
    public void cancellingABookingShowsItFailedByTheTenantAndLeavesAMessage() {
        login();
        book(2);
        // With no ids, nothing is collected, so the list holds only the booked house 2, which
        // shows as 建国西路.
        HouseInventoryActivity list = openListLoggedIn();
        click(row(list, "建国西路").findViewById(R.id.tv_appoint_cancel));
        waitFor("cancelled state", () -> visibleText(list).contains("原因:用户主动取消预约"));
        assertTrue(visibleText(list).contains("预约失败"));
        // One unread message comes from the booking, as the count of 1 after a single booking in
        // the booking test shows. The cancellation adds the second.
        assertEquals("2", httpGet(server, "/api/Message/GetNoReadMessageCount?userId=" + lodgerId + "&userType=1"));
    }

    @Test
    public void aRowOpensItsHouseDetail() {
        // Only house 3 is collected, so its row is the only one. Tapping its info area must open
        // the detail and set the application's room id to 3.
        HouseInventoryActivity list = openList(3);
        click(row(list, "南京西路").findViewById(R.id.ll_room_info));
        HouseDetailActivity detail = follow(HouseDetailActivity.class);
        assertEquals(3, InnjiaApplication.getInstance().getmRoomID());
        waitFor("detail", () -> visibleText(detail).contains("南京西路 精装一居"));
    }

    @Test
    public void bookingTheSelectedHouseEndsWithItBookedInTheList() {
        // login() runs while this body is built, so its own name post goes first and this post
        // overwrites it. The booking screen's name field must therefore show this later name.
        httpPost(server, "/api/Reservation/UpdateUserInfo", "{\"LodgerId\":" + login() + ",\"LodgerName\":\"王\",\"Gender\":2}");
        HouseInventoryActivity list = openListLoggedIn(1);
        HouseInventoryTwoActivity two = bookSelected(list, "汇翠花园");
        waitFor("tenant's name", () -> "王".equals(textOf(two, R.id.inventory_name_et)));
        click(two.findViewById(R.id.rent_stage_layout));
        String date = pickDateAndMoveIn(two);
        // Locale.CHINA may give the short weekday as either "星期五" or "周五". The replace maps the
        // first form to the second, so the check holds for either, e.g. a Friday must appear as
        // 周五.
        String week = LocalDate.now().plusDays(1).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA);
        assertTrue(date, date.endsWith(" 09:00 - 12:00") && date.contains(week.replace("星期", "周")));

        click(two.findViewById(R.id.house_inventory_two_submit_but));
        // Submitting opens the success screen, and its back control opens a new list rather than
        // returning to the finished one.
        AppointSucceedActivity done = follow(AppointSucceedActivity.class);
        click(done.findViewById(R.id.rl_login_back_personal));
        HouseInventoryActivity again = follow(HouseInventoryActivity.class);
        // LocalDate prints as yyyy-MM-dd, the format the row uses, e.g. 2030-01-02.
        String booked = "预约时间:" + LocalDate.now().plusDays(1) + " 09:00 - 12:00";
        waitFor("booked row", () -> visibleText(again).contains(booked));
        assertTrue(visibleText(again).contains("预约已提交"));
        assertEquals("1", httpGet(server, "/api/Message/GetNoReadMessageCount?userId=" + lodgerId + "&userType=1"));
    }

    @Test
    public void checkBeforeBookingRefusesAHouseTakenMeanwhileAndLeadsHome() {
        HouseInventoryActivity list = openList(1);
        HouseInventoryTwoActivity two = bookSelected(list, "汇翠花园");
        pickDateAndMoveIn(two);
        // As on home, these arguments mark house 1 as let after the date was picked, so only the
        // check made on submit can see it.
        server.setHouseState(1, 2, 1, 0);
        click(two.findViewById(R.id.house_inventory_two_submit_but));
        waitFor("refusal", () -> dialogText().contains("该房源已出租，无法预约"));
        clickDialogButton(R.id.alert_dialog_positive);
        follow(MainActivity.class);
        // The refused booking must store no message for the tenant.
        assertEquals("[]", httpGet(server, "/api/Message/GetMessage?userId=" + lodgerId + "&userType=1"));
    }

    @Test
    public void bookingNeedsASelectedHouseAndAViewingDate() {
        HouseInventoryActivity list = openList(1);
        click(list.findViewById(R.id.house_inventory_book_but));
        // dialogText joins the dialog's lines with a trailing \n each, so the button label follows
        // the message.
        assertEquals("请先选择房源\n确定\n", dialogText());
        clickDialogButton(R.id.alert_dialog_positive);
        HouseInventoryTwoActivity two = bookSelected(list, "汇翠花园");
        // Submitting without a viewing date must be refused by its own dialog.
        click(two.findViewById(R.id.house_inventory_two_submit_but));
        assertTrue(dialogText().contains("请选择看房时间"));
    }

    // ---- helpers

    /** Logs the tenant, named 李, in the way a stored user is logged in again at start; its lodger id. */
    private int login() {
        // Storing the tenant and then starting the app takes the same path as a real start, so the
        // lodger id comes from the splash's re-login.
        AppTestSupport.storeLoggedInTenant(PHONE);
        main = AppTestSupport.startAppUntilHome();
        lodgerId = InnjiaApplication.getInstance().getLodgerID();
        // Gives the tenant a name on the server, so bookSelected's wait for the name field can
        // end.
        httpPost(server, "/api/Reservation/UpdateUserInfo", "{\"LodgerId\":" + lodgerId + ",\"LodgerName\":\"李\"}");
        return lodgerId;
    }

    private HouseInventoryActivity openList(int... houseIds) {
        login();
        // For tests that need nothing on the server before the list opens, other than these
        // collections.
        return openListLoggedIn(houseIds);
    }

    /** Collects the houses, then opens the list from the home drawer. */
    private HouseInventoryActivity openListLoggedIn(int... houseIds) {
        for (int id : houseIds) {
            // Collecting before the list opens puts each house in the list's first answer. With no
            // ids, the list shows only booked houses.
            httpPost(server, "/api/Reservation/Collect", "{\"LodgerId\":" + lodgerId + ",\"HouseId\":" + id + "}");
        }
        click(main.findViewById(R.id.rl_inventory_layout));
        HouseInventoryActivity list = follow(HouseInventoryActivity.class);
        // rows is -1 until an adapter is set, so this waits for both the adapter and a laid-out
        // row. An empty list times out here.
        waitFor("list", () -> rows(list) > 0);
        return list;
    }

    private void book(int houseId) {
        // HouseList is a JSON array sent as a string inside the body, hence the escaped quotes;
        // houseId 2 gives "HouseList":"[{\"HouseId\":\"2\"}]".
        httpPost(server, "/api/Reservation/Appointment", "{\"LodgerId\":" + lodgerId + ",\"HouseList\":\"[{\\\"HouseId\\\":\\\"" + houseId
                + "\\\"}]\",\"InterViewDate\":\"2030-01-02\",\"InterViewTime\":1}");
    }

    private HouseInventoryTwoActivity bookSelected(HouseInventoryActivity list, String house) {
        click(row(list, house).findViewById(R.id.btn_hook));
        click(list.findViewById(R.id.house_inventory_book_but));
        // Pressing book opens the second screen and finishes the list, so callers must go on with
        // the screen returned here.
        HouseInventoryTwoActivity two = follow(HouseInventoryTwoActivity.class);
        assertTrue(list.isFinishing());
        // The screen fills the name field from the tenant's data when its answer arrives.
        waitFor("tenant's name", () -> textOf(two, R.id.inventory_name_et).length() > 0);
        return two;
    }

    /** Picks tomorrow's first slot and the first move-in time on the wheels; the date field's text. */
    private static String pickDateAndMoveIn(HouseInventoryTwoActivity two) {
        click(two.findViewById(R.id.appoint_date_tv));
        ((widget.WheelView) two.findViewById(R.id.appoint_date_wl)).setCurrentItem(1);
        click(two.findViewById(R.id.btn_ok));
        click(two.findViewById(R.id.check_in_time_tv));
        // The move-in wheel is left on its first item, which shows as 三天内.
        click(two.findViewById(R.id.btn_ok));
        assertEquals("三天内", textOf(two, R.id.check_in_time_tv));
        return textOf(two, R.id.appoint_date_tv);
    }

    private static int rows(HouseInventoryActivity list) {
        ListView lv = list.findViewById(R.id.lv_house_inventory);
        // getChildCount counts laid-out rows, not adapter items. It matches the row count only
        // because the class's h1000dp qualifier makes the screen tall enough for all rows.
        return lv.getAdapter() == null ? -1 : lv.getChildCount();
    }

    private static View row(HouseInventoryActivity list, String house) {
        ListView lv = list.findViewById(R.id.lv_house_inventory);
        for (int i = 0; i < lv.getChildCount(); i++) {
            // Matches on a substring and takes the first such row, so a name contained in an
            // earlier row's text picks that row.
            if (visibleText(lv.getChildAt(i)).contains(house)) return lv.getChildAt(i);
        }
        // The failure shows the whole screen's text, to tell which rows were there.
        throw new AssertionError("no row of " + house + " in\n" + visibleText(list));
    }
}
