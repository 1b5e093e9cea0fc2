/*
 * Clears the pattern on the given PatternView each time it is run, on whatever thread runs it.
 */
package unnamed;

import com.alsator.call.record.PatternView;

public final class PatternViewClearTask implements Runnable {

    // VARIABLES
    private PatternView view;



    public PatternViewClearTask(PatternView patternView){
        view = patternView;
    }

    @Override
    public void run() {
        view.clearPattern();
    }
}
