/*
 * Property accessor for rotationX: reads and writes it on the wrapper ViewPropertyAnimation.attach
 * returns for the target, which must be a View or the cast throws.
 */
package unnamed;

import android.view.View;

final class RotationXPropertyAccessor extends PropertyAccessor {

    RotationXPropertyAccessor(String propertyName) {
        super(propertyName);
    }

    @Override
    public final Object getValue(Object target) {
        return ViewPropertyAnimation.attach((View) target).getRotationX();
    }

    @Override
    public final void setValue(Object target, float rotationX) {
        ViewPropertyAnimation.attach((View) target).setRotationX(rotationX);
    }

}
