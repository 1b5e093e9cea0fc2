package unnamed;

import android.util.Log;

import com.alsator.call.record.PatternChangePassActivity;

/**
 * Only logs the pattern events of the change screen: its OK button reads and checks the drawn
 * pattern, so nothing here clears or consumes it.
 */
public final class PatternChangeListener implements PatternViewListener {

    // VARIABLES
    private PatternChangePassActivity activity;

    private PatternChangeListener(PatternChangePassActivity activity){
        this.activity = activity;
    }

    /**
     * The byte argument is unused; it only tells this constructor apart from the private one.
     */
    public PatternChangeListener(PatternChangePassActivity activity, byte unused){
        this(activity);
    }

    @Override
    public void onPatternCellAdded() {
        Log.d("onPatternCellAdded", "1");
    }

    @Override
    public void onPatternCleared() {
        Log.d("onPatternCleared", "2");
    }

    @Override
    public void onPatternDetected() {
        Log.d("onPatternDetected", "3 : " + PatternChangePassActivity.getPatternView(activity).getPatternString());
    }

    @Override
    public void onPatternStart() {
        Log.d("onPatternStart", "4");
    }
}
