package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README), not a test: Android launches AppActivity under Robolectric, the host
 * here; then, doing the engine's part, it calls the ADManager statics given in -Dcalls in order, as
 * the game's scripts do, e.g. -Dcalls="onAllInit,showBanner,showIcon 100 200". After each call the
 * main thread, its clock and the timer threads run for three seconds, and an activity that the game
 * starts is launched. It prints the log and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartGame {

    /**
     * Activities on screen, newest on top; the top one is drawn at the end.
     */
    private final Deque<Activity> shown = new ArrayDeque<>();
    private AlertDialog dialog;

    @Test
    public void start() throws Exception {
        // Logs go to standard output, so the run prints them.
        ShadowLog.stream = System.out;
        shown.push(Robolectric.buildActivity(AppActivity.class).setup().get());
        run();
        for (String call : System.getProperty("calls", "").split(",")) {
            String[] words = call.trim().split("\\s+");
            // An empty calls property splits into one empty word. Skipping it means no calls runs
            // nothing but the start.
            if (words[0].isEmpty()) {
                continue;
            }
            // Matched on name and argument count only. With two overloads of the same count,
            // whichever getMethods lists first wins.
            Method method = find(words[0], words.length - 1);
            Object[] arguments = new Object[words.length - 1];
            for (int i = 0; i < arguments.length; i++) {
                // int parameters are parsed: "showIcon 100 200" passes 100 and 200. A word that is
                // not a number throws. Other types get the word as a String.
                arguments[i] = method.getParameterTypes()[i] == int.class ? (Object) Integer.valueOf(words[i + 1]) : words[i + 1];
            }
            System.out.println("> ADManager." + call.trim());
            // The methods are static, so there is no receiver.
            Object answer = method.invoke(null, arguments);
            if (answer != null) {
                System.out.println("< " + answer);
            }
            run();
        }

        View screen = shown.peek().getWindow().getDecorView();
        // 1080 by 1920 is the configured w360dp-h640dp at xxhdpi, three pixels per dp: 360×3 and
        // 640×3.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen of " + shown.peek().getClass().getSimpleName() + " written to target/screen.png");
    }

    /**
     * Throws when nothing matches, so a mistyped call stops the run.
     */
    private static Method find(String name, int argumentCount) {
        for (Method method : ADManager.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argumentCount) {
                return method;
            }
        }
        throw new IllegalArgumentException("no ADManager." + name + " with " + argumentCount + " arguments");
    }

    /** Three seconds of the game; an activity it starts is launched, one that finishes is left. */
    private void run() throws Exception {
        // 30 rounds of 100 ms make 3 s. The sleep lets Timer threads run in real time while
        // idleFor moves the main clock by the same amount.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                System.out.println("started: " + started.toUri(0));
                // Only intents that name a component are launched. Implicit ones, such as a URL to
                // view, are only printed.
                if (started.getComponent() != null) {
                    Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                    shown.push(Robolectric.buildActivity(type, started).setup().get());
                }
            }
            while (shown.peek().isFinishing()) {
                shown.pop();
            }
            // Prints each new dialog once.
            if (ShadowAlertDialog.getLatestAlertDialog() != dialog) {
                dialog = ShadowAlertDialog.getLatestAlertDialog();
                System.out.println("dialog: " + shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
            }
        }
    }
}
