/*
 * Drives each ad format through ADManager's static script calls under Robolectric and checks
 * placement, reload and the lines told to the script. Game.start builds AppActivity, which sets
 * ADManager going, and startAndLoad then calls onAllInit. Views are judged by their parent and
 * their FrameLayout gravity or margins, callbacks by the bridge log that Game.script reads. The
 * managers are static, so each test starts the game anew before reading them.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The ad formats, from the script's calls. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Prefix shared by the success callbacks; a test appends the event name, as in SUCCESS +
     * "BannerSuccess()".
     */
    private static final String SUCCESS = "cc[\"SDKManager\"].on";

    /** Starts the game and loads every format, as the script's onAllInit does. */
    private static AppActivity startAndLoad() {
        AppActivity activity = Game.start();
        ADManager.onAllInit();
        // idle(0) runs whatever is already due on the main looper without moving its clock, so
        // loads posted there finish before the test reads them.
        Game.idle(0);
        return activity;
    }

    /**
     * Fails unless the view is attached; the cast relies on the view having been added with
     * FrameLayout.LayoutParams, as show does.
     */
    private static FrameLayout.LayoutParams placed(View view) {
        assertNotNull(view.getParent());
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    public void initAnswersAndEveryFormatLoads() {
        // Reset so that this run's SDK init produces the log read at index 0 below.
        ADManager.isSDKInit = false;
        startAndLoad();
        assertEquals("suceess", ShadowLog.getLogsForTag("SDKInit").get(0).msg);
        assertNotNull(ADManager._banner.bannerView);
        assertNotNull(ADManager._interstitial.adView);
        assertTrue(ADManager._rewardvideo.isReady);
        assertNotNull(ADManager._nativeExpress.adView);
        assertNotNull(ADManager._nativeIcon.adView);
    }

    @Test
    public void bannerShowsAtTheBottomHidesAndReloadsWhenClosed() {
        startAndLoad();
        ADManager.showBanner();
        Game.idle(0);
        View banner = ADManager._banner.bannerView;
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, placed(banner).gravity);
        assertTrue(Game.script().contains(SUCCESS + "BannerSuccess()"));

        ADManager.hideBanner();
        Game.idle(0);
        assertEquals(View.GONE, banner.getVisibility());

        ADManager.showBanner();
        Game.idle(0);
        ((VivoNativeExpressView) banner).getControl().performClick();
        // Clicking the view's control closes the banner; the close is handled at once, so the view
        // is detached before any idle, while the reload needs the idle below.
        assertNull(banner.getParent());
        assertTrue(Game.script().contains("cc[\"SDKManager\"].closeBanner()"));
        Game.idle(0);
        // The reload yields a new view, so the old reference must differ from the current one.
        assertNotSame(banner, ADManager._banner.bannerView);
        assertNotNull(ADManager._banner.bannerView);
    }

    @Test
    public void bannerRefreshedRightAfterSetActivityLoads() {
        Game.start();
        ADManager._banner.refreshBanner();
        Game.idle(0);
        assertNotNull(ADManager._banner.bannerView);
    }

    @Test
    public void interstitialShowsCentredAndTheNextLoadsOnClose() {
        startAndLoad();
        assertTrue(Game.script().contains(SUCCESS + "InterstitialSuccess()"));
        VivoNativeExpressView ad = ADManager._interstitial.adView;
        ADManager.showATInterstitial();
        Game.idle(0);
        assertEquals(Gravity.CENTER, placed(ad).gravity);

        ad.getControl().performClick();
        assertNull(ad.getParent());
        assertTrue(Game.script().contains(SUCCESS + "InterstitialCloseComplete()"));
        Game.idle(0);
        assertNotNull(ADManager._interstitial.adView);
        assertNotSame(ad, ADManager._interstitial.adView);
    }

    @Test
    public void rewardVideoPlaysRewardsClosesAndReloads() {
        AppActivity activity = Game.start();
        ADManager.addRewardVideo();
        Game.idle(0);
        assertEquals(Arrays.asList(SUCCESS + "RewardVideoSuccess()"), Game.script());

        ADManager.showRewardVideo();
        Game.idle(0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The video is the last child added to the content view, and a MATCH_PARENT width shows it
        // spans the screen.
        VivoNativeExpressView video = (VivoNativeExpressView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, video.getLayoutParams().width);

        video.getControl().performClick();
        assertNull(video.getParent());
        assertEquals(Arrays.asList(SUCCESS + "RewardVideoSuccess()", SUCCESS + "RewardVideoCloseComplete()",
                SUCCESS + "RewardVideoClose()"), Game.script());
        Game.idle(0);
        assertTrue(ADManager._rewardvideo.isReady);
    }

    @Test
    public void aFailedLoadTriesAgainEightSecondsLater() throws Exception {
        Game.start();
        // Every load fails with this error until it is reset; the finally restores normal loads
        // even if onAllInit throws.
        VivoAdManager.setLoadError(new VivoAdError(40218, "no ad"));
        try {
            ADManager.onAllInit();
            Game.idle(0);
        } finally {
            VivoAdManager.setLoadError(null);
        }
        // The second line logged under the banner tag carries the error code and message in this
        // joined form.
        assertEquals("error code = 40218:::error msg = no ad", ShadowLog.getLogsForTag("banner_ads").get(1).msg);
        assertNull(ADManager._banner.bannerView);
        assertNull(ADManager._interstitial.adView);

        // Seven real seconds fall short of the 8000 ms retry, so nothing has reloaded yet; waitFor
        // then allows up to three more seconds, because the retries run in real time rather than
        // on the looper's clock.
        Thread.sleep(7000);
        Game.idle(0);
        assertNull(ADManager._banner.bannerView);
        Game.waitFor(() -> ADManager._banner.bannerView != null && ADManager._interstitial.adView != null
                && ADManager._rewardvideo.isReady && ADManager._nativeExpress.adView != null, 3000);
    }

    @Test
    public void splashShowsThenFinishesOnSkipAndTellsTheScript() throws Exception {
        AppActivity activity = Game.start();
        ADManager.showOpen();
        Intent[] started = new Intent[1];
        // The splash is not started at once, so waitFor polls for it; the one-slot array holds the
        // intent because a lambda can only capture effectively final locals.
        Game.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, 2000);

        ADSplashActivity splash = Robolectric.buildActivity(ADSplashActivity.class, started[0]).setup().get();
        Game.idle(0);
        assertNotNull(splash.adView.getParent());
        ((VivoNativeExpressView) splash.adView).getControl().performClick();
        // The click closes the splash: it finishes and the script is told only SplashClose.
        assertTrue(splash.isFinishing());
        assertEquals(Arrays.asList(SUCCESS + "SplashClose()"), Game.script());
    }

    @Test
    public void aSplashThatFailsToLoadFinishesAtOnce() {
        Game.start();
        VivoAdManager.setLoadError(new VivoAdError(40218, "no ad"));
        ADSplashActivity splash;
        try {
            // Built with no intent; with every load failing, no view is kept and the splash
            // finishes at once.
            splash = Robolectric.buildActivity(ADSplashActivity.class).setup().get();
            Game.idle(0);
        } finally {
            VivoAdManager.setLoadError(null);
        }
        assertNull(splash.adView);
        assertTrue(splash.isFinishing());
        assertEquals(Arrays.asList(SUCCESS + "SplashClose()"), Game.script());
    }

    @Test
    public void nativeAdStandsWhereAlignIndexSaysAndCloses() {
        startAndLoad();
        VivoNativeExpressView ad = ADManager._nativeExpress.adView;
        // Expected vertical gravity for each alignIndex; the same ad view is moved each time
        // rather than added again, so placed reads its updated params.
        int[] vertical = {Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM};
        for (int alignIndex = 0; alignIndex < 3; alignIndex++) {
            ADManager.showNative(alignIndex);
            Game.idle(0);
            assertEquals(vertical[alignIndex] | Gravity.CENTER_HORIZONTAL, placed(ad).gravity);
        }
        ADManager.closeNative();
        Game.idle(0);
        assertNull(ad.getParent());
        assertNotNull(ADManager._nativeExpress.adView);
        assertNotSame(ad, ADManager._nativeExpress.adView);
    }

    @Test
    public void iconStandsAtXYAndCloses() {
        startAndLoad();
        VivoNativeExpressView icon = ADManager._nativeIcon.adView;
        ADManager.showIcon(100, 200);
        Game.idle(0);
        // The margins are the raw x and y in pixels, with no dp conversion, unlike the 70 dp size.
        assertEquals(100, placed(icon).leftMargin);
        assertEquals(200, placed(icon).topMargin);
        ADManager.closeIcon();
        Game.idle(0);
        assertNull(icon.getParent());
    }

    @Test
    public void autoHideIconGoesByItself() {
        startAndLoad();
        VivoNativeExpressView icon = ADManager._nativeIcon.adView;
        ADManager.showIconAutoHide(10, 20);
        Game.idle(0);
        assertNotNull(icon.getParent());
        // Advancing the looper clock by AUTO_HIDE_MILLIS runs the delayed hide posted on the icon
        // view.
        Game.idle(ADNativeIconManager.AUTO_HIDE_MILLIS);
        assertNull(icon.getParent());
    }
}
