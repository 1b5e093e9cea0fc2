/*
 * Hands the alert screen's OK click to AlertActivity.closeAlert, which does the closing.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.AlertActivity;

/**
 * OK button of the alert screen: closes it.
 */
public final class OkClickListener implements View.OnClickListener {
    private final AlertActivity activity;

    public OkClickListener(AlertActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        AlertActivity.closeAlert(this.activity);
    }
}
