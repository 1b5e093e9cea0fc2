// Stand-in for the ads SDK: the reason a mediated ad request failed.
package unnamed;

public enum AdErrorCode {
    INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
}
