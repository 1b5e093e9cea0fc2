// Stand-in for the ads SDK: an ad size (e: the large exit-dialog ad, a 300x250 rectangle).
package unnamed;

public final class AdSize {
    public static final AdSize e = new AdSize();
}
