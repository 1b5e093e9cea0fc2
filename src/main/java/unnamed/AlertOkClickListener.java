/*
 * Reaches the window manager through the service's appContext and removes RecordService's static
 * alertView. The view argument is ignored.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.tools.audio.callrecorder.RecordService;

/** OK of RecordService's alert overlay: removes the overlay. */
public final class AlertOkClickListener implements View.OnClickListener {
    private final RecordService service;

    public AlertOkClickListener(RecordService service, AlertView view) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        // If removal throws, the exception is dropped and alertView keeps its value.
        try {
            ((WindowManager) service.appContext.getSystemService(Context.WINDOW_SERVICE)).removeView(RecordService.alertView);
            RecordService.alertView = null;
        } catch (Exception ignored) {
        }
    }
}
