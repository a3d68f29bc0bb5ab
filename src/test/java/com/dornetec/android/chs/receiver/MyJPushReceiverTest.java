/*
 * Robolectric tests of the app's push receiver, driven by broadcasts that carry the JPush actions
 * and alert extra, with a StubServer started and stopped around each test. They check that a
 * registration broadcast leaves its id in the application. They also check that an other-device
 * notice, received or opened, ends the session and leads to login, and that opening an ordinary
 * notice opens the message list. The last test checks that the receiver treats a cached process as
 * in the background.
 */
package com.dornetec.android.chs.receiver;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.activity.message.MyMessageActivity;
import com.dornetec.android.chs.utils.LocalDBUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyJPushReceiverTest {
    private static final String PHONE = "13712345678";
    /**
     * The receiver tells the other-device notice apart by this alert text: the same opened action
     * with other text leads to messages instead.
     */
    private static final String OTHER_DEVICE = "该账号已在其他设备登录过";
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void registrationStoresTheDeviceIdThatLoginSends() {
        JPushInterface.sendRegistrationId(app, "reg-0715");
        AppTestSupport.waitFor("device id", () -> "reg-0715".equals(InnjiaApplication.getInstance().getRegistrationId()));
    }

    @Test
    public void otherDeviceNoticeLogsOutAndItsDialogLeadsToLogin() throws Exception {
        startLoggedIn();
        notice(JPushInterface.ACTION_NOTIFICATION_RECEIVED, OTHER_DEVICE);
        AppTestSupport.waitFor("another_login", () -> AppTestSupport.dialogText().contains("其他设备登录"));
        // The dialog is an overlay window shown from the receiver's context, which a device allows
        // only with this permission.
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.SYSTEM_ALERT_WINDOW));
        assertTrue(new LocalDBUtils().selectUser(PHONE).isLogout);
        assertEquals("", InnjiaApplication.getInstance().getmPhone());
        AppTestSupport.clickDialogButton(R.id.alert_dialog_positive);
        // No activity is followed here; the check reads the class of the next intent the app
        // started.
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void openingANoticeOpensMessagesOrLoginForTheOtherDeviceNotice() {
        startLoggedIn();
        // The server's store only adds a message for a tenant it already knows, and the login at
        // start creates that tenant, so this must come after startLoggedIn.
        server.addMessage(PHONE, "看房已确认", "您预约的看房已确认");
        notice(JPushInterface.ACTION_NOTIFICATION_OPENED, "您有新的消息");
        final MyMessageActivity messages = AppTestSupport.follow(MyMessageActivity.class);
        // The list is filled from the server, so its text is awaited rather than read at once.
        AppTestSupport.waitFor("message", () -> AppTestSupport.visibleText(messages).contains("看房已确认"));
        notice(JPushInterface.ACTION_NOTIFICATION_OPENED, OTHER_DEVICE);
        AppTestSupport.follow(LoginActivity.class);
    }

    @Test
    public void theAppIsInTheBackgroundWhenItsProcessIsNotInTheForeground() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // This single process, at cached importance, is all the shadowed ActivityManager reports.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        assertTrue(new MyJPushReceiver().isApplicationBroughtToBackground(app));
    }

    /** The stored tenant is logged in again at the start. */
    private static void startLoggedIn() {
        AppTestSupport.storeLoggedInTenant(PHONE);
        AppTestSupport.startAppUntilHome();
    }

    private void notice(String action, String alert) {
        // setPackage limits the broadcast to this app's receivers; the alert text goes in the
        // extra the receiver reads.
        app.sendBroadcast(new Intent(action).putExtra(JPushInterface.EXTRA_ALERT, alert).setPackage(app.getPackageName()));
    }
}
