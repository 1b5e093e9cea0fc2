// Stand-in for the ads SDK: the ad request builder.
package unnamed;

public class AdRequestBuilder {
    public AdRequest build() {
        return new AdRequest();
    }
}
