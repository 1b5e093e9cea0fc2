// Stand-in for the ads SDK: told when an ad is clicked.
package unnamed;

public interface AdClickListener {
    void onAdClicked();
}
