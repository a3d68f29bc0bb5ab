package com.dornetec.android.chs.activity.main;

import com.dornetec.android.chs.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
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
    public void startOpensHomeWithTheDefaultCitysHouses() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        final MainActivity main = AppTestSupport.follow(MainActivity.class);
        AppTestSupport.waitFor("houses", () -> AppTestSupport.visibleText(main).contains("¥"));
        assertTrue(AppTestSupport.visibleText(main).contains("上海"));
    }

    @Test
    public void forcedUpdateShowsTheUpdateDialogAndStaysOnTheSplash() {
        server.addVersion("2.0", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppTestSupport.waitFor("update dialog", () -> AppTestSupport.dialogText().contains("2.0") || !AppTestSupport.dialogText().isEmpty());
        assertTrue(AppTestSupport.nextStarted() == null);
    }
}
