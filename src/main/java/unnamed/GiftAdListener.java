package unnamed;

import com.alsator.call.record.BlackAndWhiteListActivity;

public final class GiftAdListener extends AdListener {
    private BlackAndWhiteListActivity activity;

    public GiftAdListener(BlackAndWhiteListActivity activity) {
        this.activity = activity;
    }

    /**
     * Once an ad is ready, the gift menu entry is shown. invalidateOptionsMenu makes the menu
     * rebuild to reflect it.
     */
    @Override
    public void onAdLoaded() {
        BlackAndWhiteListActivity.showGiftMenu(this.activity, false);
        this.activity.invalidateOptionsMenu();
        super.onAdLoaded();
    }

    /**
     * Loads a fresh ad so one is ready for the next time.
     */
    @Override
    public void onAdClosed() {
        BlackAndWhiteListActivity.loadGiftAdFor(this.activity);
    }
}
