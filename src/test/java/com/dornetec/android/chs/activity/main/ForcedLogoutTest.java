package com.dornetec.android.chs.activity.main;

import android.view.View;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.model.UserModel;
import com.dornetec.android.chs.utils.LocalDBUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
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
        server.stop();
    }

    @Test
    public void loginOnAnotherDeviceLogsHomeOutAtTheNextRefreshAndLeadsToLogin() throws Exception {
        UserModel user = new UserModel();
        user.setPhone(PHONE);
        new LocalDBUtils().insertUser(user);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity home = AppTestSupport.follow(MainActivity.class);
        AppTestSupport.waitFor("houses", () -> AppTestSupport.visibleText(home).contains("¥"));

        new URL("http://127.0.0.1:" + server.port() + "/api/Lodger/Login?Telephone=" + PHONE + "&MachineCode=other-device")
                .openStream().close();
        home.onRefresh();   // the pull-to-refresh gesture
        AppTestSupport.waitFor("another_login", () -> AppTestSupport.dialogText().contains("其他设备登录"));
        assertTrue(new LocalDBUtils().selectUser(PHONE).isLogout);
        assertEquals(0, InnjiaApplication.getInstance().getLodgerID());
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        AppTestSupport.follow(LoginActivity.class);

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(View.VISIBLE, AppTestSupport.follow(MainActivity.class).findViewById(R.id.tv_login).getVisibility());
    }
}
