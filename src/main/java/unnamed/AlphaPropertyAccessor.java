package unnamed;

import android.view.View;

/**
 * Reads and writes alpha on the object ViewPropertyAnimation.attach returns. target must be a
 * View, or the cast throws.
 */
final class AlphaPropertyAccessor extends PropertyAccessor {

    AlphaPropertyAccessor(String propertyName) {
        super(propertyName);
    }

    @Override
    public final Object getValue(Object target) {
        return ViewPropertyAnimation.attach((View) target).getAlpha();
    }

    @Override
    public final void setValue(Object target, float alpha) {
        ViewPropertyAnimation.attach((View) target).setAlpha(alpha);
    }

}
