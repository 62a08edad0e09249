/*
 * Receives vivo reward-ad callbacks for one ADRewardVideoManager, keeps its isReady flag in step
 * and forwards each event to the manager's static script notifiers. A failed load is retried after
 * 8 seconds, and a closed ad starts a reload at once, so the manager keeps trying to have an ad
 * ready.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.Timer;
import java.util.TimerTask;

class RewardVideoListener implements UnifiedVivoRewardVideoAdListener {

    final ADRewardVideoManager manager;

    RewardVideoListener(final ADRewardVideoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdReady() {
        Log.i(manager.TAG,"onRewardedVideoAdLoaded");
        manager.isReady = true;
        ADRewardVideoManager.onRewardVideoSuccess();
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.i(manager.TAG,"onRewardedVideoAdFailed :" + vivoAdError.getCode() +"--" +vivoAdError.getMsg());

        // Retry loading after a delay
        Timer timer = new Timer();
        // The reload runs on the timer's own thread, and cancel then stops that thread. Each
        // failure creates a new Timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                manager.loadRewardVideo();
                timer.cancel();
            }
        }, 8000 );
    }

    @Override
    public void onAdClose() {
        Log.i(manager.TAG,"onRewardedVideoAdClosed");
        // Clearing the flag first keeps showRewardVideo from showing the closed ad before the
        // reload reports ready.
        manager.isReady = false;
        ADRewardVideoManager.onRewardVideoClose();
        manager.loadRewardVideo();
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onRewardVerify() {
        // Reward verification goes to the close-complete notifier, separate from onAdClose, which
        // calls onRewardVideoClose.
        ADRewardVideoManager.onRewardVideoCloseComplete();
    }

}
