/*
 * Callback through which an interstitial load reports failure as an AdErrorCode.
 */
package unnamed;

@Deprecated
public interface InterstitialListener {
    void onInterstitialFailedToLoad(AdErrorCode adErrorCode);
}
