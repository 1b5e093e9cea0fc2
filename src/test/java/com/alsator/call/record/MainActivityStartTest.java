/*
 * Launches MainActivity with an empty database and pumps the main looper for a while. It then
 * checks that the drawer, the visible fragment tagged MAIN_TAG_All_CALL, an empty list with its
 * empty view showing, and a version text containing 1.0 are all in place, before shutting the
 * activity down.
 */
package com.alsator.call.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void launcherOpensTheEmptyAllCallsList() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Ten rounds of a 50 ms sleep followed by running queued main-looper tasks give work
        // started off the main thread time to post its results.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(activity.findViewById(R.id.drawer_layout).isShown());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("MAIN_TAG_All_CALL").isVisible());
        RecyclerView list = activity.findViewById(R.id.list_view);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.tv_version)).getText().toString().contains("1.0"));
        controller.pause().stop().destroy();
    }
}
