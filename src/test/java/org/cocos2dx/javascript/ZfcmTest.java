/*
 * Exercises the three anti-addiction views through ADManager: the sum view, the parents' panel
 * with its draggable knobs, and the rest countdown. Helpers read the shown sum and type its
 * digits, find the title of the last view added, and touch the centre of a view. Timing tests
 * shift the saved times in the "data" preferences into the past so that play or rest is over, then
 * wait in real time for the views to react.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigruby.VintageCarCleanUpCare.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The anti-addiction views, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ZfcmTest {

    private static final int[] DIGITS = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};

    private static String answer(Activity activity) {
        // The sum reads as "a+b="; "12+7=", for example, gives the terms 12 and 7 and the answer
        // "19".
        String[] terms = ((TextView) activity.findViewById(R.id.textView8)).getText().toString().replace("=", "").split("\\+");
        return String.valueOf(Integer.parseInt(terms[0]) + Integer.parseInt(terms[1]));
    }

    private static void type(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            activity.findViewById(DIGITS[digit - '0']).performClick();
        }
    }

    /** The title of the view shown last. */
    private static String title(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child of the content view is the most recently added view, and its first child
        // is taken as the title text.
        ViewGroup shown = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return ((TextView) shown.getChildAt(0)).getText().toString();
    }

    private static void touch(Activity activity, int action, View at) {
        int[] location = new int[2];
        at.getLocationOnScreen(location);
        // Touches the centre of the view in screen coordinates through the decor view, so the
        // whole hierarchy sees the event.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                location[0] + at.getWidth() / 2f, location[1] + at.getHeight() / 2f, 0));
    }

    @Test
    public void theRightSumOpensTheParentsPanel() throws Exception {
        AppActivity activity = Game.start();
        ADManager.ShowZfcmJiSuan();
        type(activity, answer(activity));
        // The right sum replaces the sum view with the parents' panel, found by its progress bar.
        Game.waitFor(() -> activity.findViewById(R.id.progressBar1) != null, 2000);
        assertNull(activity.findViewById(R.id.textView8));
    }

    @Test
    public void aLeadingZeroOrAWrongSumShowsTheRedMarkThenANewSum() throws Exception {
        AppActivity activity = Game.start();
        ADManager.ShowZfcmJiSuan();
        View mark = activity.findViewById(R.id.imageView10);
        TextView typed = activity.findViewById(R.id.textView9);
        assertEquals(0f, mark.getAlpha(), 0);

        // A leading zero is rejected at once: the red mark shows, and the typed text is cleared
        // before the 5 is reached.
        type(activity, "05");
        assertEquals(1f, mark.getAlpha(), 0);
        assertEquals("", typed.getText().toString());
        Game.waitFor(() -> mark.getAlpha() == 0f, 2000);

        String wrong = String.valueOf(Integer.parseInt(answer(activity)) + 1);
        type(activity, wrong.substring(0, 1));
        assertEquals(wrong.substring(0, 1), typed.getText().toString());
        activity.findViewById(R.id.button11).performClick();
        assertEquals("", typed.getText().toString());
        type(activity, wrong);
        assertEquals(1f, mark.getAlpha(), 0);
        Game.waitFor(() -> mark.getAlpha() == 0f, 2000);
        assertNull(activity.findViewById(R.id.progressBar1));

        activity.findViewById(R.id.button).performClick();
        assertNull(activity.findViewById(R.id.textView8));
    }

    @Test
    public void theParentsPanelSavesTheDraggedLengthAndOkStartsPlay() {
        AppActivity activity = Game.start();
        ADManager.ShowZfcmJiaZhang();
        Game.idle(0);
        ZfcmJiaZhangView panel = ADManager._zfcmjiazhang;
        // Showing the panel clears the play start that was saved at start-up.
        assertEquals("", panel.save_get("saveGameTime"));
        View knob = activity.findViewById(R.id.imageView1);
        View slot = activity.findViewById(R.id.imageView14);

        touch(activity, MotionEvent.ACTION_DOWN, knob);
        touch(activity, MotionEvent.ACTION_MOVE, slot);
        // Dragging knob imageView1 onto slot imageView14 snaps it there, saves "gameIndex" 3 and
        // sets the bar to 75.
        assertEquals(slot.getTranslationX(), knob.getTranslationX(), 0);
        assertEquals("3", panel.save_get("gameIndex"));
        assertEquals(75, ((ProgressBar) activity.findViewById(R.id.progressBar1)).getProgress());

        activity.findViewById(R.id.button).performClick();
        assertNull(activity.findViewById(R.id.progressBar1));
        assertFalse(panel.save_get("saveGameTime").isEmpty());
        // OK saves a new play start and applies the chosen index to _gameIndex.
        assertEquals(3, panel._gameIndex);
    }

    @Test
    public void aDraggedKnobSnapsToTheLastSlotLeftOfTheTouch() {
        AppActivity activity = Game.start();
        ADManager.ShowZfcmJiaZhang();
        Game.idle(0);
        ZfcmJiaZhangView panel = ADManager._zfcmjiazhang;
        View knob = activity.findViewById(R.id.imageView0);
        View slot = activity.findViewById(R.id.imageView23);

        // Setting draggedKnob directly and calling Touch_Move skips the down event.
        panel.draggedKnob = 2;
        // A touch just left of the slot's x still snaps the knob to that slot, saved as
        // "xiuxiIndex" 2.
        panel.Touch_Move(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, slot.getX() - 9, 0, 0));
        assertEquals(slot.getTranslationX(), knob.getTranslationX(), 0);
        assertEquals("2", panel.save_get("xiuxiIndex"));

        // A touch left of every slot snaps to the first one: index 0, with no translation.
        panel.Touch_Move(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -50, 0, 0));
        assertEquals(0f, knob.getTranslationX(), 0);
        assertEquals("0", panel.save_get("xiuxiIndex"));
    }

    @Test
    public void playOverShowsTheRestCountdownAndRestOverPlaysAgain() throws Exception {
        AppActivity activity = Game.start();
        ZfcmJiaZhangView panel = ADManager._zfcmjiazhang;
        // Backdating the play start by gameTimes[0] seconds ends play, so the rest countdown
        // should appear.
        panel.save_set("saveGameTime", String.valueOf(System.currentTimeMillis() - panel.gameTimes[0] * 1000L));
        Game.waitFor(() -> activity.findViewById(R.id.textView9) != null, 3000);
        TextView countdown = activity.findViewById(R.id.textView9);
        // Once its first tick has run, the countdown shows mm:ss and the play start is cleared.
        Game.waitFor(() -> countdown.getText().toString().matches("\\d\\d:\\d\\d"), 3000);
        assertEquals("", panel.save_get("saveGameTime"));

        // Backdating the rest start by xiuxiTimes[0] seconds ends the rest: the countdown goes and
        // a new play start is saved.
        panel.save_set("saveXiuXiTime", String.valueOf(System.currentTimeMillis() - panel.xiuxiTimes[0] * 1000L));
        Game.waitFor(() -> activity.findViewById(R.id.textView9) == null, 3000);
        assertEquals("", panel.save_get("saveXiuXiTime"));
        assertFalse(panel.save_get("saveGameTime").isEmpty());
    }

    @Test
    public void aRestartKeepsARunningRestAndEndsAFinishedOne() {
        SharedPreferences data = RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
        // Writes straight to the "data" preferences that the views read, then starts the game as a
        // new process would.
        data.edit().putString("saveGameTime", "")
                .putString("saveXiuXiTime", String.valueOf(System.currentTimeMillis() - 60_000)).commit();
        // A rest begun one minute ago is still running, so start shows the countdown again.
        assertNotNull(Game.start().findViewById(R.id.textView9));

        data.edit().putString("saveXiuXiTime", String.valueOf(System.currentTimeMillis() - 5 * 60_000)).commit();
        // A rest begun five minutes ago has ended: no countdown, the rest start is cleared and a
        // play start is saved.
        assertNull(Game.start().findViewById(R.id.textView9));
        assertEquals("", data.getString("saveXiuXiTime", null));
        assertFalse(data.getString("saveGameTime", "").isEmpty());
    }

    @Test
    public void theRestCountdownIsMinutesAndSeconds() {
        AppActivity activity = Game.start();
        ADManager.ShowZfcmXiuXi();
        ZfcmJiaZhangView panel = ADManager._zfcmjiazhang;
        TextView countdown = activity.findViewById(R.id.textView9);
        panel._xiuxiIndex = 1;
        // daojishi takes elapsed seconds and shows the time left as mm:ss; with _xiuxiIndex 1, 125
        // s gone leaves 07:55, so that rest lasts 600 s, and with index 4 and nothing gone the
        // full 30:00 shows.
        panel.daojishi(125);
        assertEquals("07:55", countdown.getText().toString());
        panel._xiuxiIndex = 4;
        panel.daojishi(0);
        assertEquals("30:00", countdown.getText().toString());
    }

    @Test
    public void theViewsInflateTheLayoutsOfTheLanguage() {
        AppActivity activity = Game.start();
        // ChangeLanguage_en switches the layouts the views inflate, so each title is English until
        // ChangeLanguage_cn.
        ADManager.ChangeLanguage_en();
        ADManager.ShowZfcmJiSuan();
        assertEquals("Parents: solve the sum", title(activity));
        ADManager.ShowZfcmXiuXi();
        assertEquals("Time for a rest", title(activity));
        ADManager.ShowZfcmJiaZhang();
        assertEquals("Parents' settings", title(activity));

        ADManager.HideZfcmXiuXi();
        ADManager.HideZfcmJiSuan();
        ADManager.ChangeLanguage_cn();
        ADManager.ShowZfcmJiSuan();
        assertEquals("请家长算一算", title(activity));
    }
}
