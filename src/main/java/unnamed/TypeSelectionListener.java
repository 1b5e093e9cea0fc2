package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Type selection listener.
 * <p/>
 * This class implements an {@code OnItemSelectedListener} which is executed
 * when the user selects a different value of type for the saved file. It
 * updates the filename according to that type.
 *
 */
final class TypeSelectionListener implements AdapterView.OnItemSelectedListener {
    private SaveFileDialog dialog;

    TypeSelectionListener(SaveFileDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The name is reset only while the field still holds baseName, a space and the previous type;
     * a name the user typed is left alone.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view,
                                     int position, long id) {
        // update the file name with the new type
        dialog.updateFileName(true);
    }

    /**
     * Nothing selected leaves the file name unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
