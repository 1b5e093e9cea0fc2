// Stand-in for the ads SDK: a loaded native ad.
package unnamed;

public final class NativeAdImage {
}
