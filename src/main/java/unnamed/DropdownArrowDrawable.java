package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.widget.TextView;

final class DropdownArrowDrawable extends ScaleDrawable {
    private final TextView textView;

    /**
     * The superclass always gets gravity CENTER and scale 1.0.
     */
    DropdownArrowDrawable(BlacklistSpinnerAdapter adapter, Drawable drawable, int gravity, float scaleWidth, float scaleHeight, TextView textView) {
        super(drawable, Gravity.CENTER, 1.0F, 1.0F);
        this.textView = textView;
    }

    // Stretch the arrow to the height of the text view it sits in
    public final int getIntrinsicHeight() {
        // Before layout getHeight() is 0, so the arrow's own height is used.
        return Math.max(super.getIntrinsicHeight(), textView.getHeight());
    }
}
