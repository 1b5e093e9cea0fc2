/*
 * Listens for telephony call-state changes for the playback screen. When the phone rings or a call
 * is off-hook, it pauses a recording that is playing, using the same steps as the play/pause
 * button. The idle state and any unknown state change nothing, so playback does not resume after
 * the call ends.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.alsator.call.record.PlayFileRecoderActivity;
import com.alsator.call.record.R;

/**
 * Pauses playback when the phone rings or a call is answered.
 */
public final class PlaybackPhoneStateListener extends PhoneStateListener {

    // VARIABLES
    private PlayFileRecoderActivity activity;



    public PlaybackPhoneStateListener(PlayFileRecoderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // The base handler runs before any pausing.
        super.onCallStateChanged(state, incomingNumber);

        switch(state){
            // Both off-hook and ringing fall through to the same pause block.
            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING:
                // Any exception from the player is swallowed, so the callback never fails; the
                // pause is then simply skipped.
                try {
                    if (PlayFileRecoderActivity.getMediaPlayer(activity) != null && PlayFileRecoderActivity.getMediaPlayer(activity).isPlaying()) {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        PlayFileRecoderActivity.getMediaPlayer(activity).pause();
                        PlayFileRecoderActivity.getPlayPauseButton(activity).setImageResource(R.drawable.ic_play_normal);
                    }
                } catch (Exception e) {
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                break;
            default:
                break;
        }
    }
}
