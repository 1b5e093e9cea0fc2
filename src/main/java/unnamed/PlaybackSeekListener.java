/*
 * Seeks the player of PlayFileRecoderActivity to the seek bar's position when a drag begins and
 * when it ends.
 */
package unnamed;

import android.widget.SeekBar;

import com.alsator.call.record.PlayFileRecoderActivity;

public final class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
    public PlaybackSeekListener(PlayFileRecoderActivity activity) {
        this.activity = activity;
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        // At the end of a drag the player jumps to where the thumb was released.
        PlayFileRecoderActivity.seekPlayerTo(this.activity, seekBar.getProgress());
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        // At the start of a drag the player jumps to where the touch landed.
        PlayFileRecoderActivity.seekPlayerTo(this.activity, seekBar.getProgress());
    }

    /**
     * Positions between the start and end of a drag are ignored, so the player does not seek on
     * every move.
     */
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private PlayFileRecoderActivity activity;
}
