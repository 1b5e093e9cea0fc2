package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alsator.call.record.R;

import java.util.ArrayList;

/**
 * Save file dialog.
 *
 * <p>
 * This dialog is shown when the user wants to save a file. It asks for the
 * filename and the type of the file (music, alarm, notification or
 * ringtone) and passes both on through a message.
 * </p>
 *
 */
public final class SaveFileDialog extends Dialog {
    /**
     * font setting
     **/
    private static Typeface mediumTypeface;
    private static Typeface boldTypeface;
    private static Typeface regularTypeface;
    /**
     * The name of the saved file
     **/
    EditText fileNameField;

    /**
     * The type of the saved file
     */
    Spinner typeSpinner;

    /**
     * the message that will be sent to its target when the user clicks
     * on the save button
     */
    Message resultMessage;

    /**
     * Type options. One of them is selected by the user
     */
    private ArrayList<String> typeOptions;

    /**
     * A reference to the save listener which is executed when the user clicks on
     * the save button
     */
    private View.OnClickListener saveListener;

    /**
     * A reference to the cancel listener which is executed when the user clicks
     * on the cancel button
     */
    private View.OnClickListener cancelListener;

    /**
     * The base name which will be used if the user doesn't edit the name
     */
    private String baseName;

    /**
     * the index of the previous value of the selected type
     */
    private int selectedType;

    public SaveFileDialog(Context context, Resources res, String baseName,
                          Message resultMessage) {
        super(context);
        // These fields are static, so every new dialog replaces the fonts shared by all instances.
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sf-ui-text-medium.ttf");
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sf-ui-text-bold.ttf");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sf-ui-text-regular.ttf");


        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background, so only the layout's own drawing is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.saveListener = new DialogSaveClickListener(this);

        this.cancelListener = new CancelClickListener(this);

        setContentView(R.layout.file_save);

        ((TextView) findViewById(R.id.tv_save_file_title)).setTypeface(mediumTypeface);
        ((TextView) findViewById(R.id.save)).setTypeface(boldTypeface);
        TextView cancelView = (TextView) findViewById(R.id.cancel);
        cancelView.setTypeface(boldTypeface);
        findViewById(R.id.filename);
        // The later call wins, so the cancel label ends up in the regular face.
        cancelView.setTypeface(regularTypeface);

        setTitle(res.getString(R.string.file_save_title));


        // setup the type options
        this.typeOptions = new ArrayList<String>();

        // The order here fixes the index sent as arg1: 0 music, 1 alarm, 2 notification, 3
        // ringtone.
        this.typeOptions.add(res.getString(R.string.type_music));
        this.typeOptions.add(res.getString(R.string.type_alarm));
        this.typeOptions.add(res.getString(R.string.type_notification));
        this.typeOptions.add(res.getString(R.string.type_ringtone));

        // get the widgets reference from XML layout
        this.fileNameField = (EditText) findViewById(R.id.filename);

        this.baseName = baseName;

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, this.typeOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        this.typeSpinner = (Spinner) findViewById(R.id.ringtone_type);
        typeSpinner.setAdapter(adapter);
        // Music, index 0, is the initial type.
        typeSpinner.setSelection(0);

        // 3 is a valid index into the four options; updateFileName(false) below replaces it with
        // the spinner position.
        this.selectedType = 3;

        // With onlyIfUnedited false the name is always reset to baseName and selectedType becomes
        // the spinner position, 0 here.
        updateFileName(false);

        // Added after the initial reset, so only later selections go through updateFileName(true).
        typeSpinner.setOnItemSelectedListener(new TypeSelectionListener(this));

        ((TextView) findViewById(R.id.save)).setOnClickListener(saveListener);

        ((TextView) findViewById(R.id.cancel)).setOnClickListener(cancelListener);

        // Read only when save is clicked, after construction has finished.
        this.resultMessage = resultMessage;
    }

    /**
     * Reset the filename to the baseName and remember the selected type.
     * <p>
     * If the onlyIfUnedited parameter is false, the filename is always reset. If it
     * is true, the filename is only reset when the current name in the
     * EditText field equals: baseName + " " + previousSelectedType.
     * </p>
     *
     * @param onlyIfUnedited only reset the name when the EditText field still holds
     *                 the base name followed by the previously selected type
     */
    final void updateFileName(boolean onlyIfUnedited) {

        // Short-circuit: with onlyIfUnedited false, typeOptions.get(selectedType) is never
        // evaluated. With true, selectedType must be 0 to 3. For example, baseName "rec" and
        // selectedType 2 compare the field with "rec " followed by the third option.
        if (!onlyIfUnedited
                || (baseName + " " + typeOptions.get(selectedType))
                .contentEquals(fileNameField.getText())) {

            fileNameField.setText(baseName);
            // make sure the cursor is at the end
            fileNameField.setSelection(fileNameField.getText().length());

            // selectedType changes only when the name is reset; otherwise it keeps the earlier
            // type.
            selectedType = typeSpinner.getSelectedItemPosition();
        }
    }

}
