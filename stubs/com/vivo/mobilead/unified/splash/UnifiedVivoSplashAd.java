// Stand-in for the vivo ad SDK: no registry serves it and the ad service is not rebuilt here.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class UnifiedVivoSplashAd {
    /** How long the splash stays once shown. */
    public static final long SHOW_MILLIS = 3000;

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Hands the listener a placeholder splash with a skip control, or the error that a test has set. */
    public void loadAd() {
        VivoAdManager.answerLoad(listener::onAdFailed, () -> listener.onAdReady(new VivoNativeExpressView(activity, "Skip") {
            final Runnable timeOver = listener::onAdTimeOver;

            @Override
            protected void shown() {
                listener.onAdShow();
                postDelayed(timeOver, SHOW_MILLIS);
            }

            @Override
            protected void control() {
                removeCallbacks(timeOver);
                listener.onAdSkip();
            }
        }));
    }
}
