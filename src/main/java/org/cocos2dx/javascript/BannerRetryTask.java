package org.cocos2dx.javascript;

import java.util.TimerTask;

/**
 * Timer task that asks the owning banner manager to load again after a failure.
 */
class BannerRetryTask extends TimerTask {
    final BannerAdListener listener;
    BannerRetryTask(BannerAdListener _listener){
        listener = _listener;
    }
    @Override
    public void run() {
        listener.manager.refreshBanner();
    }
}
