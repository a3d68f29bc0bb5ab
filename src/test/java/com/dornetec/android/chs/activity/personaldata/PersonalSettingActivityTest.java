/*
 * Robolectric tests of the personal-data screen, driven end to end against a StubServer. First
 * login opens the screen, values are set through NameActivity and wheel pickers, the avatar passes
 * through camera or gallery and the soundcloud crop screen, and saving or leaving is checked again
 * from MainActivity's drawer. Robolectric does not run screens started for a result, so the
 * helpers take each started intent from getNextStartedActivityForResult, build the target activity
 * on it and feed its result code and intent back with receiveResult. The nested Media provider
 * answers media-store queries under MediaStore.AUTHORITY with a file path that the test sets.
 */
package com.dornetec.android.chs.activity.personaldata;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornetec.android.chs.AppTestSupport;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.activity.main.MainActivity;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;
import widget.WheelView;

import static com.dornetec.android.chs.AppTestSupport.click;
import static com.dornetec.android.chs.AppTestSupport.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal data (job 12): first login, the drawer, the rows, the avatar, saving and leaving. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingActivityTest {
    /**
     * A fresh server per test, and each test logs in its own phone number, so every test starts
     * from a new tenant.
     */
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
    public void newTenantFillsInSavesGoesHomeAndTheDrawerShowsTheSavedData() {
        PersonalSettingActivity ps = firstLogin("13800138001");
        // On first login the quit button is hidden and save is shown; on the screen reopened from
        // the drawer after saving, the two are swapped.
        assertEquals(View.GONE, ps.findViewById(R.id.quit).getVisibility());
        assertEquals(View.VISIBLE, ps.findViewById(R.id.save).getVisibility());
        enterName(ps, "张三");
        click(ps, R.id.iv_user_sex);
        clickInDialog("女");
        pick(ps, R.id.iv_user_age, R.id.per_age_select, 2);
        pick(ps, R.id.iv_user_occupation, R.id.per_occupation_select, 4);
        // Reopening the age wheel and confirming without turning it must keep the earlier choice,
        // as the expected row string shows.
        pick(ps, R.id.iv_user_age, R.id.per_age_select, 2);   // opened again and confirmed as it stands
        pick(ps, R.id.iv_user_isMarrying, R.id.per_marry_select, 1);
        // Wheel indices 2, 1 and 4 map to the age, marital and occupation texts in this string, so
        // a change to those wheel lists changes this expectation.
        assertEquals("张三|女|27-30岁|已婚|制造业", rows(ps));

        click(ps, R.id.save);
        MainActivity main = AppTestSupport.follow(MainActivity.class);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        PersonalSettingActivity again = fromDrawer(main);
        // The reopened screen loads its data from the server, so the rows are polled until they
        // match.
        AppTestSupport.waitFor("saved data", () -> rows(again).equals("张三|女|27-30岁|已婚|制造业"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.quit).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.save).getVisibility());
    }

    @Test
    public void avatarFromCameraOrGalleryIsCroppedShownSavedAndShownInTheDrawer() throws Exception {
        PersonalSettingActivity ps = firstLogin("13800138002");
        // Registers Media under MediaStore.AUTHORITY so the app's media-store calls during the
        // camera and gallery flows reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        click(ps, R.id.img_user_head);
        clickInDialog("拍照");
        IntentForResult camera = shadowOf(ps).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture intent names a file URI for its output, and an 800x600 JPEG is written there
        // as the photo before the camera result is delivered.
        writeJpeg(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 800, 600, Color.RED);
        // RESULT_OK with an empty intent, because the photo already sits at the output path.
        shadowOf(ps).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        crop(ps);
        Drawable fromCamera = header(ps);
        // Although the photo was 800x600, the cropped header must be a non-empty square bitmap.
        assertSquare(fromCamera);

        // Media.query returns this path as DATA, so it is set before the pick.
        Media.path = ps.getCacheDir() + "/picked.jpg";
        writeJpeg(Media.path, 300, 200, Color.BLUE);
        // Orientation 90 on a 300x200 image means it is meant to be viewed turned, as 200x300.
        ExifInterface exif = new ExifInterface(Media.path);   // taken with the phone turned
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        click(ps, R.id.img_user_head);
        clickInDialog("相册选择");
        IntentForResult gallery = shadowOf(ps).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // The picked content URI streams the same file that Media.path names, for code that opens
        // the URI instead of querying DATA.
        shadowOf(ps.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try {
                return new FileInputStream(Media.path);
            } catch (FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(ps).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        BitmapFactory.Options upright = new BitmapFactory.Options();
        upright.inJustDecodeBounds = true;
        // Decodes only the bounds of the image the app stored for cropping under
        // innjia/circle_avatar.jpg in external storage, so no pixels are loaded.
        BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/innjia/circle_avatar.jpg", upright);
        assertEquals("200x300", upright.outWidth + "x" + upright.outHeight);   // turned upright before the crop
        crop(ps);
        // A new drawable, again square, shows that the gallery crop replaced the camera one.
        assertNotSame(fromCamera, header(ps));
        assertSquare(header(ps));

        fillRequired(ps);
        click(ps, R.id.save);
        MainActivity main = AppTestSupport.follow(MainActivity.class);
        // The drawer avatar is set right after saving; reopening personal data must then load the
        // stored avatar into the header.
        assertNotNull(((ImageView) main.findViewById(R.id.img_user_head_sliding)).getDrawable());
        PersonalSettingActivity again = fromDrawer(main);
        AppTestSupport.waitFor("stored avatar", () -> header(again) != null);
    }

    @Test
    public void anEmptyNameIsRefusedASubmitAfterBackIsIgnoredAndLeavingWithChangesAsks() {
        PersonalSettingActivity ps = firstLogin("13800138003");
        // Back with no name set brings up a dialog asking for one instead of leaving.
        click(ps, R.id.rl_login_back_personal);
        assertTrue(AppTestSupport.dialogText().contains("请填写称呼"));

        click(ps, R.id.iv_user_name);
        IntentForResult forName = shadowOf(ps).getNextStartedActivityForResult();
        // NameActivity is built directly on the intent the name row started, since the framework
        // does not run it here.
        NameActivity name = Robolectric.buildActivity(NameActivity.class, forName.intent).setup().get();
        click(name, R.id.tv_submit);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        // The view is held so it can be clicked after back has started finishing the activity.
        View submit = name.findViewById(R.id.tv_submit);
        click(name, R.id.rl_login_back_personal);
        click(submit);   // before the window goes: no crash
        assertTrue(name.isFinishing());

        fillRequired(ps);
        click(ps, R.id.rl_login_back_personal);
        assertTrue(AppTestSupport.dialogText().contains("是否保存修改？"));
        clickInDialog("不保存");
        PersonalSettingActivity again = fromDrawer(AppTestSupport.follow(MainActivity.class));
        // Nothing was saved, so only the sex row shows text, the value it has before any choice,
        // and the other four rows are empty.
        assertEquals("|男|||", rows(again));
    }

    @Test
    public void savingAfterTheAccountLoggedInOnAnotherDeviceLeadsToLogin() {
        // After another device logs in with the same phone, save gets the another-login answer,
        // and confirming the dialog must lead to LoginActivity.
        PersonalSettingActivity ps = firstLogin("13800138004");
        fillRequired(ps);
        AppTestSupport.logInOnAnotherDevice(server, "13800138004");   // fails unless the server answers 200

        click(ps, R.id.save);
        AppTestSupport.waitFor("another-login dialog", () -> AppTestSupport.dialogText().contains("您的账号已在其他设备登录"));
        clickInDialog("确定");
        AppTestSupport.follow(LoginActivity.class);
    }

    @Test
    public void savingFromTheBackPromptAfterALoginOnAnotherDeviceHidesTheProgress() {
        // The same situation reached through the back prompt's save button; the progress indicator
        // must be gone once the dialog shows.
        PersonalSettingActivity ps = firstLogin("13800138005");
        fillRequired(ps);
        AppTestSupport.logInOnAnotherDevice(server, "13800138005");
        click(ps, R.id.rl_login_back_personal);
        clickInDialog("保存");
        AppTestSupport.waitFor("another-login dialog", () -> AppTestSupport.dialogText().contains("您的账号已在其他设备登录"));
        assertFalse(AppTestSupport.progressShows());
    }

    @Test
    public void aGalleryPickThatDoesNotDecodeStartsNoCrop() throws Exception {
        PersonalSettingActivity ps = firstLogin("13800138006");
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Media.path names a file holding plain text, so decoding the picked image fails.
        Media.path = ps.getCacheDir() + "/damaged.jpg";
        try (FileOutputStream f = new FileOutputStream(Media.path)) {
            f.write("not a picture".getBytes());
        }
        ShadowBitmapFactory.setAllowInvalidImageData(false);   // decodes it to null, as a device does
        click(ps, R.id.img_user_head);
        clickInDialog("相册选择");
        IntentForResult gallery = shadowOf(ps).getNextStartedActivityForResult();
        shadowOf(ps).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/43")));
        // Drains every activity started for a result after the pick and checks that none carries
        // the crop request code.
        for (IntentForResult started; (started = shadowOf(ps).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(Crop.REQUEST_CROP, started.requestCode);
        }
    }

    @Test
    public void theTextScreensReturnTheirEditedText() {
        // Each text screen is started with "old" under its extra key. An empty submit must keep it
        // open; a non-empty submit must finish with RESULT_OK and the text under the same key.
        Object[][] screens = {
                {CompNameActivity.class, "compName", R.id.et_comp_name},
                {CompAddressActivity.class, "compAddress", R.id.et_comp_address},
                {HouseNumActivity.class, "houseNum", R.id.et_house_num}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) s[0];
            String key = (String) s[1];
            Activity a = Robolectric.buildActivity(type, new Intent().putExtra(key, "old")).setup().get();
            EditText edit = a.findViewById((Integer) s[2]);
            assertEquals("old", edit.getText().toString());
            edit.setText("");
            click(a, R.id.tv_title_name_right);
            assertFalse(key, a.isFinishing());
            edit.setText("new " + key);
            click(a, R.id.tv_title_name_right);
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            assertEquals("new " + key, shadowOf(a).getResultIntent().getStringExtra(key));
        }
    }

    // ---- helpers

    /** Logs a new tenant in through LoginActivity with the SMS code; the app opens its personal data. */
    private PersonalSettingActivity firstLogin(String phone) {
        AppTestSupport.logIn(server, phone);
        // After the SMS login, waits until the personal screen shows exactly this phone.
        return shown(AppTestSupport.follow(PersonalSettingActivity.class), phone);
    }

    private static PersonalSettingActivity fromDrawer(MainActivity main) {
        click(main, R.id.rl_personal_setting);
        PersonalSettingActivity ps = AppTestSupport.follow(PersonalSettingActivity.class);
        // Any text in the phone field means the server's user info has arrived.
        AppTestSupport.waitFor("user info", () -> textOf(ps, R.id.tv_phone).length() > 0);
        return ps;
    }

    private static PersonalSettingActivity shown(PersonalSettingActivity ps, String phone) {
        AppTestSupport.waitFor("user info", () -> phone.equals(textOf(ps, R.id.tv_phone)));
        return ps;
    }

    private static void fillRequired(PersonalSettingActivity ps) {
        // Sets name, age, marital status and occupation with fixed choices and leaves sex as it
        // stands.
        enterName(ps, "李四");
        pick(ps, R.id.iv_user_age, R.id.per_age_select, 1);
        pick(ps, R.id.iv_user_isMarrying, R.id.per_marry_select, 0);
        pick(ps, R.id.iv_user_occupation, R.id.per_occupation_select, 0);
    }

    /** Through NameActivity, as the name row opens it, handing its result back. */
    private static void enterName(PersonalSettingActivity ps, String text) {
        click(ps, R.id.iv_user_name);
        IntentForResult forName = shadowOf(ps).getNextStartedActivityForResult();
        NameActivity name = Robolectric.buildActivity(NameActivity.class, forName.intent).setup().get();
        AppTestSupport.typeText(name, R.id.et_name, text);
        click(name, R.id.tv_submit);
        // Hands NameActivity's own result code and intent to the personal screen, as the system
        // would after it finishes.
        shadowOf(ps).receiveResult(forName.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
    }

    /** Opens a row's wheel, turns it to the item (unless it is there) and confirms. */
    private static void pick(Activity a, int row, int wheel, int item) {
        click(a, row);
        ((WheelView) a.findViewById(wheel)).setCurrentItem(item);
        click(a, R.id.wlOk);
    }

    /** Runs the crop screen the app started on its input and hands its result back. */
    private static void crop(PersonalSettingActivity ps) {
        IntentForResult forCrop = shadowOf(ps).getNextStartedActivityForResult();
        // The next started-for-result intent must be the crop request, so an unexpected earlier
        // start fails here.
        assertEquals(Crop.REQUEST_CROP, forCrop.requestCode);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, forCrop.intent).setup().get();
        // Clicks done on each poll until a result intent exists, so a click made before the crop
        // screen has loaded its image is simply repeated.
        AppTestSupport.waitFor("crop", () -> {
            click(crop, com.soundcloud.android.crop.R.id.btn_done);
            return shadowOf(crop).getResultIntent() != null;
        });
        shadowOf(ps).receiveResult(forCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private static void writeJpeg(String path, int width, int height, int color) throws Exception {
        // A solid bitmap of the given size saved as JPEG at quality 90; the tests depend only on
        // its size and on it decoding.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        try (FileOutputStream f = new FileOutputStream(path)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
    }

    private static Drawable header(Activity ps) {
        return ((ImageView) ps.findViewById(R.id.img_user_head)).getDrawable();
    }

    private static void assertSquare(Drawable d) {
        // The cast expects the header to hold a BitmapDrawable, and a zero width or a non-square
        // bitmap fails the check.
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        assertTrue(b.getWidth() > 0 && b.getWidth() == b.getHeight());
    }

    /** Name, sex, age, marital status and occupation as the rows show them. */
    private static String rows(Activity a) {
        List<String> s = new ArrayList<>();
        for (int id : new int[]{R.id.iv_user_name, R.id.iv_user_sex, R.id.iv_user_age, R.id.iv_user_isMarrying, R.id.iv_user_occupation}) {
            // Each row is an included layout whose tv_user_info_content view holds the shown
            // value.
            s.add(textOf(a.findViewById(id).findViewById(R.id.tv_user_info_content)));
        }
        // Five values joined with "|", so empty rows appear as adjacent bars; four empty rows and
        // a sex of 男 give "|男|||".
        return String.join("|", s);
    }

    private static void clickInDialog(String text) {
        // Searches the shown dialog's decor view for a TextView with exactly this text and fails,
        // naming the text, if there is none.
        assertTrue(text, clickText(AppTestSupport.shownDialog().getWindow().getDecorView(), text));
        // Runs the main-looper tasks the click posted, so their effects are in place before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
            return true;
        }
        // Depth-first over the children in order. The first match is clicked and ends the search,
        // so a later view with the same text is never reached.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * The device's media store: the gallery's picked picture (its file path as DATA for any URI), and
     * the scan that Android runs on the camera's file:// output for an app that targets SDK 28.
     */
    public static class Media extends ContentProvider {
        /**
         * Static so that the test can set it and the provider instance Robolectric creates can
         * read it; it must be set before any query.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Answers any call with the arg path turned into a file URI under EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        /**
         * Ignores the URI, projection and selection and returns one row whose DATA column is path,
         * so any media URI resolves to the current file.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Nothing is stored: inserts give null, and deletes and updates affect zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
