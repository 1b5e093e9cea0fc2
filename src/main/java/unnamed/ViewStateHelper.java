package unnamed;

import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

/**
 * Made by the editor's constructor; holds nothing else.
 */
public final class ViewStateHelper {
    public ViewStateHelper(RingtoneEditActivity activity) {
    }
}
