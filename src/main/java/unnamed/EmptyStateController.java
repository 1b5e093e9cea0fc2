/*
 * Shows the fragment's empty view and its ad when the adapter has no rows, and hides the view
 * otherwise.
 */
package unnamed;

import android.view.View;

public class EmptyStateController {
	
	public final CallListFragment fragment ;
	
	
		public EmptyStateController(CallListFragment fragment)
		{
			this.fragment = fragment;
		}
		
		/**
		 * RecordListAdapter calls this right after each notifyDataSetChanged.
		 */
		public void updateEmptyState() {
			if (fragment.adapter.getItemCount() == 0) {
				fragment.getEmptyView().setVisibility(View.VISIBLE);
				fragment.getEmptyView().showAdView(true);
			} else {
				fragment.getEmptyView().setVisibility(View.GONE);			
			}
		}
	
 
}
