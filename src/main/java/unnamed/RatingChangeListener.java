package unnamed;

import android.widget.RatingBar;

import com.alsator.call.record.AboutActivity;

/**
 * Rating bar of the about screen: a rating by the user opens the store page to rate the app.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    private final AboutActivity activity;

    public RatingChangeListener(AboutActivity activity) {
        this.activity = activity;
    }

    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            AdRequestFactory.rateApp(activity);
        }
    }
}
