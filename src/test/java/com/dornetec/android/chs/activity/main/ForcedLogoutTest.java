/*
 * Checks what home does when the stored tenant's login moves to another device: a server answer
 * reporting it must log home out, show the other-device dialog and lead to login. Both tests store
 * a logged-in tenant and open home with houses. They then log the same phone in elsewhere on the
 * stub server, so home's next request is answered with the other-device state.
 */
package com.dornetec.android.chs.activity.main;

import android.view.View;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.utils.LocalDBUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {
    private static final String PHONE = "15012345678";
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
    public void loginOnAnotherDeviceLogsHomeOutAtTheNextRefreshAndLeadsToLogin() throws Exception {
        AppTestSupport.storeLoggedInTenant(PHONE);
        MainActivity home = AppTestSupport.startAppUntilHomeShowsHouses();

        AppTestSupport.logInOnAnotherDevice(server, PHONE);
        home.onRefresh();   // the pull-to-refresh gesture
        AppTestSupport.waitFor("another_login", () -> AppTestSupport.dialogText().contains("其他设备登录"));
        // The logout is written to the local user row and to the application's lodger id, which
        // drops to 0.
        assertTrue(new LocalDBUtils().selectUser(PHONE).isLogout);
        assertEquals(0, InnjiaApplication.getInstance().getLodgerID());
        // Confirming the dialog must open login.
        AppTestSupport.clickDialogButton(R.id.alert_dialog_positive);
        AppTestSupport.follow(LoginActivity.class);

        // A later start must find the tenant logged out and show the login link.
        assertEquals(View.VISIBLE, AppTestSupport.startAppUntilHome().findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void aFilterPickedOnceTheLoginMovedStopsItsProgressAndTheSpinner() {
        AppTestSupport.storeLoggedInTenant(PHONE);
        MainActivity home = AppTestSupport.startAppUntilHomeShowsHouses();
        AppTestSupport.logInOnAnotherDevice(server, PHONE);
        // Turned on by hand so the test can see the other-device answer turn it off.
        home.mSwipeRefreshWidget.setRefreshing(true);
        AppTestSupport.click(home, R.id.house_type_layout);
        // Picks the house-type row at position 2, which sends a filtered house request.
        home.mHouseTypeListView.performItemClick(null, 2, 2);
        AppTestSupport.waitFor("another_login", () -> AppTestSupport.dialogText().contains("其他设备登录"));
        // That refused request must hide the progress indicator and stop the refresh spinner.
        assertFalse(AppTestSupport.progressShows());
        assertFalse(home.mSwipeRefreshWidget.isRefreshing());
    }
}
