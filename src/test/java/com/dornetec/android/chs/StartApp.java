package com.dornetec.android.chs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dornetec.android.chs.activity.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, as the launcher would: the application, then
 * SplashActivity, following every screen it opens until it settles, then prints the screen it shows.
 * Run by the README's start command against the running server replacement (-Dinnjia.server); not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 4000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = AppTestSupport.nextStarted();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
                quietSince = System.currentTimeMillis();
            }
        }
        System.out.println("=== Screen: " + current.getClass().getSimpleName());
        System.out.print(AppTestSupport.visibleText(current));
        String dialog = AppTestSupport.dialogText();
        if (!dialog.isEmpty()) {
            System.out.println("=== Dialog:");
            System.out.print(dialog);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("=== Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
