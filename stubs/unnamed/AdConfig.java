// Stand-in for the ads SDK: the size of a mediated banner.
package unnamed;

public final class AdConfig {
}
