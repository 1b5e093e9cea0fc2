/*
 * Property accessor for scaleX: reads and writes it on the wrapper ViewPropertyAnimation.attach
 * returns for the target, which must be a View or the cast throws.
 */
package unnamed;

import android.view.View;

final class ScaleXPropertyAccessor extends PropertyAccessor {

    ScaleXPropertyAccessor(String propertyName) {
        super(propertyName);
    }

    @Override
    public final Object getValue(Object target) {
        return ViewPropertyAnimation.attach((View) target).getScaleX();
    }

    @Override
    public final void setValue(Object target, float scaleX) {
        ViewPropertyAnimation.attach((View) target).setScaleX(scaleX);
    }

}
