/*
 * Receives pattern view events for the unlock screen. Only a completed pattern acts: its string is
 * read from the activity's pattern view and passed to PatternUnlockActivity.checkPattern. The
 * start, cell-added and cleared events only write debug logs.
 */
package unnamed;

import android.util.Log;

import com.alsator.call.record.PatternUnlockActivity;

public final class PatternUnlockListener implements PatternViewListener {

    // VARIABLES
    private PatternUnlockActivity activity;

    private PatternUnlockListener(PatternUnlockActivity activity){
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this public constructor only delegates to the private one.
     */
    public PatternUnlockListener(PatternUnlockActivity activity, byte unused){
        this(activity);
    }


    @Override
    public void onPatternCellAdded() {
        Log.d("onPatternCellAdded","1");
    }

    @Override
    public void onPatternCleared() {
        Log.d("onPatternCleared","2");

    }

    @Override
    public void onPatternDetected() {
        Log.d("onPatternDetected","3 : "+PatternUnlockActivity.getPatternView(activity).getPatternString());

        PatternUnlockActivity.checkPattern(activity, PatternUnlockActivity.getPatternView(activity).getPatternString());

    }

    @Override
    public void onPatternStart() {
        Log.d("onPatternStart","4");

    }
}
