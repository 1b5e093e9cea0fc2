/*
 * Forwards ad callbacks from the SDK listener types to one AdListenerDelegate given at
 * construction. Impression, close, open, leave-application and numeric load-failure events pass
 * straight through. Native ad images and error info are first wrapped, in NativeAdWrapper and
 * AdEventWrapper.
 */
package unnamed;

final class AdEventForwarder extends AdListener implements AdImpressionListener, AdLoadListener, AdClickListener {
    private AdUnit unit;
    private AdListenerDelegate listener;

    AdEventForwarder(AdUnit unit,AdListenerDelegate adListenerDelegate) {
        this.unit = unit;
        this.listener=adListenerDelegate;
    }

    @Override
    public final void onAdImpression() {
        this.listener.onAdImpression();
    }

    @Override
    public final void onNativeAdLoaded(NativeAdImage nativeImageAd) {
        // The delegate gets a new NativeAdWrapper around the image, not the NativeAdImage itself.
        this.listener.onNativeAdLoaded(new NativeAdWrapper(nativeImageAd));
    }

    @Override
    public final void onAdRequestFailed(AdErrorInfo adErrorInfo) {
        this.listener.onAdRequestFailed(new AdEventWrapper(adErrorInfo));
    }

    public final void onAdClosed() {
        this.listener.onAdClosed();
    }

    public final void onAdFailedToLoad(int errorCode) {
        this.listener.onAdFailedToLoad(errorCode);
    }

    public final void onAdLeftApplication() {
        this.listener.onAdLeftApplication();
    }

    /**
     * Load success is not passed on to the delegate; only the other callbacks reach it.
     */
    public final void onAdLoaded() {
    }

    public final void onAdOpened() {
        this.listener.onAdOpened();
    }
}
