/*
 * The constructor takes a fragment but keeps no reference to it.
 */
package unnamed;

public class ListChangeListener {
	
	public ListChangeListener(CallListFragment fragment)
	{
	}
 
}
