// Stand-in for the ads SDK: an ad size (MEDIUM_RECTANGLE: the large exit-dialog ad, a 300x250 rectangle).
package unnamed;

public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
