/*
 * Drives the pattern lock under Robolectric. The settings screen opens PatternChangePassActivity
 * to create, change or remove a pattern, and PatternUnlockActivity checks a stored one. Strokes
 * are simulated as touch events over the 3x3 grid. Each test starts from the MainActivity lock
 * flags cleared in resetFlags and opens every screen through start, so destroyActivities can tear
 * them all down. Results are read back from RecorderPrefs and the static flags, and patterns are
 * compared as strings of cell indices: drawing cells 0, 1, 2, 5 must be stored as "0125".
 */
package com.alsator.call.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecorderPrefs;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {
    /**
     * Holds every controller built by start, so that each one can be taken through pause, stop and
     * destroy after the test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * The lock flags are static on MainActivity, so values left by one test would carry into the
     * next. Every test begins with no passcode requested, no relock pending and the app in the
     * foreground.
     */
    @Before
    public void resetFlags() {
        MainActivity.passcodeRequested = false;
        MainActivity.passcodeRelockPending = false;
        MainActivity.appForeground = true;
    }

    @After
    public void destroyActivities() {
        // PatternUnlockActivity counts live instances in a static field; a leftover one would
        // make the next test's lock screen finish itself.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup runs the activity from create through resume. The controller is recorded for teardown,
     * and the main looper is drained so work posted during those callbacks has run before the test
     * looks at the screen.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Opens the screen that a click on the Settings view with this id starts. */
    private PatternChangePassActivity fromSettings(int viewId) {
        SettingActivity settings = start(SettingActivity.class, null);
        settings.findViewById(viewId).performClick();
        // Robolectric records startActivity calls instead of launching anything. The test takes
        // the recorded intent and starts it itself, so the extras chosen by SettingActivity reach
        // the pattern screen unchanged.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PatternChangePassActivity.class.getName(), next.getComponent().getClassName());
        return start(PatternChangePassActivity.class, next);
    }

    /**
     * The "passcode_action_confirm" extra is the same action that the relock in
     * screenOnRelocksWhileTheChangeScreenIsInFront is expected to send.
     */
    private static Intent unlockIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), PatternUnlockActivity.class)
                .putExtra("action", "passcode_action_confirm");
    }

    /** Stores a pattern as PatternView writes it: cell indices (row * 3 + column) in order. */
    private static void storePattern(String pattern) {
        RecorderPrefs.setPassword(RuntimeEnvironment.getApplication(), pattern);
        // The enabled flag is set as well as the password because the settings toggle picks
        // between the create and remove flows by that flag (see
        // passcodeRowsStartPatternScreenWithTheirAction in SettingsTest).
        RecorderPrefs.setPassEnabled(RuntimeEnvironment.getApplication(), true);
    }

    /** Drags a finger over the given cells (row * 3 + column) of the activity's grid. */
    private static void draw(Activity activity, int... cells) {
        PatternView view = (PatternView) activity.findViewById(R.id.patternView);
        // Each cell is a third of the view's width, and the same side is used for y, which treats
        // the grid as square. Each touch lands at a cell's centre: cell 5 is column 5 % 3 = 2 and
        // row 5 / 3 = 1, so with a side of 100 the point is (250, 150).
        float side = view.getWidth() / 3f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // The first cell starts the gesture with ACTION_DOWN and every later cell extends it
            // with ACTION_MOVE. Event times rise by one millisecond per cell, so each event comes
            // after the previous one.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = (cells[i] % 3 + 0.5f) * side, y = (cells[i] / 3 + 0.5f) * side;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i, action, x, y, 0));
            // ACTION_UP is sent at the last cell's position to close the gesture before the test
            // presses OK or checks the result.
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private static void ok(PatternChangePassActivity activity) {
        activity.findViewById(R.id.pattern_ok).performClick();
    }

    private static String hint(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_pattern_state)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String storedPassword() {
        return RecorderPrefs.getPassword(RuntimeEnvironment.getApplication());
    }

    @Test
    public void settingAPatternStoresItOnceDrawnTwice() {
        // With no passcode enabled, this toggle opens the create flow.
        PatternChangePassActivity screen = fromSettings(R.id.toggle_pass_enable);
        draw(screen, 0, 1, 2, 5);
        ok(screen);
        // The first OK only moves the screen to its confirm step. Only a second drawing that
        // matches stores the pattern and finishes the screen.
        assertEquals(string(R.string.hint_confirm_pattern), hint(screen));
        draw(screen, 0, 1, 2, 5);
        ok(screen);

        assertTrue(screen.isFinishing());
        assertTrue(RecorderPrefs.isPassEnabled(screen));
        assertEquals("0125", storedPassword());
    }

    @Test
    public void settingAPatternRefusesAnEmptyOrDifferentSecondDrawing() {
        PatternChangePassActivity screen = fromSettings(R.id.toggle_pass_enable);
        // Pressing OK with nothing drawn only toasts and leaves the screen on its first step.
        ok(screen);
        assertEquals(string(R.string.set_pin_enterpassword_mess), ShadowToast.getTextOfLatestToast());

        draw(screen, 0, 4, 8);
        ok(screen);
        // A second drawing that differs from the first is refused: the hint shows not-match,
        // nothing is stored and the screen stays open. Drawing 0-4-8 again then completes the
        // flow, so the first drawing survives the mismatch.
        draw(screen, 2, 4, 6);
        ok(screen);
        assertEquals(string(R.string.unlock_pattern_hint_not_match), hint(screen));
        assertFalse(screen.isFinishing());
        assertFalse(RecorderPrefs.isPassEnabled(screen));

        draw(screen, 0, 4, 8);
        ok(screen);
        assertTrue(screen.isFinishing());
        assertEquals("048", storedPassword());
    }

    @Test
    public void theStoredPatternUnlocksAndClearsTheLockFlags() {
        storePattern("0125");
        // All three flags are put in their locked state so the test can see the unlock reset each
        // one. No OK press is needed, because the unlock screen checks the pattern when the stroke
        // ends.
        MainActivity.passcodeRequested = true;
        MainActivity.passcodeRelockPending = true;
        MainActivity.appForeground = false;
        PatternUnlockActivity lock = start(PatternUnlockActivity.class, unlockIntent());

        draw(lock, 0, 1, 2, 5);

        assertTrue(lock.isFinishing());
        assertFalse(MainActivity.passcodeRequested);
        assertFalse(MainActivity.passcodeRelockPending);
        assertTrue(MainActivity.appForeground);
    }

    @Test
    public void anotherPatternIsRefusedAndBackDoesNotLeave() {
        storePattern("0125");
        PatternUnlockActivity lock = start(PatternUnlockActivity.class, unlockIntent());

        // A wrong stroke shows the not-match hint and clears the drawing, leaving an empty pattern
        // string. The back press is then swallowed, so the lock cannot be left without the right
        // pattern.
        draw(lock, 0, 3, 6);

        assertEquals(string(R.string.unlock_pattern_hint_not_match), hint(lock));
        assertEquals("", PatternUnlockActivity.getPatternView(lock).getPatternString());
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
    }

    @Test
    public void changingThePatternAsksForTheCurrentOneFirst() {
        storePattern("0125");
        // With a pattern stored, the change row first asks for the current pattern. A wrong one
        // gets not-match, and the right one turns the OK button's text into Next. The new pattern
        // must then be drawn twice, as in the create flow.
        PatternChangePassActivity screen = fromSettings(R.id.layout_change_password);
        draw(screen, 0, 3, 6);
        ok(screen);
        assertEquals(string(R.string.unlock_pattern_hint_not_match), hint(screen));

        draw(screen, 0, 1, 2, 5);
        ok(screen);
        assertEquals(string(R.string.set_pin_btn_next), ((Button) screen.findViewById(R.id.pattern_ok)).getText().toString());
        draw(screen, 6, 7, 8);
        ok(screen);
        draw(screen, 6, 7, 8);
        ok(screen);

        assertTrue(screen.isFinishing());
        assertEquals("678", storedPassword());
    }

    @Test
    public void removingThePatternTakesTheCurrentOne() {
        storePattern("0125");
        // With a pattern enabled, the same toggle removes it after one correct drawing, leaving
        // RecorderPrefs.NULL_PASSWORD as the stored value.
        PatternChangePassActivity screen = fromSettings(R.id.toggle_pass_enable);
        draw(screen, 0, 1, 2, 5);
        ok(screen);

        assertTrue(screen.isFinishing());
        assertFalse(RecorderPrefs.isPassEnabled(screen));
        assertEquals(RecorderPrefs.NULL_PASSWORD, storedPassword());
    }

    @Test
    public void screenOnRelocksWhileTheChangeScreenIsInFront() {
        storePattern("0125");
        // The change screen is started directly with the change action, without going through
        // settings.
        PatternChangePassActivity screen = start(PatternChangePassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatternChangePassActivity.class)
                        .putExtra("action", "passcode_action_change"));

        // A screen-on broadcast while this screen is in front must start the unlock screen in
        // confirm mode and clear the pending relock flag. Idling the looper delivers the broadcast
        // before the checks run.
        screen.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PatternUnlockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("passcode_action_confirm", next.getStringExtra("action"));
        assertFalse(MainActivity.passcodeRelockPending);
    }
}
