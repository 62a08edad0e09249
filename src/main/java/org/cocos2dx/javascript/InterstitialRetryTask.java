package org.cocos2dx.javascript;

import java.util.TimerTask;

/**
 * Timer task that starts the interstitial load again through initAd after a failure.
 */
class InterstitialRetryTask extends TimerTask {
    final InterstitialAdListener listener;
    InterstitialRetryTask(InterstitialAdListener _listener){
        listener = _listener;
    }
    @Override
    public void run() {
        listener.manager.initAd();
    }
}
