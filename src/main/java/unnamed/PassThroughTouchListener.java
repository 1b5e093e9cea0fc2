/*
 * Observes touches without consuming them: returning false lets the view's own touch handling run,
 * and the activity argument is not stored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.alsator.call.record.MainActivity;

public final class PassThroughTouchListener implements View.OnTouchListener {

    public PassThroughTouchListener(MainActivity activity){
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
