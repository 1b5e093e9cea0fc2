// Stand-in for the ads SDK: the ad unit whose events are forwarded.
package unnamed;

public final class AdUnit {
}
