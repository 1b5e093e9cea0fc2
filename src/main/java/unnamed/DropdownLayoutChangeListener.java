package unnamed;

import android.graphics.drawable.ScaleDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * When the spinner label's height changes, sets the arrow again so its bounds follow the new
 * height (DropdownArrowDrawable.getIntrinsicHeight reads it).
 */
final class DropdownLayoutChangeListener implements View.OnLayoutChangeListener {
    private final TextView label;
    private final ScaleDrawable arrow;

    DropdownLayoutChangeListener(BlacklistSpinnerAdapter adapter, TextView label, ScaleDrawable arrow) {
        this.label = label;
        this.arrow = arrow;
    }

    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - top != oldBottom - oldTop) {
            label.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        }
    }
}
