/*
 * Runnable that marks the navigation menu item whose id is in the activity's selectedMenuId as
 * checked, reading that id when it runs.
 */
package unnamed;

import com.alsator.call.record.MainActivity;

public final class MenuCheckRunnable implements Runnable {

    private MainActivity activity;

    public MenuCheckRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.getNavigationView(this.activity).getMenu().findItem(this.activity.selectedMenuId).setChecked(true);
    }

}
