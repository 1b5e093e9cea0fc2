/*
 * Restores PatternView.SavedState objects from a Parcel through the SavedState parcel constructor,
 * and creates SavedState-typed arrays of the requested size when unparceling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsator.call.record.PatternView;

public final class PatternViewSavedStateCreator implements Parcelable.Creator{
    @Override
    public Object createFromParcel(Parcel in) {
        return new PatternView.SavedState(in, (byte) 0);
    }

    @Override
    public Object[] newArray(int size) {
        return new PatternView.SavedState[size];
    }
}
