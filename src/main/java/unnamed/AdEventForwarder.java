package unnamed;

/**
 * Passes ad events from one source on to an AdListenerDelegate. Native ads and request failures
 * are wrapped before they are handed over.
 */
final class AdEventForwarder extends AdListener implements AdImpressionListener, AdLoadListener, AdClickListener {
    private AdUnit unit;
    private AdListenerDelegate listener;

    AdEventForwarder(AdUnit unit,AdListenerDelegate adListenerDelegate) {
        this.unit = unit;
        this.listener=adListenerDelegate;
    }

    @Override
    public final void onAdImpression() {
        AdListenerDelegate adListenerDelegate = this.listener;
        AdUnit adUnit = this.unit;
        adListenerDelegate.onAdImpression();
    }

    @Override
    public final void onNativeAdLoaded(NativeAdImage nativeImageAd) {
        AdListenerDelegate adListenerDelegate = this.listener;
        AdUnit adUnit = this.unit;
        adListenerDelegate.onNativeAdLoaded(new NativeAdWrapper(nativeImageAd));
    }

    @Override
    public final void onAdRequestFailed(AdErrorInfo adErrorInfo) {
        AdListenerDelegate adListenerDelegate = this.listener;
        AdUnit adUnit = this.unit;
        adListenerDelegate.onAdRequestFailed(new AdEventWrapper(adErrorInfo));
    }

    public final void onAdClosed() {
        AdListenerDelegate adListenerDelegate = this.listener;
        AdUnit adUnit = this.unit;
        adListenerDelegate.onAdClosed();
    }

    public final void onAdFailedToLoad(int errorCode) {
        AdListenerDelegate adListenerDelegate = this.listener;
        AdUnit adUnit = this.unit;
        // The raw error code goes on unchanged, unlike onAdRequestFailed, which wraps its info.
        adListenerDelegate.onAdFailedToLoad(errorCode);
    }

    public final void onAdLeftApplication() {
        AdListenerDelegate adListenerDelegate = this.listener;
        AdUnit adUnit = this.unit;
        adListenerDelegate.onAdLeftApplication();
    }

    /**
     * A plain load is not passed on. Only native loads reach the delegate, through
     * onNativeAdLoaded.
     */
    public final void onAdLoaded() {
    }

    public final void onAdOpened() {
        AdListenerDelegate adListenerDelegate = this.listener;
        AdUnit adUnit = this.unit;
        adListenerDelegate.onAdOpened();
    }
}
