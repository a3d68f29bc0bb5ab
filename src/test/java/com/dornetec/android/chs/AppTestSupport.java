package com.dornetec.android.chs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.activity.main.MainActivity;
import com.dornetec.android.chs.activity.main.SplashActivity;
import com.dornetec.android.chs.model.UserModel;
import com.dornetec.android.chs.utils.LocalDBUtils;

import butterknife.internal.DebouncingOnClickListener;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the server replacement on this machine (and plain HTTP calls to it), waiting for
 * Retrofit's answers on the main looper, following the activities that the app starts, starting the
 * app and logging a tenant in, tapping and typing, and reading what a screen shows.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Starts the server replacement on a free port and points the app at it. Also turns ButterKnife's
     * click debounce back on: a test that ended right after a click left it off, its reset runnable
     * dropped with that test's looper.
     */
    public static StubServer startServer() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        StubServer server = StubServer.start(0);
        System.setProperty("innjia.server", "http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /**
     * Lets the app's requests still in flight answer into this test (Retrofit names its thread after
     * the request until it answers), stops the image loads still running, then the server
     * replacement. Otherwise an answer, or a load that failed on the stopped server, would run in the
     * next test's looper against this test's screens, while that test sets up or runs.
     */
    public static void stopServer(StubServer server) {
        waitForAnswers();
        ImageLoader.getInstance().stop();
        server.stop();
    }

    /** Runs the main looper until every request in flight has answered, and its answer has run. */
    public static void waitForAnswers() {
        waitFor("answers in flight", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().startsWith("Retrofit-") && !thread.getName().equals("Retrofit-Idle")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (Retrofit answers arrive from its own threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The next activity that the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of this class, and starts it. */
    public static <T extends Activity> T follow(Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () -> {
            Intent intent;
            while ((intent = nextStarted()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The text of every shown TextView under the view, one per line. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String visibleText(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    /** The text of the dialog that shows last, or "" when none shows. */
    public static String dialogText() {
        Dialog dialog = shownDialog();
        return dialog != null ? visibleText(dialog.getWindow().getDecorView()) : "";
    }

    /**
     * The dialog shown last of those that still show, or null. A screen behind may show and dismiss
     * its progress dialog after the dialog that a test waits for.
     */
    public static Dialog shownDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Whether a progress dialog shows, under any other dialog. */
    public static boolean progressShows() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The text that this TextView shows. */
    public static String textOf(View textView) {
        return ((TextView) textView).getText().toString();
    }

    /** The text that the activity's TextView of this id shows. */
    public static String textOf(Activity activity, int textViewId) {
        return textOf(activity.findViewById(textViewId));
    }

    /** Types the text into the activity's EditText of this id (its whole content). */
    public static void typeText(Activity activity, int editTextId, String text) {
        ((EditText) activity.findViewById(editTextId)).setText(text);
    }

    /** Taps the view and lets the main looper run (Butter Knife takes one tap per looper turn). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the activity's view of this id and lets the main looper run. */
    public static void click(Activity activity, int viewId) {
        click(activity.findViewById(viewId));
    }

    /** Taps the button of this id in the dialog that shows last, and lets the main looper run. */
    public static void clickDialogButton(int buttonId) {
        click(shownDialog().findViewById(buttonId));
    }

    // ---- starting the app and logging in

    /** Stores the tenant of this phone locally as a login leaves it (not logged out): the next start logs it in again. */
    public static void storeLoggedInTenant(String phone) {
        UserModel user = new UserModel();
        user.setPhone(phone);
        user.setLogout(false);
        new LocalDBUtils().insertUser(user);
    }

    /** Starts the app from SplashActivity, as the launcher does, and opens the home screen that it starts. */
    public static MainActivity startAppUntilHome() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return follow(MainActivity.class);
    }

    /** Starts the app from SplashActivity and waits until its home screen shows houses. */
    public static MainActivity startAppUntilHomeShowsHouses() {
        MainActivity home = startAppUntilHome();
        waitForHouses(home);
        return home;
    }

    /** Waits until the home screen shows houses (a rent in ¥). */
    public static void waitForHouses(MainActivity home) {
        waitFor("houses", () -> visibleText(home).contains("¥"));
    }

    /** Types the phone into the login screen, taps get-code and waits until the screen says the SMS went out. */
    public static void requestSmsCode(LoginActivity login, String phone) {
        typeText(login, R.id.et_phone, phone);
        click(login, R.id.btn_code);
        waitFor("SMS code", () -> login.getString(R.string.send_code_success).equals(textOf(login, R.id.tv_tips)));
    }

    /**
     * Logs the tenant of this phone in through this login screen as the tenant does: the phone, get-code,
     * the code of the SMS that the server replacement sent, next; waits until the app is logged in.
     */
    public static void logInThrough(LoginActivity login, StubServer server, String phone) {
        requestSmsCode(login, phone);
        typeText(login, R.id.ed_code, server.smsCode(phone));
        click(login, R.id.btn_next);
        waitFor("login", () -> InnjiaApplication.getInstance().isLogin());
    }

    /** Opens LoginActivity and logs the tenant of this phone in through it (see logInThrough). */
    public static void logIn(StubServer server, String phone) {
        logInThrough(Robolectric.buildActivity(LoginActivity.class).setup().get(), server, phone);
    }

    // ---- plain HTTP calls to the server replacement, as another client (another device, an earlier install)

    /** Plays another device logging in with this phone: the server then holds that device's machine code. */
    public static void logInOnAnotherDevice(StubServer server, String phone) {
        httpGet(server, "/api/Lodger/Login?Telephone=" + phone + "&DeviceId=other-device&MachineCode=other-device");
    }

    /** GETs the path ("/api/...") from the server replacement; the answer's body. Fails unless it answers 200. */
    public static String httpGet(StubServer server, String path) {
        return http(server, path, null, null);
    }

    /** GETs the path with this token in the Authorization header, as the app sends it; the answer's body. */
    public static String httpGet(StubServer server, String path, String authorizationToken) {
        return http(server, path, authorizationToken, null);
    }

    /** POSTs the JSON to the path ("/api/...") of the server replacement; the answer's body. Fails unless it answers 200. */
    public static String httpPost(StubServer server, String path, String json) {
        return http(server, path, null, json);
    }

    private static String http(StubServer server, String path, String authorizationToken, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
            if (authorizationToken != null) {
                connection.setRequestProperty("Authorization", authorizationToken);
            }
            if (json != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            assertEquals("answer to " + path, 200, connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
