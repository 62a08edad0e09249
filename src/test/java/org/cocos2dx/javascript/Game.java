package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Test helper: starts the game as Android does, lets time pass, reads what the script was told. */
final class Game {

    /** A new process: ADManager's Zfcm views are made anew for the new activity. */
    static AppActivity start() {
        // Without this, views tied to an earlier test's activity would stay in these statics.
        ADManager._zfcmjisuan = null;
        ADManager._zfcmxiuxi = null;
        ADManager._zfcmjiazhang = null;
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Runs the main thread's work for the given span of its clock. */
    static void idle(long millis) {
        // idleFor moves the paused main looper's clock, so delayed work due within the span runs;
        // 0 runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the condition holds, while timer threads run in real time. */
    static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            // The condition is tried before each check of the clock. The span is wall-clock time,
            // since Timer threads run in real time.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle(0);
        }
    }

    /** The script lines told so far, in order. */
    static List<String> script() {
        List<String> lines = new ArrayList<>();
        // Script lines are whatever the bridge logs under its TAG.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }
}
