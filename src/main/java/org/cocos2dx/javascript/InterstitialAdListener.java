/*
 * Handles the native express callbacks for one ADInterstialManager. A ready view is stored in
 * adView and reported to JavaScript. A failure retries initAd after 8 seconds through
 * InterstitialRetryTask. A close reports to JavaScript, detaches the view and starts the next
 * load.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.Timer;

class InterstitialAdListener implements UnifiedVivoNativeExpressAdListener {
    final ADInterstialManager manager;
    InterstitialAdListener(ADInterstialManager _manager){
        manager = _manager;
    }

    @Override
    public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
        Log.i(manager.TAG, "onAdReady");
        // Storing the view does not show it; showInterstial attaches it later.
        manager.adView = vivoNativeExpressView;
        ADInterstialManager.onInterstitialSuccess();
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.i(manager.TAG, "onAdFailed : " + vivoAdError.getCode()+"msg = "+ vivoAdError.getMsg());
        Timer t = new Timer();
        t.schedule(new InterstitialRetryTask(this, t), 8000L);
    }

    @Override
    public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
        Log.i(manager.TAG, "onAdClick");
    }

    @Override
    public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
        Log.i(manager.TAG, "onAdShow");
    }

    @Override
    public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
        Log.i(manager.TAG, "onAdClose");
        ADInterstialManager.onInterstitialCloseComplete();
        // The view is detached and cleared before initAd, so showInterstial has nothing to
        // reattach until the next onAdReady sets adView.
        manager.removeInterstial();
        manager.initAd();
    }
}
