// Stand-in for the ads SDK: a failed request handed to a delegate.
package unnamed;

public final class AdEventWrapper {
    private final AdErrorInfo error;

    public AdEventWrapper(AdErrorInfo error) {
        this.error = error;
    }
}
