/*
 * Drives the city-picker screen under Robolectric against a stub server started before each test
 * and stopped after it. It checks how picking a listed city, or a location fix, changes home's
 * house list and the stored city. The CityGeocoder shadow replaces the platform geocoder for the
 * whole class. Its static locality is the one piece of shared state: locate sets it before each
 * simulated fix, so every fix resolves to the city the test names. openChangeCity and returnResult
 * bracket a trip from home to the picker and back, and the picker must have finished before its
 * result is handed to home.
 */
package com.dornetec.android.chs.activity.changecity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubs.server.StubServer;

import static com.dornetec.android.chs.AppTestSupport.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChangeCityActivityTest.CityGeocoder.class)
public class ChangeCityActivityTest {

    /** The device's geocoder: every position lies in the city named by locality, as a device names it. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static so that locate can set it without reaching the shadow instance that Robolectric
         * creates for each Geocoder.
         */
        static String locality;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(locality);
            return Collections.singletonList(address);
        }
    }

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /**
     * Taps home's city selector and takes the picker that tap started. It then waits until the
     * city list has an adapter with at least one row, so callers can click rows without racing the
     * load of the open-city list.
     */
    private static ChangeCityActivity openChangeCity(MainActivity main) {
        main.findViewById(R.id.rl_select_right).performClick();
        ChangeCityActivity change = AppTestSupport.follow(ChangeCityActivity.class);
        final ListView cities = change.findViewById(R.id.lv_city);
        AppTestSupport.waitFor("open cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
        return change;
    }

    /** Hands the finished screen's result back to home, as the system does. */
    private static void returnResult(MainActivity main, ChangeCityActivity change) {
        // Without finish no result has been set, so handing it on would prove nothing.
        assertTrue(change.isFinishing());
        ShadowActivity shadow = shadowOf(change);
        // Robolectric does not deliver activity results by itself, so the picker's result code and
        // intent are passed to home by hand; the request intent only needs to name the picker.
        shadowOf(main).receiveResult(new Intent(main, ChangeCityActivity.class), shadow.getResultCode(), shadow.getResultIntent());
    }

    private static void locate(Activity activity, String city) {
        // Set before the tap, so the fix below geocodes to this city.
        CityGeocoder.locality = city;
        // Granting fine location first lets the tap start locating instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.findViewById(R.id.tv_location_city).performClick();
        // A GPS fix stamped with the current time; its coordinates are ignored by the geocoder
        // shadow.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.16);
        fix.setTime(System.currentTimeMillis());
        // Hands the fix to the listeners the screen registered with the location manager.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Runs the main-looper tasks queued by the fix, so their effects are visible once locate
        // returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void pickingACityReloadsHomeForItAndTheNextStartKeepsIt() {
        final MainActivity main = AppTestSupport.startAppUntilHomeShowsHouses();
        ChangeCityActivity change = openChangeCity(main);
        ListView cities = change.findViewById(R.id.lv_city);
        assertTrue(visibleText(change).contains("杭州"));
        // Clicks list position 1 with id 1; the check above shows the Hangzhou entry is on screen.
        cities.performItemClick(null, 1, 1);
        returnResult(main, change);

        // Home reloads asynchronously for the new city, so the test waits for a Hangzhou house
        // before checking that the earlier 徐汇区 houses are gone.
        AppTestSupport.waitFor("Hangzhou houses", () -> visibleText(main).contains("龙翔桥 整租一居"));
        assertFalse(visibleText(main).contains("徐汇区"));
        assertTrue(visibleText(main).contains("杭州"));

        // A second start must read the stored choice and show Hangzhou houses without another
        // pick.
        final MainActivity next = AppTestSupport.startAppUntilHomeShowsHouses();
        assertTrue(visibleText(next).contains("龙翔桥 整租一居"));
        assertFalse(visibleText(next).contains("徐汇区"));
    }

    @Test
    public void aFixInAnOpenCityReloadsHomeForTheLocatedCity() {
        final MainActivity main = AppTestSupport.startAppUntilHomeShowsHouses();
        ChangeCityActivity change = openChangeCity(main);
        // Nanjing is among the open cities, so the fix alone picks it and finishes the picker.
        locate(change, "南京市");
        returnResult(main, change);

        AppTestSupport.waitFor("Nanjing houses", () -> visibleText(main).contains("鼓楼 整租一居"));
        assertFalse(visibleText(main).contains("徐汇区"));
        // The located city must be saved as an int under cityId in the JsonWebToken preferences.
        assertEquals(372, main.getSharedPreferences("JsonWebToken", Context.MODE_PRIVATE).getInt("cityId", 0));
    }

    @Test
    public void aFixInACityNotOpenShowsItAndKeepsItAsTheLocationCity() throws Exception {
        ChangeCityActivity change = Robolectric.buildActivity(ChangeCityActivity.class).setup().get();
        final ListView cities = change.findViewById(R.id.lv_city);
        // Only an adapter is awaited; no row is clicked in this test.
        AppTestSupport.waitFor("open cities", () -> cities.getAdapter() != null);
        // Reflection is needed because the field is private; a renamed field makes this throw
        // NoSuchFieldException.
        Field time = ChangeCityActivity.class.getDeclaredField("mTime");   // the timer at its last tick
        time.setAccessible(true);
        time.setInt(change, 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppTestSupport.click(change, R.id.tv_location_city);   // tapped twice before the fix
        locate(change, "北京市");

        // A city outside the open list leaves the picker open and only toasts.
        assertFalse(change.isFinishing());
        assertEquals(change.getString(R.string.this_city_no_open_service), ShadowToast.getTextOfLatestToast());
        // After the first tap's timer would have ended, the latest toast must still be the
        // not-open message, so that timer did not replace it with a location error.
        final long tick = System.currentTimeMillis() + 1500;   // the first tap's timer would have timed out by then
        AppTestSupport.waitFor("the first timer's tick", () -> System.currentTimeMillis() > tick);
        assertEquals(change.getString(R.string.this_city_no_open_service), ShadowToast.getTextOfLatestToast());
        // A fresh picker must show the located city, proving it was stored and not only displayed.
        ChangeCityActivity again = Robolectric.buildActivity(ChangeCityActivity.class).setup().get();
        assertTrue(visibleText(again.findViewById(R.id.tv_location_city)).contains("北京市"));
    }

    @Test
    public void aFixWithoutTheOpenCitiesStillShowsTheLocatedCity() {
        // With the stub server stopped, the open-city request fails and the screen reports it in a
        // dialog.
        server.stop();
        ChangeCityActivity change = Robolectric.buildActivity(ChangeCityActivity.class).setup().get();
        AppTestSupport.waitFor("network error", () -> AppTestSupport.dialogText().contains("网络错误"));
        // Locating must still fill the location line although no open-city list loaded.
        locate(change, "北京市");
        assertTrue(visibleText(change.findViewById(R.id.tv_location_city)).contains("北京市"));
    }

    @Test
    public void noFixBeforeTheTimerEndsShowsTheLocationErrorToastAndLeavingStopsLocatingToo() throws Exception {
        ActivityController<ChangeCityActivity> controller = Robolectric.buildActivity(ChangeCityActivity.class).setup();
        final ChangeCityActivity change = controller.get();
        // The timer counts ten one-second ticks down; start it at its last tick to keep the test short.
        Field time = ChangeCityActivity.class.getDeclaredField("mTime");
        time.setAccessible(true);
        time.setInt(change, 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Starts locating; no fix is ever simulated in this test.
        change.findViewById(R.id.tv_location_city).performClick();

        final String error = change.getString(R.string.getlocation_error);
        // With the countdown at zero and no fix, the timer's end must toast the location error.
        AppTestSupport.waitFor("location timeout toast", () -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        ShadowLocationManager locations = shadowOf((LocationManager) change.getSystemService(Context.LOCATION_SERVICE));
        // The timeout must also remove the location listener.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        // A second tap restarts locating; back plus full teardown must then remove that listener
        // too, so no update reaches a destroyed screen.
        change.findViewById(R.id.tv_location_city).performClick();
        change.onBackPressed();
        controller.pause().stop().destroy();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }
}
