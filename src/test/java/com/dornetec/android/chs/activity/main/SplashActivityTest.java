/*
 * Covers the start screen against the stub server: the full start with a stored tenant, forced and
 * optional updates, no network, and a stopped server. Tests that expect the splash to go no
 * further idle the main looper for three seconds and then check that no activity was started.
 * serverStopped records that a test stopped the server itself, so tearDown does not stop it again.
 */
package com.dornetec.android.chs.activity.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StubServer server;
    /**
     * Set by each test that calls server.stop.
     */
    private boolean serverStopped;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (!serverStopped) {
            AppTestSupport.stopServer(server);
        }
    }

    /**
     * Job 1: network, heartbeat, version check, the division file written, the stored tenant
     * logged in again, home logged in.
     */
    @Test
    public void startLogsTheStoredTenantInAgainAndOpensHome() throws Exception {
        AppTestSupport.storeLoggedInTenant("13812345678");
        MainActivity main = AppTestSupport.startAppUntilHomeShowsHouses();

        assertTrue(InnjiaApplication.getInstance().getLodgerID() > 0);
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_login).getVisibility());
        assertTrue(AppTestSupport.visibleText(main).contains("上海"));
        // The phone is shown masked, keeping its first three and last four digits: 13812345678
        // becomes 138****5678.
        assertTrue(main.tvUser.getText().toString().endsWith("138****5678"));

        File divisions = new File(main.getFilesDir(), "province.xml");
        // The file is written after home opens, so its existence is polled.
        AppTestSupport.waitFor("division file", divisions::exists);
        String xml = new String(Files.readAllBytes(divisions.toPath()), StandardCharsets.UTF_8);
        // Provinces nest cities and cities nest districts, each with the server's id and name:
        // province 32 holds city 372, which holds district 3721.
        assertTrue(xml.contains("<province id=\"32\" name=\"江苏省\"><city id=\"372\" name=\"南京市\">"
                + "<distinct id=\"3721\" name=\"鼓楼区\" />"));
        assertTrue(xml.contains("<city id=\"373\" name=\"苏州市\">"));
        assertTrue(xml.contains("<province id=\"33\" name=\"浙江省\"><city id=\"371\" name=\"杭州市\">"));
    }

    @Test
    public void forcedUpdateShowsTheServersMessageAndStaysOnTheSplash() {
        // A forced version makes the splash show the server's message with the update button and
        // stop there.
        server.addVersion("2.0", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppTestSupport.waitFor("update dialog", () -> !AppTestSupport.dialogText().isEmpty());

        assertTrue(AppTestSupport.dialogText().contains("发现新版本 2.0"));
        assertTrue(AppTestSupport.dialogText().contains("立即更新"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(AppTestSupport.nextStarted());
    }

    @Test
    public void optionalUpdateGoesOnToHome() {
        server.addVersion("1.1", false);
        AppTestSupport.startAppUntilHome();
        // An optional version lets the start go on to home with no dialog left open; dialogText
        // gives "" when none shows.
        assertEquals("", AppTestSupport.dialogText());
    }

    @Test
    public void withoutNetworkTheSplashShowsItsDialogAndGoesNoFurther() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network type is set to disconnected, so the splash's network check fails whatever
        // type it asks about.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {   // every network disconnected
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(AppTestSupport.dialogText().contains("无法连接到服务器"));
        assertNull(AppTestSupport.nextStarted());
    }

    @Test
    public void aStoredTenantWhoseLogInFailsGoesHomeLoggedOut() {
        server.stop();
        serverStopped = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the server stopped, this log-in fails, and home must still open, showing the login
        // entry.
        splash.getUserBasic("13812345678");   // the stored tenant's log-in, which the start sends after the version check
        assertEquals(View.VISIBLE, AppTestSupport.follow(MainActivity.class).findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void withTheServerDownTheSplashShowsItsTip() {
        server.stop();
        serverStopped = true;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A stopped server leads to the same tip as having no network, and again nothing starts.
        AppTestSupport.waitFor("tip", () -> AppTestSupport.dialogText().contains("无法连接到服务器"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(AppTestSupport.nextStarted());
    }
}
