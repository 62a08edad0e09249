/*
 * Handles the vivo banner callbacks for one ADBannerManager and keeps its view state in step. A
 * ready view is added at the bottom with the stored visibility. A failure schedules a reload after
 * 8 seconds through BannerRetryTask. A close removes the view, tells JavaScript and loads a new
 * banner.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.Timer;

class BannerAdListener implements UnifiedVivoBannerAdListener {
    final ADBannerManager manager;
    BannerAdListener(ADBannerManager _manager)
    {
        manager = _manager;
    }
    @Override
    public void onAdShow() {
        Log.i(manager.TAG, "banner onAdShow");
        ADBannerManager.onBannerSuccess();
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.i(manager.TAG, "error code = " + vivoAdError.getCode() + ":::error msg = " + vivoAdError.getMsg());
        Timer t = new Timer();
        // A one-shot Timer: the task calls refreshBanner on the timer thread and then cancels the
        // timer.
        t.schedule(new BannerRetryTask(this, t), 8000L);
    }

    @Override
    public void onAdReady(View view) {
        Log.i(manager.TAG, "banner onAdReady");

        if(null!=view)
        {
            // The view is added before setVisible, so the stored show or hide request applies at
            // once.
            ADBannerManager._activity.addContentView(view, manager.__layoutParams);
            manager.bannerView = view;
            manager.setVisible(ADBannerManager._is_visible);
        }
        else
        {
            Log.i(manager.TAG, "banner view = null");
        }
    }

    @Override
    public void onAdClick() {
        Log.i(manager.TAG, "banner onAdClick");
    }

    @Override
    public void onAdClose() {
        Log.i(manager.TAG, "banner onBannerClose");
        // Clearing the flag means the next banner arrives hidden until showBanner is called again.
        ADBannerManager._is_visible = false;
        ((ViewGroup)manager.bannerView.getParent()).removeView(manager.bannerView);
        manager.bannerView = null;
        manager.mUnifiedVivoBannerAd = null;
        ADBannerManager.onBannerClose();
        manager.refreshBanner();
    }
}
