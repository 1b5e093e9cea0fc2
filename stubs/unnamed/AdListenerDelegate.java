// Stand-in for the ads SDK: the receiver of forwarded ad events.
package unnamed;

public interface AdListenerDelegate {
    void onAdImpression();

    void onNativeAdLoaded(NativeAdWrapper nativeAd);

    void onAdRequestFailed(AdEventWrapper error);

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdLeftApplication();

    void onAdOpened();
}
