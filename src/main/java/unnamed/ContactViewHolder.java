/*
 * Empty tag object set on inflated picker rows; it holds no views or state.
 */
package unnamed;

public final class ContactViewHolder {

    public ContactViewHolder(ContactListAdapter adapter) {
    }
}
