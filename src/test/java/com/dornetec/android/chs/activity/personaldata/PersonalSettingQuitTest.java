package com.dornetec.android.chs.activity.personaldata;

import android.view.View;
import android.widget.TextView;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.main.MainActivity;
import com.dornetec.android.chs.activity.main.SplashActivity;
import com.dornetec.android.chs.model.UserModel;
import com.dornetec.android.chs.utils.LocalDBUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        server.stop();
    }

    @Test
    public void quitFromPersonalDataLogsOutAndHomeIsNotLoggedIn() {
        UserModel user = new UserModel();
        user.setPhone(PHONE);
        new LocalDBUtils().insertUser(user);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity home = AppTestSupport.follow(MainActivity.class);
        AppTestSupport.waitFor("idle", () -> true);
        home.findViewById(R.id.rl_personal_setting).performClick();
        PersonalSettingActivity personal = AppTestSupport.follow(PersonalSettingActivity.class);
        AppTestSupport.waitFor("personal data", () -> PHONE.equals(((TextView) personal.findViewById(R.id.tv_phone)).getText().toString()));

        personal.findViewById(R.id.quit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        home = AppTestSupport.follow(MainActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login).getVisibility());
        assertTrue(new LocalDBUtils().selectUser(PHONE).isLogout);
        assertEquals("", InnjiaApplication.getInstance().getmPhone());
    }
}
