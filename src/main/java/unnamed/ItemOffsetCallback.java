/*
 * Callback whose signature matches ItemOffsetHelper.applyOffset: it adjusts a rect for a child
 * within a parent.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

interface ItemOffsetCallback {
    void applyOffset(ViewGroup parent, View child, Rect rect);
}
