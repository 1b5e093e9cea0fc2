/*
 * Maps a drag on the preview seek bar to a source-file position and seeks the editor's player
 * there. The progress counts milliseconds into the edited result. In mode 1 it also resets the
 * play window and the looping flag, so playback stays on the side of the cut it was moved to.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Moving the preview seek bar seeks in the result: in mode 0 from the selection start; in mode 1
 * in the first part below loopOffset, and past the cut above it.
 */
public final class PreviewSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final RingtoneEditActivity activity;

    public PreviewSeekListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by the player's ticking, and drags while nothing plays, do not seek.
        if (!fromUser || !RingtoneEditActivity.isPlaying(activity)) {
            return;
        }
        MediaPlayer player = RingtoneEditActivity.getMediaPlayer(activity);
        switch (RingtoneEditActivity.getSelectionMode(activity)) {
            case 0:
                player.seekTo(RingtoneEditActivity.getPlayStartPos(activity) + progress);
                break;
            case 1: {
                int endMs = RingtoneEditActivity.getWaveformView(activity)
                        .pixelsToMillisecs(RingtoneEditActivity.getEndPos(activity));
                // With loopOffset 5000 and the end marker at 12000 ms, progress 3000 seeks to 3000
                // inside 0..5000. Progress 7000 seeks to 12000 + 7000 - 5000 = 14000, with the
                // window from 12000 to the file's end.
                if (progress < activity.loopOffset) {
                    activity.looping = false;
                    RingtoneEditActivity.setPlayStartPos(activity, 0);
                    RingtoneEditActivity.setPlayEndPos(activity, activity.loopOffset);
                    player.seekTo(progress);
                } else {
                    activity.looping = true;
                    RingtoneEditActivity.setPlayStartPos(activity, endMs);
                    RingtoneEditActivity.setPlayEndPos(activity, RingtoneEditActivity.getWaveformView(activity)
                            .pixelsToMillisecs(RingtoneEditActivity.getTotalWidth(activity)));
                    player.seekTo(endMs + progress - activity.loopOffset);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
