// Stand-in for the ads SDK: the reason a mediated ad request failed.
package unnamed;

public enum AdErrorCode {
    INTERNAL_ERROR
}
