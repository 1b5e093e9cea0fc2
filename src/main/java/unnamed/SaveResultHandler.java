package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Receives the save dialog's result (obj: the name, arg1: 0 music, 1 alarm, 2 notification,
 * 3 ringtone) and saves the clip.
 */
public final class SaveResultHandler extends Handler {
    private final RingtoneEditActivity activity;

    public SaveResultHandler(RingtoneEditActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        RingtoneEditActivity.setRingtoneType(activity, msg.arg1);
        RingtoneEditActivity.saveRingtone(activity, (CharSequence) msg.obj);
    }
}
