/*
 * Shrinks a view linearly from a given height to nothing and then hides it.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {
    private final View view;

    private final int mTargetHeight;

    CollapseAnimation(View view, int targetHeight) {
        this.view = view;
        mTargetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At the final frame the view is set to GONE instead of height 0, so it leaves the layout
        // entirely and its layout height stays at the last value set.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            // Example: a target of 200 at time 0.25 gives 200 - 50 = 150 pixels.
            view.getLayoutParams().height = mTargetHeight - (int) (mTargetHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
