/*
 * Grows a view from zero height toward a target height and then lets it size itself to its
 * content.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

final class ExpandAnimation extends Animation {
    private final View view;

    private final int targetHeight;

    ExpandAnimation(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: a target of 200 at time 0.5 gives 100 pixels. The last frame uses WRAP_CONTENT
        // rather than the target, so the final height follows the content.
        int newHeight = (interpolatedTime == 1 ? RelativeLayout.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime));
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
