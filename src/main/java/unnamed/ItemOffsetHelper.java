package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

final class ItemOffsetHelper {
    /**
     * Maps rect from the child's coordinates into the parent's.
     */
    static void applyOffset(ViewGroup parent, View child, Rect rect) {
        parent.offsetDescendantRectToMyCoords(child, rect);
    }
}
