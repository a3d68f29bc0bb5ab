/*
 * Robolectric tests of the settings screens against a StubServer: about us reached from the
 * drawer, and feedback sent with an empty text, normally, after another device logged in, and
 * followed at once by back. setUp starts the server and logs the tenant in, so each test begins
 * logged in, and sent feedback is read back from the server by phone number.
 */
package com.dornetec.android.chs.activity.setting;

import android.widget.EditText;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static final String PHONE = "13812345678";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The server stores feedback under this phone, which the tests query later.
        AppTestSupport.logIn(server, PHONE);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void aboutUsFromTheDrawerShowsTheTextAndAddress() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_setting).performClick();
        SettingActivity setting = AppTestSupport.follow(SettingActivity.class);
        setting.findViewById(R.id.rl_about_us).performClick();
        AboutUsActivity about = AppTestSupport.follow(AboutUsActivity.class);
        // The about text loads asynchronously, so the test waits for the address before checking
        // the rest.
        AppTestSupport.waitFor("about text", () -> AppTestSupport.visibleText(about).contains("上海市徐汇区示例路100号"));
        assertTrue(AppTestSupport.visibleText(about).contains("我们为租客提供经过核实的房源"));
    }

    @Test
    public void feedbackRefusesAnEmptyTextThenSendsAndStoresIt() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_feedback).performClick();
        FeedbackActivity feedback = AppTestSupport.follow(FeedbackActivity.class);
        // Sent with the field empty: a toast asks for content and nothing goes to the server.
        AppTestSupport.click(feedback, R.id.feed_button_send);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        EditText text = feedback.findViewById(R.id.feed_edit_content);
        text.setText("希望增加地图找房");
        feedback.findViewById(R.id.feed_button_send).performClick();
        AppTestSupport.waitFor("sent", () -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send the field is cleared and the server holds exactly this one text.
        assertEquals("", text.getText().toString());
        assertEquals(Collections.singletonList("希望增加地图找房"), server.feedback(PHONE));

        feedback.findViewById(R.id.rl_login_back_personal).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackAfterALoginOnAnotherDeviceAsksToLogInAgainSendsNothingAndEndsTheProgress() {
        // Another device's login makes the next request come back refused.
        AppTestSupport.logInOnAnotherDevice(server, PHONE);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        AppTestSupport.typeText(feedback, R.id.feed_edit_content, "希望增加地图找房");
        feedback.findViewById(R.id.feed_button_send).performClick();
        AppTestSupport.waitFor("another-login dialog", () -> AppTestSupport.dialogText().contains("您的账号已在其他设备登录"));
        assertFalse(AppTestSupport.progressShows());
        // After the refusal, the lodger id held by InnjiaApplication is 0, the progress is gone
        // and no feedback is stored.
        assertEquals(0, InnjiaApplication.getInstance().getLodgerID());
        assertTrue(server.feedback(PHONE).isEmpty());
    }

    @Test
    public void feedbackAnsweredAfterLeavingWithBackIsStillSent() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        AppTestSupport.typeText(feedback, R.id.feed_edit_content, "希望增加地图找房");
        feedback.findViewById(R.id.feed_button_send).performClick();
        // Back is pressed before the reply arrives; the request still completes, shows the success
        // toast and stores the text.
        feedback.onBackPressed();
        AppTestSupport.waitFor("sent", () -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singletonList("希望增加地图找房"), server.feedback(PHONE));
    }
}
