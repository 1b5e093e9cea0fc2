/*
 * Uses only the context, to reach the window manager. The receiver and view arguments are ignored,
 * and the overlay is found through PhonecallReceiver's static alertView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.elmeren.auto.listener.PhonecallReceiver;

/** OK of PhonecallReceiver's alert overlay: removes the overlay. */
public final class AlertButtonListener implements View.OnClickListener {
    private final Context context;

    public AlertButtonListener(PhonecallReceiver receiver, Context context, BackKeyOverlayLayout view) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // If removal throws, the exception is dropped and alertView keeps its value.
        try {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(PhonecallReceiver.alertView);
            PhonecallReceiver.alertView = null;
        } catch (Exception ignored) {
        }
    }
}
