// Stand-in for the vivo ad SDK: no registry serves it and the ad service is not rebuilt here.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.function.Consumer;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    private static VivoAdError loadError = null;

    public static VivoAdManager getInstance() {
        return instance;
    }

    /** Reports success on the main thread. */
    public void init(Application application, VAdConfig config, final VInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::suceess);
    }

    /** Set by a test's own call only: while it is not null, every load fails with it. */
    public static void setLoadError(VivoAdError error) {
        loadError = error;
    }

    /** Answers a load on the main thread, whatever thread asked: with the error a test has set, or ready. */
    public static void answerLoad(final Consumer<VivoAdError> failed, final Runnable ready) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadError != null) {
                failed.accept(loadError);
            } else {
                ready.run();
            }
        });
    }
}
