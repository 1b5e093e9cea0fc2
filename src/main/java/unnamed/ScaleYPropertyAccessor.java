package unnamed;

import android.view.View;

/**
 * Reads and writes scaleY on the object ViewPropertyAnimation.attach returns. target must be
 * a View, or the cast throws.
 */
final class ScaleYPropertyAccessor extends PropertyAccessor {

    ScaleYPropertyAccessor(String propertyName) {
        super(propertyName);
    }

    @Override
    public final Object getValue(Object target) {
        return ViewPropertyAnimation.attach((View) target).getScaleY();
    }

    @Override
    public final void setValue(Object target, float scaleY) {
        ViewPropertyAnimation.attach((View) target).setScaleY(scaleY);
    }

}
