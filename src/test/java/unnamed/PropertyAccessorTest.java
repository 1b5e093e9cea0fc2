/*
 * Checks that each PropertyAccessor writes and reads the view property its class is named for.
 * check sets 0.5 through the accessor, reads it back through ViewPropertyAnimation and through the
 * accessor itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class PropertyAccessorTest {

    @Test
    public void eachAccessorAnimatesThePropertyItIsNamedFor() {
        check(new AlphaPropertyAccessor("alpha"), ViewPropertyAnimation::getAlpha);
        // The "rotation" accessor maps to the Z rotation.
        check(new RotationPropertyAccessor("rotation"), ViewPropertyAnimation::getRotationZ);
        check(new RotationXPropertyAccessor("rotationX"), ViewPropertyAnimation::getRotationX);
        check(new RotationYPropertyAccessor("rotationY"), ViewPropertyAnimation::getRotationY);
        check(new ScaleXPropertyAccessor("scaleX"), ViewPropertyAnimation::getScaleX);
        check(new ScaleYPropertyAccessor("scaleY"), ViewPropertyAnimation::getScaleY);
        check(new TranslationXPropertyAccessor("translationX"), ViewPropertyAnimation::getTranslationX);
        check(new TranslationYPropertyAccessor("translationY"), ViewPropertyAnimation::getTranslationY);
    }

    private static void check(PropertyAccessor accessor, Function<ViewPropertyAnimation, Float> property) {
        // A fresh view for each accessor, so a value set by an earlier check cannot make a later
        // one pass.
        View view = new View(RuntimeEnvironment.getApplication());
        // 0.5 differs from every default (1 for alpha and scale, 0 for rotation and translation),
        // so an accessor that does nothing fails.
        accessor.setValue(view, 0.5f);
        assertEquals(0.5f, property.apply(ViewPropertyAnimation.attach(view)), 0f);
        // The accessor's getValue result is cast to Float; a delta of 0 demands an exact match.
        assertEquals(0.5f, (Float) accessor.getValue(view), 0f);
    }
}
