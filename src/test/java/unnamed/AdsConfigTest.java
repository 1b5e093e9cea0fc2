package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.alsator.call.record.AboutActivity;
import com.alsator.call.record.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsConfigTest {

    @Test
    public void bannerStaysHiddenWhenNoAdLoads() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(AdsConfig.isAdsEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void numbersMatchWithoutWhitespace() {
        assertTrue(AdsConfig.isNumberExcluded("+1 555 0100", Arrays.asList("123", "+15550100")));
        assertTrue(AdsConfig.isNumberIncluded("5550100", Arrays.asList("555 0100")));
        assertFalse(AdsConfig.isNumberIncluded("5550101", Arrays.asList("5550100")));
        assertFalse(AdsConfig.isNumberExcluded(null, Arrays.asList("5550100")));
    }

    @Test
    public void contactNameFallsBackToNumber() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("5550100", AdsConfig.getContactName(app, "5550100"));
    }

    @Test
    public void fileSizeAndDurationAreReadable() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "call.wav");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[1536]);
        out.close();
        assertEquals("1.5 kB", AdsConfig.getFileSize(file.getPath()).toString());

        ShadowMediaMetadataRetriever.addMetadata(file.getPath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "125400");
        assertEquals("02:05", AdsConfig.a(file.getPath()));

        AdsConfig.deleteFile(file.getPath());
        assertFalse(file.exists());
    }
}
