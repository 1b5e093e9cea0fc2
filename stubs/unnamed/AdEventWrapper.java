// Stand-in for the ads SDK: a failed request handed to a delegate.
package unnamed;

public final class AdEventWrapper {
    public AdEventWrapper(AdErrorInfo error) {
    }
}
