/*
 * Zoom-in button handler. After WaveformView.zoomIn, the editor copies the view's start, end,
 * total width and offset into its own state, so every stored position is in the new scale. It then
 * refreshes the zoom buttons and redraws.
 */
package unnamed;

import android.view.View;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;
import com.alvivel.voice.recorder.maker.WaveformView;

/**
 * Zoom-in button: rescales the waveform and takes its positions in the new scale.
 */
public final class ZoomInClickListener implements View.OnClickListener {
    private final RingtoneEditActivity activity;

    public ZoomInClickListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WaveformView waveformView = RingtoneEditActivity.getWaveformView(activity);
        waveformView.zoomIn();
        RingtoneEditActivity.setStartPos(activity, waveformView.getStart());
        RingtoneEditActivity.setEndPos(activity, waveformView.getEnd());
        RingtoneEditActivity.setTotalWidth(activity, waveformView.maxPos());
        RingtoneEditActivity.setOffset(activity, waveformView.getOffset());
        // The offset target gets the same value as the offset, so both match the new scale.
        RingtoneEditActivity.setOffsetTarget(activity, waveformView.getOffset());
        RingtoneEditActivity.refreshZoomButtons(activity);
        RingtoneEditActivity.refreshDisplay(activity);
    }
}
