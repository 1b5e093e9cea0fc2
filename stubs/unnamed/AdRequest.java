// Stand-in for the ads SDK: an ad request. It carries nothing, since no ad is ever served.
package unnamed;

public class AdRequest {
}
