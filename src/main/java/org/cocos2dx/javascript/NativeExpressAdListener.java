/*
 * Receives native express ad events for one ADNativeExpressManager and writes each ready view into
 * the manager's adView, where its show methods pick it up. A failed load schedules another
 * initNative on a one-shot Timer after 8000 ms. A close goes through removeInterstial, which
 * detaches the view, clears adView and starts the next load.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Native and icon ad events: keeps the ready view on the manager; a close takes it off and loads
 * the next one.
 */
class NativeExpressAdListener implements UnifiedVivoNativeExpressAdListener {
    final ADNativeExpressManager manager;
    NativeExpressAdListener(ADNativeExpressManager _manager){
        manager = _manager;
    }

    @Override
    public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
        Log.i(manager.TAG, "onAdReady");
        // The view waits here until shown; until this runs, show returns without doing anything
        // because adView is still null.
        manager.adView = vivoNativeExpressView;
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.i(manager.TAG, "onAdFailed : " + vivoAdError.getCode()+"msg = "+ vivoAdError.getMsg());
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread, not the main thread; cancel afterwards lets
                // that timer's thread end once the retry has been started.
                manager.initNative();
                t.cancel();
            }
        }, 8000L);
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
        manager.removeInterstial();
    }
}
