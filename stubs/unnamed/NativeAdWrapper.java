// Stand-in for the ads SDK: a native ad handed to a delegate.
package unnamed;

public final class NativeAdWrapper {
    public NativeAdWrapper(NativeAdImage nativeAd) {
    }
}
