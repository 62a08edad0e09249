package org.cocos2dx.javascript;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task that asks the owning banner manager to load again after a failure, then ends its timer.
 */
class BannerRetryTask extends TimerTask {
    final BannerAdListener listener;
    final Timer timer;
    BannerRetryTask(BannerAdListener _listener, Timer _timer){
        listener = _listener;
        timer = _timer;
    }
    @Override
    public void run() {
        listener.manager.refreshBanner();
        timer.cancel();
    }
}
