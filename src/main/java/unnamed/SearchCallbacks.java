package unnamed;

/**
 * Events a search view reports to its host during a search.
 */
public interface SearchCallbacks {
    void onSearchStarted();

    void onQueryTextChanged(String str);

    void onBackPressed2();

    void onClearQuery();

    void onSearchCancelled();

    void onSearchSubmitted();
}
