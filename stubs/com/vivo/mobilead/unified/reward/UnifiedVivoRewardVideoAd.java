// Stand-in for the vivo ad SDK: no registry serves it and the ad service is not rebuilt here.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class UnifiedVivoRewardVideoAd {
    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
    }

    /** Reports the video ready, or the error that a test has set. */
    public void loadAd() {
        VivoAdManager.answerLoad(listener::onAdFailed, listener::onAdReady);
    }

    /** Plays the placeholder full screen; closing it earns the reward, then closes. */
    public void showAd(Activity activity) {
        activity.addContentView(new VivoNativeExpressView(activity, "X") {
            @Override
            protected void shown() {
                listener.onAdShow();
            }

            @Override
            protected void control() {
                ((ViewGroup) getParent()).removeView(this);
                listener.onRewardVerify();
                listener.onAdClose();
            }
        }, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
