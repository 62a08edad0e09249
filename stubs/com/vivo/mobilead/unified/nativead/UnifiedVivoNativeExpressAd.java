// Stand-in for the vivo ad SDK: no registry serves it and the ad service is not rebuilt here.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Hands the listener a placeholder ad, or the error that a test has set. */
    public void loadAd() {
        VivoAdManager.answerLoad(listener::onAdFailed, () -> listener.onAdReady(new VivoNativeExpressView(activity, "X") {
            @Override
            protected void shown() {
                listener.onAdShow(this);
            }

            @Override
            protected void control() {
                listener.onAdClose(this);
            }
        }));
    }
}
