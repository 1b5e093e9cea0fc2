/*
 * Property accessor for rotation: reads and writes rotationZ on the wrapper
 * ViewPropertyAnimation.attach returns for the target, which must be a View or the cast throws.
 */
package unnamed;

import android.view.View;

final class RotationPropertyAccessor extends PropertyAccessor {

    RotationPropertyAccessor(String propertyName) {
        super(propertyName);
    }

    @Override
    public final Object getValue(Object target) {
        return ViewPropertyAnimation.attach((View) target).getRotationZ();
    }

    @Override
    public final void setValue(Object target, float rotationZ) {
        ViewPropertyAnimation.attach((View) target).setRotationZ(rotationZ);
    }

}
