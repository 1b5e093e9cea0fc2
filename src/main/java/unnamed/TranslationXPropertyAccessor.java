package unnamed;

import android.view.View;

/**
 * Reads and writes pivotY on the object ViewPropertyAnimation.attach returns. target must be a
 * View, or the cast throws.
 */
final class TranslationXPropertyAccessor extends PropertyAccessor {

    TranslationXPropertyAccessor(String propertyName) {
        super(propertyName);
    }

    @Override
    public final Object getValue(Object target) {
        return ViewPropertyAnimation.attach((View) target).getPivotY();
    }

    @Override
    public final void setValue(Object target, float pivotY) {
        ViewPropertyAnimation.attach((View) target).setPivotY(pivotY);
    }

}
