// Stand-in for the vivo ad SDK: no registry serves it and the ad service is not rebuilt here.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    private static VivoAdError loadError = null;

    public static VivoAdManager getInstance() {
        return instance;
    }

    /** Reports success on the main thread. */
    public void init(Application application, VAdConfig config, final VInitCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.suceess();
            }
        });
    }

    /** Set by a test's own call only: while it is not null, every load fails with it. */
    public static void setLoadError(VivoAdError error) {
        loadError = error;
    }

    public static VivoAdError getLoadError() {
        return loadError;
    }

    /** The SDK answers on the main thread, whatever thread asked. */
    public static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
