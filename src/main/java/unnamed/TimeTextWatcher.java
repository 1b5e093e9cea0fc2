/*
 * On each edit, parses the focused field as seconds, converts it through the waveform scale to
 * pixels, clamps it and moves that marker.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;
import com.alvivel.voice.recorder.maker.WaveformView;

/**
 * A time typed (in seconds) into the start or end field moves that marker. Only the field being
 * edited (the focused one) counts; TimeTextTicker writes the fields only while they have no focus.
 */
public final class TimeTextWatcher implements TextWatcher {
    private final RingtoneEditActivity activity;

    public TimeTextWatcher(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        WaveformView waveformView = RingtoneEditActivity.getWaveformView(activity);
        // Without an initialized waveform there is no scale for secondsToPixels, so edits made
        // before then are ignored.
        if (waveformView == null || !waveformView.isInitialized()) {
            return;
        }
        TextView startText = RingtoneEditActivity.getStartTimeText(activity);
        TextView endText = RingtoneEditActivity.getEndTimeText(activity);
        // Text written by TimeTextTicker goes into unfocused fields, so it does not by itself
        // count as the user's edit; when neither field has focus, nothing happens.
        TextView field = startText.hasFocus() ? startText : endText.hasFocus() ? endText : null;
        if (field == null) {
            return;
        }
        int pos;
        try {
            // Typing "2.5" gives secondsToPixels(2.5).
            pos = waveformView.secondsToPixels(Double.parseDouble(field.getText().toString()));
        } catch (NumberFormatException e) {
            return;
        }
        // Clamped to 0 through the total width, so with width 800 a value that maps to 950 sets
        // 800.
        pos = Math.max(0, Math.min(pos, RingtoneEditActivity.getTotalWidth(activity)));
        if (field == startText) {
            RingtoneEditActivity.setStartPos(activity, pos);
        } else {
            RingtoneEditActivity.setEndPos(activity, pos);
        }
        RingtoneEditActivity.refreshDisplay(activity);
        RingtoneEditActivity.refreshTimeText(activity);
    }
}
