package com.dornetec.android.chs.activity.login;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.main.MainActivity;
import com.dornetec.android.chs.activity.main.SplashActivity;
import com.dornetec.android.chs.activity.personaldata.PersonalSettingActivity;
import com.dornetec.android.chs.utils.LocalDBUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13812345678";
    private static final String AVATAR = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    private StubServer server;
    private PrintStream out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        out = System.out;
        // the server replacement prints the SMS it would send: read it as the tenant reads the SMS
        System.setOut(new PrintStream(new TeeStream(out, printed), true));
    }

    @After
    public void tearDown() {
        System.setOut(out);
        server.stop();
    }

    @Test
    public void newTenantLogsInWithTheSmsCodeAndGoesToPersonalDataFirst() {
        LoginActivity login = openLoginFromHome();
        type(login, R.id.et_phone, PHONE);
        String code = requestCode(login);
        type(login, R.id.ed_code, code);
        click(login, R.id.btn_next);
        PersonalSettingActivity personal = AppTestSupport.follow(PersonalSettingActivity.class);
        assertTrue(personal.getIntent().getBooleanExtra("isFirst", false));
        assertEquals(View.VISIBLE, personal.findViewById(R.id.save).getVisibility());
        assertEquals(PHONE, InnjiaApplication.getInstance().getmPhone());
        assertTrue(InnjiaApplication.getInstance().getLodgerID() > 0);
        assertFalse(new LocalDBUtils().selectUser(PHONE).isLogout);
    }

    @Test
    public void knownTenantGoesHomeLoggedInAndTheNextStartLogsInAgain() throws Exception {
        // the tenant logged in once before, on an earlier install, and stored an avatar
        String before = http("/api/Lodger/Login?Telephone=" + PHONE + "&MachineCode=old", null);
        Matcher id = Pattern.compile("\"LodgerId\":(\\d+)").matcher(before);
        id.find();
        http("/api/Reservation/UpdateUserInfo", "{\"LodgerId\":" + id.group(1) + ",\"Avatar\":\"" + AVATAR + "\"}");
        server.addMessage(PHONE, "欢迎", "欢迎使用");
        LoginActivity login = openLoginFromHome();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.ed_code, requestCode(login));
        click(login, R.id.btn_next);
        assertLoggedInHome(AppTestSupport.follow(MainActivity.class));

        InnjiaApplication.getInstance().setmPhone(null);   // a new process knows only what is stored
        InnjiaApplication.getInstance().setLodgerID(0);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertLoggedInHome(AppTestSupport.follow(MainActivity.class));
    }

    @Test
    public void phoneAndCodeAreCheckedBeforeAnyCall() {
        LoginActivity login = openLoginFromHome();
        TextView tips = (TextView) login.findViewById(R.id.tv_tips);
        click(login, R.id.btn_next);
        assertEquals("请输入手机号", tips.getText().toString());
        type(login, R.id.et_phone, "1381234567");
        click(login, R.id.btn_next);
        assertEquals("请输入正确的手机号", tips.getText().toString());
        tips.setText("");
        type(login, R.id.et_phone, "12812345678");
        click(login, R.id.btn_code);
        assertEquals("请输入正确的手机号", tips.getText().toString());
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.btn_next);
        assertEquals("请输入验证码", tips.getText().toString());
        type(login, R.id.ed_code, "12");
        click(login, R.id.btn_next);
        assertEquals("验证码错误", tips.getText().toString());
        type(login, R.id.ed_code, "1234");
        tips.setText("");
        click(login, R.id.btn_next);
        assertEquals("验证码错误", tips.getText().toString());
        AppTestSupport.waitFor("idle", () -> true);
        assertFalse(printed.toString().contains("SMS to"));
        assertEquals(null, AppTestSupport.nextStarted());
        assertEquals(null, InnjiaApplication.getInstance().getmPhone());
    }

    @Test
    public void backDuringTheCodeCountdownGoesHome() {
        LoginActivity login = openLoginFromHome();
        type(login, R.id.et_phone, PHONE);
        requestCode(login);
        assertTrue(((TextView) login.findViewById(R.id.btn_code)).getText().toString().matches("\\d+s"));
        click(login, R.id.rl_login_back_personal);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppTestSupport.follow(MainActivity.class);
    }

    private void assertLoggedInHome(MainActivity home) {
        AppTestSupport.waitFor("unread badge", () -> home.findViewById(R.id.message_unread_corner).getVisibility() == View.VISIBLE);
        assertEquals("账号：138****5678", ((TextView) home.findViewById(R.id.tv_user)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.tv_login).getVisibility());
        assertTrue(((ImageView) home.findViewById(R.id.img_user_head_sliding)).getDrawable() != null);
    }

    private String http(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes("UTF-8"));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    private LoginActivity openLoginFromHome() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity home = AppTestSupport.follow(MainActivity.class);
        click(home, R.id.tv_login);
        return AppTestSupport.follow(LoginActivity.class);
    }

    private String requestCode(LoginActivity login) {
        click(login, R.id.btn_code);
        final Pattern sms = Pattern.compile("SMS to " + PHONE + ": code (\\d{4})");
        AppTestSupport.waitFor("SMS", () -> sms.matcher(printed.toString()).find()
                && ((TextView) login.findViewById(R.id.tv_tips)).getText().length() > 0);
        Matcher m = sms.matcher(printed.toString());
        m.find();
        return m.group(1);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(android.app.Activity a, int id) {
        AppTestSupport.waitFor("idle", () -> true);
        a.findViewById(id).performClick();
    }

    private static final class TeeStream extends OutputStream {
        private final OutputStream a, b;

        TeeStream(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public synchronized void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }

        @Override
        public synchronized void write(byte[] buf, int off, int len) throws java.io.IOException {
            a.write(buf, off, len);
            b.write(buf, off, len);
        }
    }
}
