/*
 * Robolectric tests for a call-rating dialog and a settings-password dialog. Each dialog is built
 * on a bare activity with results::add as its callback, so every value it reports lands in the
 * shared results list. Tests then check that list, the latest toast and whether the dialog still
 * shows. Time moves only when the main looper is idled, which reaches the ten-second timeout
 * without real waiting.
 */
package com.jaltatia.csdk.aaadev.vantage.clickt2call.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.jaltatia.csdk.aaadev.vantage.clickt2call.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * JUnit makes a new instance per test, so this list starts empty each time.
     */
    private final List<Object> results = new ArrayList<>();

    private <D extends Dialog> D show(D dialog) {
        dialog.show();
        // Runs tasks already due without advancing the clock, so later idle calls count seconds
        // from the moment the dialog is shown.
        idle(0);
        return dialog;
    }

    private DialogRateCall rate(float stars) {
        DialogRateCall dialog = show(new DialogRateCall(activity, results::add));
        ((RatingBar) dialog.findViewById(R.id.ratingBar_CallRate)).setRating(stars);
        return dialog;
    }

    private void assertToast(int text) {
        assertEquals(activity.getString(text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateCallHandsOnTheRatingAndCloses() {
        DialogRateCall dialog = rate(1);
        dialog.findViewById(R.id.btn_rate_exit).performClick();
        assertEquals(List.of(1f), results);
        assertToast(R.string.modalcallrate_rate_thank);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateCallWithoutAFullStarAsksAgainAndStaysOpen() {
        // Half a star is under one full star, so exit is refused.
        DialogRateCall dialog = rate(0.5f);
        dialog.findViewById(R.id.btn_rate_exit).performClick();
        assertToast(R.string.modalcallrate_rate_please);
        assertTrue(dialog.isShowing());

        // Clearing toasts proves the back press raised its own toast rather than the click's.
        ShadowToast.reset();
        // Back is handled on the up event after a tracked down, so both are sent.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertToast(R.string.modalcallrate_rate_please);
        assertTrue(dialog.isShowing());
        assertEquals(List.of(), results);
    }

    private DialogSettingsPass enter(String password) {
        DialogSettingsPass dialog = show(new DialogSettingsPass(activity, results::add));
        ((EditText) dialog.findViewById(R.id.et_settings_password)).setText(password);
        dialog.findViewById(R.id.btn_pass_continue).performClick();
        return dialog;
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void settingsPassReportsTheRightPasswordOnceAndCloses() {
        DialogSettingsPass dialog = enter("654321");
        // Idling past the timeout proves no extra false follows the true.
        idle(10);
        assertEquals(List.of(true), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsPassReportsAWrongPasswordAndCloses() {
        // A wrong password reports at once, with no idling.
        DialogSettingsPass dialog = enter("123456");
        assertEquals(List.of(false), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsPassLeftAloneReportsFalseAfterTenSeconds() {
        DialogSettingsPass dialog = show(new DialogSettingsPass(activity, results::add));
        // Nine seconds is just short of the timeout; one more reaches it.
        idle(9);
        assertTrue(dialog.isShowing());
        assertEquals(List.of(), results);
        idle(1);
        assertEquals(List.of(false), results);
        assertFalse(dialog.isShowing());
    }
}
