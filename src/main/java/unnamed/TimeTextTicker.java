/*
 * Forms a loop by reposting itself through the activity's Handler every 100 ms, so a single post
 * keeps it running for as long as it stays queued.
 */
package unnamed;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;
import android.widget.TextView;

/**
 * Keeps the start and end time fields showing the marker positions, except while a field is being edited. Runs every 100 ms.
 */
public final class TimeTextTicker implements Runnable {
    private final RingtoneEditActivity activity;

    public TimeTextTicker(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int start = RingtoneEditActivity.getStartPos(activity);
        int end = RingtoneEditActivity.getEndPos(activity);
        TextView startText = RingtoneEditActivity.getStartTimeText(activity);
        TextView endText = RingtoneEditActivity.getEndTimeText(activity);
        // The last written positions are cached so a field is rewritten only on change. A focused
        // field keeps its old cache, so it is updated after losing focus if the position still
        // differs.
        if (start != RingtoneEditActivity.getLastStartPos(activity) && !startText.hasFocus()) {
            startText.setText(RingtoneEditActivity.formatTimeOf(activity, start));
            RingtoneEditActivity.setLastStartPos(activity, start);
        }
        if (end != RingtoneEditActivity.getLastEndPos(activity) && !endText.hasFocus()) {
            endText.setText(RingtoneEditActivity.formatTimeOf(activity, end));
            RingtoneEditActivity.setLastEndPos(activity, end);
        }
        // Posts the instance stored on the activity rather than this object, so the activity's own
        // ticker is what loops.
        RingtoneEditActivity.getHandler(activity).postDelayed(RingtoneEditActivity.getTimeTextTicker(activity), 100);
    }
}
