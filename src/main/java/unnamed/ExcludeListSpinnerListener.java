/*
 * Handles the exclude-list spinner in settings. Position 0 shows the all-calls title and text and
 * sets record-all-calls on, and any other position shows the some-numbers title and text and sets
 * it off.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alsator.call.record.R;
import com.alsator.call.record.SettingActivity;

public final class ExcludeListSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * The two subtitle strings come from the caller, and only the titles are looked up from
     * resources here.
     */
    public ExcludeListSpinnerListener(SettingActivity settingActivity, TextView titleView, TextView subtitleView, String allListText, String someListText) {
        this.settingActivity = settingActivity;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.allListText = allListText;
        this.someListText = someListText;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Only index 0 means all calls, so adding spinner entries puts every new one in the
        // some-numbers case.
        if (position == 0) {
            this.titleView.setText(this.settingActivity.getResources().getString(R.string.excluded_list_new));
            this.subtitleView.setText(this.allListText);
            // The preference is written on every selection, including the one the spinner fires
            // when it is first set up.
            RecorderPrefs.setRecordAllCalls(this.settingActivity, true);
            return;
        }
        this.titleView.setText(this.settingActivity.getResources().getString(R.string.some_numbers_list));
        this.subtitleView.setText(this.someListText);
        RecorderPrefs.setRecordAllCalls(this.settingActivity, false);
    }

    /**
     * An empty selection changes neither the labels nor the stored flag.
     */
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    private SettingActivity settingActivity;
    private final TextView titleView;
    private final TextView subtitleView;
    private final String allListText;
    private final String someListText;
}
