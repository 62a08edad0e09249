/*
 * Checks the start-up state and the ADManager script calls that need no ads: login, privacy pages,
 * screenshot sharing, rating and links, locale, permissions and the app list. Each test starts the
 * game through Game.start and then reads Robolectric shadows, such as started intents, dialogs,
 * content-resolver inserts, logs and script lines, to see what a call did. Some steps sleep in
 * real time because a second privacy call within 500 ms opens nothing, as the last test shows.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, and the script calls that need nothing but the build: login, privacy pages,
 * screenshot, rating and links, locale, permissions and the app list.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Test
    public void startSetsEveryManagerAndTheZfcmViewsGoing() {
        AppActivity activity = Game.start();
        // Game.start cleared the three Zfcm fields, so finding them set proves this start made
        // them, along with every manager.
        for (Object part : new Object[]{ADManager._vivoLogin, ADManager.__applist, ADManager._banner,
                ADManager._interstitial, ADManager._rewardvideo, ADManager._nativeExpress, ADManager._nativeIcon,
                ADManager._zfcmjisuan, ADManager._zfcmxiuxi, ADManager._zfcmjiazhang}) {
            assertNotNull(part);
        }
        // The play timer has started the play phase.
        assertFalse(ADManager._zfcmjiazhang.save_get("saveGameTime").isEmpty());
        // The banner height is the screen width divided by 6.4 and rounded; a width of 320 px, for
        // example, gives 50.
        assertEquals(0, ADManager.getBannerHeight() - Math.round(activity.getResources().getDisplayMetrics().widthPixels / 6.4f));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshotIsSavedAndShared() throws Exception {
        AppActivity activity = Game.start();
        String path = ADManager.getSDPictures();
        assertEquals(activity.getExternalFilesDir(null) + "/" + activity.getPackageName() + ".png", path);
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Writes a 4 by 4 PNG at the path so the share call has a real image to read.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The resolver answers its first insert with row 1.
        Uri saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Registering the stream captures what sendEmailPrintScreen writes into the inserted row,
        // so its size can be checked below.
        resolver.registerOutputStream(saved, jpeg);

        ADManager.sendEmailPrintScreen(path);
        // The first insert goes to the shared images collection, with the package name as its
        // display name.
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(activity.getPackageName(), insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        // Runs the posted main-thread work before the dialog and chooser are checked.
        Game.idle(0);

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // A non-empty stream shows the image was copied into the inserted row, and the shared
        // intent points at that same row.
        assertTrue(jpeg.size() > 0);
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rateStoreAndLinksOpenOrOnlyLog() {
        AppActivity activity = Game.start();
        ADManager.showCommon();
        Game.idle(0);
        // The positive button opens this package's store page through a market: URI.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Game.idle(0);
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()),
                shadowOf(activity).getNextStartedActivity().getData());

        ADManager.onOpenOther("https://example.com/more");
        assertEquals(Uri.parse("https://example.com/more"), shadowOf(activity).getNextStartedActivity().getData());

        // With checkActivities on, starting an activity that nothing handles throws instead of
        // being recorded, so onOpenOther is expected to catch that and only log under "common".
        shadowOf(activity.getApplication()).checkActivities(true);
        ADManager.onOpenOther("nohandler://here");
        assertEquals("store no found!", ShadowLog.getLogsForTag("common").get(0).msg);
    }

    @Test
    public void localeIsTheDefaultOne() {
        Game.start();
        Locale before = Locale.getDefault();
        // The default locale is JVM-wide, so the finally puts the old one back for later tests.
        Locale.setDefault(Locale.CANADA_FRENCH);
        try {
            assertEquals("CA", ADManager.getCountry());
            assertEquals("fr", ADManager.getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void authorityIsSavedAndAskedAndTheAppListLeavesSystemPackagesOut() {
        AppActivity activity = Game.start();
        ADManager.showAuthority();
        // showAuthority records the request in the engine's local storage and asks for the
        // permissions, READ_PHONE_STATE among them.
        assertEquals("true", Cocos2dxLocalStorage.getItem("requestAuthority"));
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));

        PackageInfo system = new PackageInfo();
        system.packageName = "com.example.system";
        system.applicationInfo = new ApplicationInfo();
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(activity.getPackageManager()).installPackage(system);
        APPListManager.app_package_name = "";
        ADManager.getAppList();
        // The list is comma-joined and starts with a comma; the installed system package is left
        // out, so only this app's package appears.
        assertEquals("cc[\"SDKManager\"].setAppList(\"," + activity.getPackageName() + "\")", Game.script().get(0));
    }

    @Test
    public void loginAsksTheRealNameAndTellsTheScriptItEnded() {
        Game.start();
        ADManager.onLogin();
        // The third line under "VivoUnionSDK" is the real-name result, and the script is told only
        // onVivoLoginEnd.
        assertEquals("未实名制", ShadowLog.getLogsForTag("VivoUnionSDK").get(2).msg);
        assertEquals(Arrays.asList("cc[\"SDKManager\"].onVivoLoginEnd()"), Game.script());
    }

    @Test
    public void exitCancelLeavesTheGameRunning() {
        AppActivity activity = Game.start();
        ADManager.onExit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button dismisses the dialog and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Game.idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void privacyPagesFollowTheCompany() throws Exception {
        AppActivity activity = Game.start();
        // Each 600 ms sleep steps past the 500 ms window in which a second privacy call opens
        // nothing.
        Thread.sleep(600);
        ADManager.onYinSiZhengCe();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // With the default company the URLs end in "protocal?p_type=", 1 for onYinSiZhengCe and 2
        // for onYinSiZhengCeErTong.
        assertTrue(page.getStringExtra("url").endsWith("protocal?p_type=1"));

        Thread.sleep(600);
        ADManager.onYinSiZhengCeErTong();
        page = shadowOf(activity).getNextStartedActivity();
        String url = page.getStringExtra("url");
        assertTrue(url.endsWith("protocal?p_type=2"));

        YinSiZhengCeActivity shown = Robolectric.buildActivity(YinSiZhengCeActivity.class, page).setup().get();
        WebView web = (WebView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        // The page activity loads exactly the URL from the intent's "url" extra.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        Thread.sleep(600);
        // company_name is static, so the finally restores the default; the other company's URL
        // ends in "&p_type=2" instead.
        ADS_KEYS.company_name = COMPANY_NAME.COMPANY_NAME_BULUDAER;
        try {
            ADManager.onYinSiZhengCeErTong();
        } finally {
            ADS_KEYS.company_name = COMPANY_NAME.COMPANY_NAME_TONGSHUO;
        }
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("&p_type=2"));
    }

    @Test
    public void aSecondPrivacyCallWithin500msOpensNothing() throws Exception {
        AppActivity activity = Game.start();
        Thread.sleep(600);
        ADManager.onYinSiZhengCeErTong();
        // This call falls inside the 500 ms window, so only one activity is recorded.
        ADManager.onYinSiZhengCe();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Thread.sleep(600);
        // After another 600 ms the window has passed, and the call opens a page again.
        ADManager.onYinSiZhengCe();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
