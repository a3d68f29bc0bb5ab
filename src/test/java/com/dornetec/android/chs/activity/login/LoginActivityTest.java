/*
 * Checks the SMS-code login screen against a stub server started and stopped around each test. It
 * covers reaching the screen from home, which phone numbers and codes are refused before any
 * server call, where a successful login leads, and how leaving mid-flow behaves. AppTestSupport
 * helpers drive the screens and follow each started activity, while the stub server records sent
 * codes and holds tenant accounts. Login state is checked in the application object, the local
 * user table and the home screen.
 */
package com.dornetec.android.chs.activity.login;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.main.MainActivity;
import com.dornetec.android.chs.activity.personaldata.PersonalSettingActivity;
import com.dornetec.android.chs.utils.LocalDBUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServer;

import static com.dornetec.android.chs.AppTestSupport.click;
import static com.dornetec.android.chs.AppTestSupport.textOf;
import static com.dornetec.android.chs.AppTestSupport.typeText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13812345678";
    /**
     * Base64 text that storeAvatarOfAnEarlierInstall stores as the tenant's avatar.
     */
    private static final String AVATAR = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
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
    public void newTenantLogsInWithTheSmsCodeAndGoesToPersonalDataFirst() {
        // With no earlier login for this phone, login leads to personal data with isFirst set and
        // the save button shown.
        AppTestSupport.logInThrough(openLoginFromHome(), server, PHONE);
        PersonalSettingActivity personal = AppTestSupport.follow(PersonalSettingActivity.class);
        assertTrue(personal.getIntent().getBooleanExtra("isFirst", false));
        assertEquals(View.VISIBLE, personal.findViewById(R.id.save).getVisibility());
        // Login stores the phone and a positive lodger id in the application object and marks the
        // local user row as not logged out.
        assertEquals(PHONE, InnjiaApplication.getInstance().getmPhone());
        assertTrue(InnjiaApplication.getInstance().getLodgerID() > 0);
        assertFalse(new LocalDBUtils().selectUser(PHONE).isLogout);
    }

    @Test
    public void knownTenantGoesHomeLoggedInAndTheNextStartLogsInAgain() throws Exception {
        // An earlier login makes the tenant known, so this login goes straight home.
        storeAvatarOfAnEarlierInstall(AVATAR);
        // A message for this phone gives home an unread badge for assertLoggedInHome to wait for.
        server.addMessage(PHONE, "欢迎", "欢迎使用");
        AppTestSupport.logInThrough(openLoginFromHome(), server, PHONE);
        assertLoggedInHome(AppTestSupport.follow(MainActivity.class));

        InnjiaApplication.getInstance().setmPhone(null);   // a new process knows only what is stored
        InnjiaApplication.getInstance().setLodgerID(0);
        // The next start must restore the session from stored data alone.
        assertLoggedInHome(AppTestSupport.startAppUntilHome());
    }

    @Test
    public void knownTenantWhoseAvatarFailsToLoadStillGoesHome() {
        storeAvatarOfAnEarlierInstall("!");   // no bytes: the avatar can't be served
        AppTestSupport.logInThrough(openLoginFromHome(), server, PHONE);
        // The test passes only if home is still reached despite the avatar failure.
        AppTestSupport.follow(MainActivity.class);
    }

    /** The tenant logged in once before, on an earlier install, and stored this avatar (Base64). */
    private void storeAvatarOfAnEarlierInstall(String avatar) {
        // Logging in with another machine code creates the server-side tenant, and the answer
        // carries its LodgerId.
        String before = AppTestSupport.httpGet(server, "/api/Lodger/Login?Telephone=" + PHONE + "&MachineCode=old");
        // The id is cut out of the JSON answer with a regex rather than parsed.
        Matcher id = Pattern.compile("\"LodgerId\":(\\d+)").matcher(before);
        id.find();
        // The avatar is inserted into the JSON unescaped, so it must contain no quotes or
        // backslashes.
        AppTestSupport.httpPost(server, "/api/Reservation/UpdateUserInfo", "{\"LodgerId\":" + id.group(1) + ",\"Avatar\":\"" + avatar + "\"}");
    }

    @Test
    public void phoneAndCodeAreCheckedBeforeAnyCall() {
        LoginActivity login = openLoginFromHome();
        TextView tips = (TextView) login.findViewById(R.id.tv_tips);
        // Taps must fail in this order: missing phone, malformed phone, missing code, wrong code.
        click(login, R.id.btn_next);
        assertEquals("请输入手机号", tips.getText().toString());
        // Ten digits are refused as malformed.
        typeText(login, R.id.et_phone, "1381234567");
        click(login, R.id.btn_next);
        assertEquals("请输入正确的手机号", tips.getText().toString());
        // Cleared so the assertion below shows that the code button set the tip itself.
        tips.setText("");
        // Eleven digits starting with 12 are refused too, here by the code button.
        typeText(login, R.id.et_phone, "12812345678");
        click(login, R.id.btn_code);
        assertEquals("请输入正确的手机号", tips.getText().toString());
        typeText(login, R.id.et_phone, PHONE);
        click(login, R.id.btn_next);
        assertEquals("请输入验证码", tips.getText().toString());
        typeText(login, R.id.ed_code, "12");
        click(login, R.id.btn_next);
        assertEquals("验证码错误", tips.getText().toString());
        typeText(login, R.id.ed_code, "1234");
        // Clearing before each tap shows that each tap set the tip again.
        tips.setText("");
        click(login, R.id.btn_next);
        assertEquals("验证码错误", tips.getText().toString());
        typeText(login, R.id.ed_code, "0000");   // no SMS asked for: no code matches
        tips.setText("");
        click(login, R.id.btn_next);
        assertEquals("验证码错误", tips.getText().toString());
        // A condition that holds at once, used to give queued work a turn before the checks below.
        AppTestSupport.waitFor("idle", () -> true);
        // No SMS went to any typed number, no screen was started and no phone was stored.
        for (String typed : new String[]{"1381234567", "12812345678", PHONE}) {
            assertNull("SMS to " + typed, server.smsCode(typed));
        }
        assertEquals(null, AppTestSupport.nextStarted());
        assertEquals(null, InnjiaApplication.getInstance().getmPhone());
    }

    @Test
    public void backDuringTheCodeCountdownGoesHome() {
        LoginActivity login = openLoginFromHome();
        AppTestSupport.requestSmsCode(login, PHONE);
        // The code button shows the countdown as a number of seconds followed by s.
        assertTrue(textOf(login, R.id.btn_code).matches("\\d+s"));
        click(login, R.id.rl_login_back_personal);
        // Advances the main looper three seconds, so countdown ticks run after leaving; home must
        // still be the started screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppTestSupport.follow(MainActivity.class);
    }

    @Test
    public void theCodeLogsInOnlyThePhoneItWasSentTo() {
        LoginActivity login = openLoginFromHome();
        AppTestSupport.requestSmsCode(login, PHONE);
        // The number changes after the code was sent to PHONE, so the real code no longer matches.
        typeText(login, R.id.et_phone, "13912345678");
        typeText(login, R.id.ed_code, server.smsCode(PHONE));
        click(login, R.id.btn_next);
        assertEquals("验证码错误", textOf(login, R.id.tv_tips));
        assertNull(InnjiaApplication.getInstance().getmPhone());
    }

    @Test
    public void leavingBeforeTheSmsAnswerGoesHome() {
        LoginActivity login = openLoginFromHome();
        typeText(login, R.id.et_phone, PHONE);
        login.findViewById(R.id.btn_code).performClick();
        login.onBackPressed();   // the answer comes after
        // The SMS request still completes, and once its answer arrives no dialog may appear over
        // the closed screen.
        AppTestSupport.waitFor("SMS sent", () -> server.smsCode(PHONE) != null);
        AppTestSupport.waitForAnswers();
        assertNull(AppTestSupport.shownDialog());
        AppTestSupport.follow(MainActivity.class);
    }

    private void assertLoggedInHome(MainActivity home) {
        // Waits for the unread badge fed by the message the caller's test added.
        AppTestSupport.waitFor("unread badge", () -> home.findViewById(R.id.message_unread_corner).getVisibility() == View.VISIBLE);
        // The phone is shown masked, keeping its first three and last four digits.
        assertEquals("账号：138****5678", textOf(home, R.id.tv_user));
        assertEquals(View.GONE, home.findViewById(R.id.tv_login).getVisibility());
        // The sliding menu's avatar must hold a drawable.
        assertTrue(((ImageView) home.findViewById(R.id.img_user_head_sliding)).getDrawable() != null);
    }

    private static LoginActivity openLoginFromHome() {
        click(AppTestSupport.startAppUntilHome(), R.id.tv_login);
        return AppTestSupport.follow(LoginActivity.class);
    }
}
