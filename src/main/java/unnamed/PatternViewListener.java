/*
 * Callbacks a pattern view raises as the user starts, extends, completes or clears a pattern.
 */
package unnamed;

public interface PatternViewListener {
    void onPatternCellAdded();
    void onPatternCleared();
    void onPatternDetected();
    void onPatternStart();
}
