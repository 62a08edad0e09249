/*
 * Loads and shows a vivo rewarded video and reports its events to the Cocos JavaScript side.
 * loadRewardVideo builds a new ad and binds it to a RewardVideoListener that holds this manager.
 * The listener flips isReady and calls the static notifiers, and each notifier queues a call on
 * cc["SDKManager"] onto the GL thread. setActivity and a finished load must come before
 * showRewardVideo can show anything.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ADRewardVideoManager {

    /**
     * Static, so every instance shares the activity last passed to setActivity; loading before it
     * is set hands null to the ad.
     */
    private static Activity _activity =  null;

    public void setActivity(Activity activity) {
        _activity = activity;
    }

    private UnifiedVivoRewardVideoAd _rewardVideo =  null;
    String TAG = "reward_ads";
    /**
     * The listener's onAdReady sets this to true and its onAdClose sets it back to false; while it
     * is false, showRewardVideo does nothing.
     */
    boolean isReady = false;

    public void loadRewardVideo() {
        // Each call replaces the previous ad object. The listener gets this manager so it can
        // update isReady and trigger reloads.
        _rewardVideo = new UnifiedVivoRewardVideoAd(_activity, new AdParams.Builder("").build(), new RewardVideoListener(this));
        _rewardVideo.loadAd();
    }

    public void showRewardVideo() {
        if (isReady) {
            _rewardVideo.showAd(_activity);
        }
    }

    public static void onRewardVideoClose(){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onRewardVideoClose()");
            }
        });
    }

    public static void onRewardVideoCloseComplete(){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onRewardVideoCloseComplete()");
            }
        });
    }

    public static void onRewardVideoSuccess(){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onRewardVideoSuccess()");
            }
        });
    }
}
