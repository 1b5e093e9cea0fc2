/*
 * Closes the navigation drawer, then passes the tapped item's id to MainActivity. Returning true
 * lets the NavigationView show the item as selected.
 */
package unnamed;

import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.view.MenuItem;

import com.alsator.call.record.MainActivity;

/**
 * Closes the drawer and hands the tapped item to MainActivity.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    private MainActivity activity;

    public NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivity.getDrawerLayout(activity).closeDrawer(GravityCompat.START);
        MainActivity.handleMenuSelection(activity, item.getItemId());
        return true;
    }
}
