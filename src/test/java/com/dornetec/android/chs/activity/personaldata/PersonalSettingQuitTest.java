/*
 * Robolectric test that quitting from the personal-data screen logs the tenant out. A tenant is
 * stored as logged in, the app starts to its home screen, personal data is opened from the drawer
 * and the quit dialog is confirmed. The outcome is then checked in three places: the home screen's
 * login entry, the user's record in the local database and the phone held by InnjiaApplication.
 */
package com.dornetec.android.chs.activity.personaldata;

import android.view.View;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.main.MainActivity;
import com.dornetec.android.chs.utils.LocalDBUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonalSettingQuitTest {
    private static final String PHONE = "18612345678";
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
    public void quitFromPersonalDataLogsOutAndHomeIsNotLoggedIn() {
        // Stores the tenant as logged in locally rather than going through the SMS flow, so the
        // app starts already logged in.
        AppTestSupport.storeLoggedInTenant(PHONE);
        MainActivity home = AppTestSupport.startAppUntilHome();
        AppTestSupport.click(home, R.id.rl_personal_setting);
        PersonalSettingActivity personal = AppTestSupport.follow(PersonalSettingActivity.class);
        // The phone field fills only once the user info loads, so it is polled before quitting.
        AppTestSupport.waitFor("personal data", () -> PHONE.equals(AppTestSupport.textOf(personal, R.id.tv_phone)));

        AppTestSupport.click(personal, R.id.quit);
        AppTestSupport.clickDialogButton(R.id.alert_dialog_positive);
        home = AppTestSupport.follow(MainActivity.class);
        // Back home, the login entry shows, the local record is flagged isLogout and the
        // application's phone is the empty string.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login).getVisibility());
        assertTrue(new LocalDBUtils().selectUser(PHONE).isLogout);
        assertEquals("", InnjiaApplication.getInstance().getmPhone());
    }
}
