// Stand-in for the ads SDK: told when an ad is seen.
package unnamed;

public interface AdImpressionListener {
    void onAdImpression();
}
