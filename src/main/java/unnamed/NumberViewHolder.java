/*
 * Empty tag object set on inflated number rows; it keeps no views or state.
 */
package unnamed;

public final class NumberViewHolder {

    public NumberViewHolder(NumberListAdapter numberListAdapter) {
    }
}
