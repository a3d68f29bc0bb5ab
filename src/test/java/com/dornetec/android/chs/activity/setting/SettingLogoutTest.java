/*
 * Robolectric tests of quitting from the settings screen, run against a StubServer that each test
 * starts and stops. Every test stores a logged-in tenant, opens settings from home once its houses
 * show, clicks quit and confirms the dialog. It then checks which screen follows, the tenant's
 * local isLogout flag and the app's session data. The three cases are a plain quit, a quit after
 * the same phone logged in on another device, and a quit after the phone's local record has been
 * deleted.
 */
package com.dornetec.android.chs.activity.setting;

import android.view.View;

import com.activeandroid.ActiveAndroid;
import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.activity.main.MainActivity;
import com.dornetec.android.chs.model.db.UserDBModel;
import com.dornetec.android.chs.utils.LocalDBUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingLogoutTest {
    private static final String PHONE = "13912345678";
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
    public void quitLogsOutOnTheServerAndTheNextStartIsNotLoggedIn() {
        SettingActivity setting = openSettingsLoggedIn();
        // The token is read before quitting so that the server can be asked about that same
        // session afterwards.
        String token = InnjiaApplication.getInstance().getmJsonWebToken();
        quit(setting);
        MainActivity home = AppTestSupport.follow(MainActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login).getVisibility());
        assertTrue(new LocalDBUtils().selectUser(PHONE).isLogout);
        // The server answers 1 only while the token still has a session whose last login used this
        // machine code, so "0" shows that the quit ended the session on the server side.
        assertEquals("0", AppTestSupport.httpGet(server, "/api/AdministrationDivision/CheckUserMachineCode?type=0&machineCode="
                + InnjiaApplication.getInstance().getMachineCode(), token));

        // A fresh start must not log the tenant in again: the login entry stays visible and the
        // lodger id is 0.
        home = AppTestSupport.startAppUntilHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login).getVisibility());
        assertEquals(0, InnjiaApplication.getInstance().getLodgerID());
    }

    @Test
    public void quitAfterALoginOnAnotherDeviceShowsAnotherLoginAndLeadsToLogin() {
        SettingActivity setting = openSettingsLoggedIn();
        AppTestSupport.logInOnAnotherDevice(server, PHONE);
        quit(setting);
        AppTestSupport.waitFor("another_login", () -> AppTestSupport.dialogText().contains("其他设备登录"));
        assertTrue(new LocalDBUtils().selectUser(PHONE).isLogout);
        assertEquals("", InnjiaApplication.getInstance().getmPhone());
        AppTestSupport.clickDialogButton(R.id.alert_dialog_positive);
        AppTestSupport.follow(LoginActivity.class);
    }

    @Test
    public void quitWithNoLocalRecordOfThePhoneEndsOnLogin() {
        SettingActivity setting = openSettingsLoggedIn();
        // Removes the tenant's row straight from the database, so quitting finds no local record
        // for the phone.
        ActiveAndroid.getDatabase(UserDBModel.class).delete(ActiveAndroid.getTableName(UserDBModel.class), "phone = ?", new String[]{PHONE});
        quit(setting);
        AppTestSupport.follow(LoginActivity.class);
        // Waiting for the lodger id to become 0 lets the app finish its logout before the check
        // below.
        AppTestSupport.waitFor("logout answered", () -> InnjiaApplication.getInstance().getLodgerID() == 0);
        assertNull(AppTestSupport.nextStarted());   // home does not open on top
    }

    /**
     * The stored tenant is logged in again at the start; settings open from the home drawer once home
     * shows its houses, so that home's own machine-code check has answered.
     */
    private static SettingActivity openSettingsLoggedIn() {
        AppTestSupport.storeLoggedInTenant(PHONE);
        AppTestSupport.click(AppTestSupport.startAppUntilHomeShowsHouses(), R.id.rl_setting);
        return AppTestSupport.follow(SettingActivity.class);
    }

    private static void quit(SettingActivity setting) {
        // Clicking quit shows a dialog, so its positive button must be clicked next.
        AppTestSupport.click(setting, R.id.rl_quit);
        AppTestSupport.clickDialogButton(R.id.alert_dialog_positive);
    }
}
