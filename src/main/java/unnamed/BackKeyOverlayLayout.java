/*
 * A RelativeLayout that intercepts the Back key to remove the static PhonecallReceiver.alertView
 * from the window manager and clear that reference; all other keys take the normal dispatch path.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.elmeren.auto.listener.PhonecallReceiver;

public final class BackKeyOverlayLayout extends RelativeLayout
{
    private final Context appContext;
    
    @SuppressWarnings("unused")
	public BackKeyOverlayLayout(PhonecallReceiver receiver, Context context, Context appContext)
    {
        super(context);
        this.appContext = appContext;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event)
    {
        boolean result;

        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            try
            {
                // The WindowManager comes from appContext, not the layout's own context.
                WindowManager wm = (WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE);
                wm.removeView(PhonecallReceiver.alertView);
                PhonecallReceiver.alertView = null;
            }
            catch(Exception ignored)
            {

            }

            // Back is reported as handled even when the removal above threw, so the event never
            // travels past this layout.
            result = true;
        }
        else
        {
            result = super.dispatchKeyEvent(event);
        }

        return result;
    }
}
