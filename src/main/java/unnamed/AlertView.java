/*
 * Only Back is intercepted. It removes RecordService's static alertView through the application
 * context's window manager, clears that field and consumes the key. Every other key takes the
 * normal dispatch.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.tools.audio.callrecorder.RecordService;

/** Root of RecordService's alert overlay: Back removes it, like BackKeyOverlayLayout. */
public final class AlertView extends RelativeLayout {
    private final Context appContext;

    public AlertView(RecordService service, Context appContext) {
        super(appContext);
        this.appContext = appContext;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        try {
            ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).removeView(RecordService.alertView);
            RecordService.alertView = null;
        } catch (Exception ignored) {
        }
        // Back is reported as handled even when removal threw.
        return true;
    }
}
