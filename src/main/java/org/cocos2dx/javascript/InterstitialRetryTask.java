package org.cocos2dx.javascript;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task that starts the interstitial load again through initAd after a failure, then ends its timer.
 */
class InterstitialRetryTask extends TimerTask {
    final InterstitialAdListener listener;
    final Timer timer;
    InterstitialRetryTask(InterstitialAdListener _listener, Timer _timer){
        listener = _listener;
        timer = _timer;
    }
    @Override
    public void run() {
        listener.manager.initAd();
        timer.cancel();
    }
}
