package unnamed;

/**
 * Button taps and query changes a search view reports to its host.
 */
public interface SearchCallbacks {
    void onNavigationClicked();

    void onQueryTextChanged(String str);

    void onShareClicked();

    void onDeleteClicked();

    void onGiftClicked();

    void onSettingClicked();
}
