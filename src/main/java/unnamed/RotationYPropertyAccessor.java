/*
 * Property accessor for rotationY: reads and writes it on the wrapper ViewPropertyAnimation.attach
 * returns for the target, which must be a View or the cast throws.
 */
package unnamed;

import android.view.View;

final class RotationYPropertyAccessor extends PropertyAccessor {

    RotationYPropertyAccessor(String propertyName) {
        super(propertyName);
    }

    @Override
    public final Object getValue(Object target) {
        return ViewPropertyAnimation.attach((View) target).getRotationY();
    }

    @Override
    public final void setValue(Object target, float rotationY) {
        ViewPropertyAnimation.attach((View) target).setRotationY(rotationY);
    }

}
