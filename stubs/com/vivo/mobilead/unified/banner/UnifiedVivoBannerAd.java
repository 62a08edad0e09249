// Stand-in for the vivo ad SDK: no registry serves it and the ad service is not rebuilt here.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Hands the listener a placeholder banner, or the error that a test has set. */
    public void loadAd() {
        VivoAdManager.answerLoad(listener::onAdFailed, () -> listener.onAdReady(new VivoNativeExpressView(activity, "X") {
            @Override
            protected void shown() {
                listener.onAdShow();
            }

            @Override
            protected void control() {
                listener.onAdClose();
            }
        }));
    }
}
