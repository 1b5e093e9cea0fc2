// Stand-in for the ads SDK: the details of a failed ad request.
package unnamed;

public final class AdErrorInfo {
}
