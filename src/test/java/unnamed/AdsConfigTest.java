/*
 * Checks that the About screen's banner stays hidden when no ad loads, even though ads are
 * switched on. AdView.loadAd requests nothing and never calls its listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alsator.call.record.AboutActivity;
import com.alsator.call.record.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsConfigTest {

    @Test
    public void bannerStaysHiddenWhenNoAdLoads() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Ads are on, so the banner is hidden because nothing loaded, not because ads are
        // disabled.
        assertTrue(AdsConfig.isAdsEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }
}
