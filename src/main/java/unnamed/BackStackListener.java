/*
 * Back stack listener that keeps nothing from the activity it is given and does nothing when the
 * back stack changes.
 */
package unnamed;

import com.alsator.call.record.MainActivity;

public final class BackStackListener implements android.support.v4.app.FragmentManager.OnBackStackChangedListener {
    public BackStackListener(MainActivity activity) {
    }

    public final void onBackStackChanged() {
    }
}
