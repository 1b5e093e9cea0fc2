/*
 * Callback through which a banner load reports failure as an AdErrorCode.
 */
package unnamed;

@Deprecated
public interface BannerListener {
    void onBannerFailedToLoad(AdErrorCode adErrorCode);
}
