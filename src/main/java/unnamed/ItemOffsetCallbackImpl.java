/*
 * An ItemOffsetCallback that passes each applyOffset call straight to ItemOffsetHelper; outside
 * this class it can be built only through the byte constructor.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

final class ItemOffsetCallbackImpl implements ItemOffsetCallback
{
    private ItemOffsetCallbackImpl(){}

    ItemOffsetCallbackImpl(byte ignored)
    {
        this();
    }

    @Override
    public final void applyOffset(ViewGroup vg, View child, Rect outRect)
    {
        ItemOffsetHelper.applyOffset(vg, child, outRect);
    }
}
