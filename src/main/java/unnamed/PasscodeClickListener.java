/*
 * Handles the button on the pattern screen as a state machine keyed by the activity's action
 * string. Creating a pattern takes two presses. The first stores the drawn pattern as pending and
 * switches the action to confirm. The second compares a fresh drawing with the pending one and, on
 * a match, saves it, turns protection on and finishes with RESULT_OK. Change first requires the
 * stored pattern to be redrawn and then restarts the create flow. Destroy requires the same check
 * and then resets the passcode settings. All state lives in the activity and is read and written
 * through its static accessors.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alsator.call.record.PatternChangePassActivity;
import com.alsator.call.record.R.string;

public final class PasscodeClickListener implements View.OnClickListener {
    private PatternChangePassActivity activity;

    public PasscodeClickListener(PatternChangePassActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Log.d("checkaction", PatternChangePassActivity.getAction(this.activity));
        if (PatternChangePassActivity.getAction(this.activity).equals("passcode_action_create_new")) {
            // The drawing is kept as pending before it is checked, so an empty drawing leaves an
            // empty pending value and the action stays create.
            PatternChangePassActivity.setPendingPattern(this.activity, PatternChangePassActivity.getPatternView(this.activity).getPatternString());
            if (PatternChangePassActivity.getPendingPattern(this.activity).length() > 0) {
                PatternChangePassActivity.getOkButton(this.activity).setText(android.R.string.ok);
                PatternChangePassActivity.getStateText(this.activity).setText(string.hint_confirm_pattern);
                PatternChangePassActivity.getPatternView(this.activity).clearPattern();
                // The next press takes the confirm branch below.
                PatternChangePassActivity.setAction(this.activity, "passcode_action_confirm");
            } else {
                Log.d("validatePIN", "" + false);
                PatternChangePassActivity.getPatternView(this.activity).clearPattern();
                Toast.makeText(this.activity, this.activity.getResources().getString(string.set_pin_enterpassword_mess), Toast.LENGTH_SHORT).show();
            }
        } else if (PatternChangePassActivity.getAction(this.activity).equals("passcode_action_confirm")) {
            PatternChangePassActivity.getOkButton(this.activity).setText(android.R.string.ok);
            PatternChangePassActivity.setNewPattern(this.activity, PatternChangePassActivity.getPatternView(this.activity).getPatternString());
            // On a mismatch nothing is saved and the action stays confirm, so the user can try the
            // confirmation again.
            if (PatternChangePassActivity.verifyPattern(this.activity, PatternChangePassActivity.getPendingPattern(this.activity), PatternChangePassActivity.getNewPattern(this.activity))) {
                Intent result = new Intent();
                this.activity.setResult(Activity.RESULT_OK, result);
                // On this path the password is written before protection is enabled, so protection
                // is turned on only after a pattern has been saved.
                RecorderPrefs.setPassword(this.activity, PatternChangePassActivity.getNewPattern(this.activity));
                RecorderPrefs.setPassEnabled(this.activity, true);
                this.activity.finish();
            } else {
                Log.d("validatePIN", "" + false);
            }

            // Runs on both outcomes. After a match it only clears the view of the screen that is
            // closing.
            PatternChangePassActivity.getPatternView(this.activity).clearPattern();
        } else if (PatternChangePassActivity.getAction(this.activity).equals("passcode_action_change")) {
            PatternChangePassActivity.setConfirmPattern(this.activity, PatternChangePassActivity.getPatternView(this.activity).getPatternString());
            // The stored pattern must be redrawn before a new one can be set; a failed check only
            // clears the drawing and keeps the action at change.
            if (PatternChangePassActivity.verifyPatternRetry(this.activity, PatternChangePassActivity.getConfirmPattern(this.activity), PatternChangePassActivity.getStoredPattern(this.activity))) {
                PatternChangePassActivity.setAction(this.activity, "passcode_action_create_new");
                PatternChangePassActivity.getPatternView(this.activity).clearPattern();
                // The button reads Next and the hint asks for a new pattern, the same state in
                // which the create flow expects its first press.
                PatternChangePassActivity.getOkButton(this.activity).setText(string.set_pin_btn_next);
                PatternChangePassActivity.getStateText(this.activity).setText(string.new_pattern_hint);
            } else {
                PatternChangePassActivity.getPatternView(this.activity).clearPattern();
            }
        } else if (PatternChangePassActivity.getAction(this.activity).equals("passcode_action_destroy")) {
            PatternChangePassActivity.setConfirmPattern(this.activity, PatternChangePassActivity.getPatternView(this.activity).getPatternString());
            if (PatternChangePassActivity.verifyPatternRetry(this.activity, PatternChangePassActivity.getConfirmPattern(this.activity), PatternChangePassActivity.getStoredPattern(this.activity))) {
                // Only a correct redraw of the stored pattern removes protection; otherwise the
                // screen stays open with the drawing cleared.
                PatternChangePassActivity.resetPasscodeSettings(this.activity);
                this.activity.finish();
            } else {
                PatternChangePassActivity.getPatternView(this.activity).clearPattern();
            }
        } else {
            Log.d("SetPINActivity", "unknown action");
        }

    }
}
