/*
 * Property accessor for translationY: reads and writes it on the wrapper
 * ViewPropertyAnimation.attach returns for the target, which must be a View or the cast throws.
 */
package unnamed;

import android.view.View;

final class TranslationYPropertyAccessor extends PropertyAccessor {

    TranslationYPropertyAccessor(String propertyName) {
        super(propertyName);
    }

    @Override
    public final Object getValue(Object target) {
        return ViewPropertyAnimation.attach((View) target).getTranslationY();
    }

    @Override
    public final void setValue(Object target, float translationY) {
        ViewPropertyAnimation.attach((View) target).setTranslationY(translationY);
    }

}
