/*
 * Rebuilds PatternView.Cell objects from a Parcel through the Cell parcel constructor, and creates
 * Cell-typed arrays of the requested size when unparceling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsator.call.record.PatternView;

public final class PatternViewCellCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new PatternView.Cell(in, (byte) 0);
    }

    @Override
    public Object[] newArray(int size) {
        return new PatternView.Cell[size];
    }
}
