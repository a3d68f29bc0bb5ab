package com.dornetec.android.chs.activity.setting;

import android.view.View;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.login.LoginActivity;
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

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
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
        server.stop();
    }

    @Test
    public void quitLogsOutOnTheServerAndTheNextStartIsNotLoggedIn() throws Exception {
        SettingActivity setting = openSettingsLoggedIn();
        String token = InnjiaApplication.getInstance().getmJsonWebToken();
        quit(setting);
        MainActivity home = AppTestSupport.follow(MainActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login).getVisibility());
        assertTrue(new LocalDBUtils().selectUser(PHONE).isLogout);
        assertEquals("0", get("/api/AdministrationDivision/CheckUserMachineCode?type=0&machineCode="
                + InnjiaApplication.getInstance().getMachineCode(), token));

        Robolectric.buildActivity(SplashActivity.class).setup();
        home = AppTestSupport.follow(MainActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login).getVisibility());
        assertEquals(0, InnjiaApplication.getInstance().getLodgerID());
    }

    @Test
    public void quitAfterALoginOnAnotherDeviceShowsAnotherLoginAndLeadsToLogin() throws Exception {
        SettingActivity setting = openSettingsLoggedIn();
        get("/api/Lodger/Login?Telephone=" + PHONE + "&MachineCode=other-device", null);
        quit(setting);
        AppTestSupport.waitFor("another_login", () -> AppTestSupport.dialogText().contains("其他设备登录"));
        assertTrue(new LocalDBUtils().selectUser(PHONE).isLogout);
        assertEquals("", InnjiaApplication.getInstance().getmPhone());
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        AppTestSupport.follow(LoginActivity.class);
    }

    /** The stored tenant is logged in again at the start; settings open from the home drawer. */
    private SettingActivity openSettingsLoggedIn() {
        UserModel user = new UserModel();
        user.setPhone(PHONE);
        new LocalDBUtils().insertUser(user);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity home = AppTestSupport.follow(MainActivity.class);
        AppTestSupport.waitFor("idle", () -> true);
        home.findViewById(R.id.rl_setting).performClick();
        return AppTestSupport.follow(SettingActivity.class);
    }

    private static void quit(SettingActivity setting) {
        AppTestSupport.waitFor("idle", () -> true);
        setting.findViewById(R.id.rl_quit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
    }

    private String get(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }
}
