// Stand-in for the ads SDK: told how a native ad request ended.
package unnamed;

public interface AdLoadListener {
    void onNativeAdLoaded(NativeAdImage nativeAd);

    void onAdRequestFailed(AdErrorInfo error);
}
