// Stand-in for the ads SDK: a native ad handed to a delegate.
package unnamed;

public final class NativeAdWrapper {
    private final NativeAdImage nativeAd;

    public NativeAdWrapper(NativeAdImage nativeAd) {
        this.nativeAd = nativeAd;
    }
}
