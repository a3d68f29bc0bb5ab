/*
 * Checks collecting a house into the viewing list from its detail screen. It covers the
 * confirmation dialog and its two buttons, the count and button state, per-tenant storage on the
 * stub server and refusal of a house already collected. It also covers the routes to login when
 * nobody is logged in or the login moved to another device, and a detail that failed to load. Most
 * tests log a tenant in on the stub server, started before each test, and reach the detail through
 * HouseDetailActivityTest.openFromHome.
 */
package com.dornetec.android.chs.activity.main;

import android.content.Intent;
import android.widget.Button;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static com.dornetec.android.chs.AppTestSupport.clickDialogButton;
import static com.dornetec.android.chs.AppTestSupport.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7: collecting a house into the viewing list from its detail, then booking or looking on. */
@RunWith(RobolectricTestRunner.class)
public class HouseDetailCollectTest {
    /**
     * The house every test opens and collects.
     */
    private static final String HOUSE = "汇翠花园 合租主卧";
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
    public void collectingAddsTheHouseAndTheDialogOffersBookingIt() {
        AppTestSupport.logIn(server, "13800000001");
        HouseDetailActivity detail = HouseDetailActivityTest.openFromHome(HOUSE);
        Button collect = (Button) detail.findViewById(R.id.house_collect_but);
        collect.performClick();
        AppTestSupport.waitFor("collect dialog", () -> AppTestSupport.dialogText().contains("已加入看房清单"));
        // Either button order is accepted; only the two labels matter.
        assertTrue(AppTestSupport.dialogText().contains("去预约时间\n继续找房") || AppTestSupport.dialogText().contains("继续找房\n去预约时间"));
        // After collecting, the button shows the collected label, stops taking clicks, and the
        // count reads 1.
        assertEquals("已加入看房清单", collect.getText().toString());
        assertFalse(collect.isClickable());
        assertEquals("1", textOf(detail, R.id.house_collect_number_tv));

        clickDialogButton(R.id.alert_dialog_positive);
        Intent booking = AppTestSupport.nextStarted();
        assertEquals(HouseInventoryTwoActivity.class.getName(), booking.getComponent().getClassName());
        // The booking screen gets the house as a JSON array of house and landlord ids in the
        // houseId extra.
        assertEquals("[{\"HouseId\":\"1\",\"LandlordId\":\"0\"}]", booking.getStringExtra("houseId"));
        // Choosing to book finishes the detail.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theServerKeepsTheCollectionPerTenantAndTheLinkListsIt() {
        AppTestSupport.logIn(server, "13800000001");
        HouseDetailActivity detail = HouseDetailActivityTest.openFromHome(HOUSE);
        detail.findViewById(R.id.house_collect_but).performClick();
        AppTestSupport.waitFor("collect dialog", () -> !AppTestSupport.dialogText().isEmpty());
        clickDialogButton(R.id.alert_dialog_negative);   // 继续找房
        // Choosing to keep looking finishes the detail too.
        assertTrue(detail.isFinishing());

        // Reopening must load the collected state back from the server.
        detail = HouseDetailActivityTest.openFromHome(HOUSE);
        assertEquals("已加入看房清单", textOf(detail, R.id.house_collect_but));
        assertEquals("1", textOf(detail, R.id.house_collect_number_tv));
        detail.findViewById(R.id.house_inventory_layout).performClick();
        final HouseInventoryActivity list = AppTestSupport.follow(HouseInventoryActivity.class);
        AppTestSupport.waitFor("viewing list", () -> AppTestSupport.visibleText(list).contains(HOUSE));

        // A second tenant's detail offers to add the house again, yet the count still reads 1.
        AppTestSupport.logIn(server, "13800000002");
        detail = HouseDetailActivityTest.openFromHome(HOUSE);
        assertEquals(detail.getString(R.string.add_collect), textOf(detail, R.id.house_collect_but));
        assertEquals("1", textOf(detail, R.id.house_collect_number_tv));
    }

    @Test
    public void aHouseInTheListAlreadyIsRefused() {
        AppTestSupport.logIn(server, "13800000001");
        HouseDetailActivity first = HouseDetailActivityTest.openFromHome(HOUSE);
        // Both details open before either collects, so the second still offers to add.
        HouseDetailActivity second = HouseDetailActivityTest.openFromHome(HOUSE);
        first.findViewById(R.id.house_collect_but).performClick();
        AppTestSupport.waitFor("collect dialog", () -> !AppTestSupport.dialogText().isEmpty());
        second.findViewById(R.id.house_collect_but).performClick();
        // The server refuses the second collect, so the screen toasts and keeps the add label.
        AppTestSupport.waitFor("refusal", () -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(second.getString(R.string.add_collect), textOf(second, R.id.house_collect_but));
    }

    @Test
    public void notLoggedInCollectAndTheLinkOpenLogin() {
        HouseDetailActivity detail = HouseDetailActivityTest.openFromHome(HOUSE);
        AppTestSupport.click(detail, R.id.house_collect_but);
        // With nobody logged in, both taps start login.
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        AppTestSupport.click(detail, R.id.house_inventory_layout);
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInOnAnotherDeviceCollectLogsOutAndLeadsToLogin() {
        AppTestSupport.logIn(server, "13800000001");
        HouseDetailActivity detail = HouseDetailActivityTest.openFromHome(HOUSE);
        AppTestSupport.logInOnAnotherDevice(server, "13800000001");
        // The collect is answered with the other-device state, which logs the tenant out and
        // leaves the button offering to add.
        detail.findViewById(R.id.house_collect_but).performClick();
        AppTestSupport.waitFor("other-device dialog", () -> AppTestSupport.dialogText().contains(detail.getString(R.string.another_login)));
        assertFalse(InnjiaApplication.getInstance().isLogin());
        assertEquals(detail.getString(R.string.add_collect), textOf(detail, R.id.house_collect_but));
        clickDialogButton(R.id.alert_dialog_positive);
        AppTestSupport.follow(LoginActivity.class);
    }

    @Test
    public void aDetailThatFailsToLoadCannotBeCollected() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home's list loads while the server is still up.
        AppTestSupport.waitFor("houses", () -> AppTestSupport.visibleText(main).contains(HOUSE));
        // With the server stopped, the detail is built directly for room 1 and its load fails.
        server.stop();
        InnjiaApplication.getInstance().setmRoomID(1);
        final HouseDetailActivity detail = Robolectric.buildActivity(HouseDetailActivity.class).setup().get();
        AppTestSupport.waitFor("error tip", () -> detail.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        // A detail without data keeps the collect button unclickable.
        assertFalse(detail.findViewById(R.id.house_collect_but).isClickable());
    }
}
