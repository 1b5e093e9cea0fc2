/*
 * Property accessor for translationX: reads and writes it on the wrapper
 * ViewPropertyAnimation.attach returns for the target, which must be a View or the cast throws.
 */
package unnamed;

import android.view.View;

final class TranslationXPropertyAccessor extends PropertyAccessor {

    TranslationXPropertyAccessor(String propertyName) {
        super(propertyName);
    }

    @Override
    public final Object getValue(Object target) {
        return ViewPropertyAnimation.attach((View) target).getTranslationX();
    }

    @Override
    public final void setValue(Object target, float translationX) {
        ViewPropertyAnimation.attach((View) target).setTranslationX(translationX);
    }

}
