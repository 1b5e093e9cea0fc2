/*
 * Shows call recordings in a RecyclerView through a RecordListAdapter, with a FastScroller that
 * uses the adapter as its section indexer. The list type, search text and select mode given to the
 * constructor take effect in onCreate and onCreateView, once the adapter exists. The static
 * refreshHandler holds a CallListHandler for the most recently created instance, so any code can
 * call sendRefresh to make that fragment reload its adapter. Every resume after the first starts a
 * RecordSyncTask. The options menu switches between normal items and selection items (share,
 * delete, select all).
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.alsator.call.record.MainActivity;
import com.alsator.call.record.R;
import com.alsator.call.record.SettingActivity;
import com.elmeren.auto.utils.FastScroller;
import com.elmeren.auto.view.EmptyView;

@SuppressLint("NewApi")
public final class CallListFragment extends Fragment
{
	private MainActivity activity;
	public RecordListAdapter adapter;
	/**
	 * Set in onDestroy and read by CallListHandler, which then drops refresh messages that arrive
	 * after destruction.
	 */
	boolean destroyed;
	private boolean showBubble = true;
	private int initialType = 0;
	private boolean selectMode = false;
	/**
	 * False until the first onResume finishes, so that first resume skips the sync task.
	 */
	private boolean resumed = false;
	private View rootView;
	private RecyclerView recyclerView;
	private FastScroller fastScroller;
	private String searchText;
	/**
	 * Each onCreate replaces this handler, so a refresh reaches only the latest created fragment.
	 */
	private static Handler refreshHandler;
	private int listType;
	/**
	 * The options menu handed to onCreateOptionsMenu; onOptionsItemSelected shows and hides its
	 * items.
	 */
	private Menu menu;

	/**
	 * Both helpers are bound to this fragment and handed to the adapter when onCreateView creates
	 * it.
	 */
	private EmptyStateController emptyStateController = new EmptyStateController(this);
	private ListChangeListener listChangeListener = new ListChangeListener(this);

	/**
	 * With this constructor the fields keep their defaults: type 0, no search text, select mode
	 * off and no activity.
	 */
	public CallListFragment()
	{

	}

	/**
	 * The type is only copied into listType in onCreate.
	 */
	public CallListFragment(MainActivity activity, int type, String searchText, boolean selectMode)
	{
		this.initialType = type;
		this.activity = activity;
		this.searchText = searchText;
		this.selectMode = selectMode;
	}

	/**
	 * Posts a message with code 0, which CallListHandler turns into adapter.reload(). Before any
	 * onCreate the handler is null and the call does nothing.
	 */
	public static void sendRefresh(int positionChanged)
    {
        if(refreshHandler != null)
        {
            Message msg = Message.obtain(null, 0);
            refreshHandler.sendMessage(msg);
        }
    }

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        resumed = false;
        destroyed = false;

		this.listType = initialType;
		
		this.setHasOptionsMenu(true);

        // Registered at creation so that refreshes can arrive before the view exists; the handler
        // skips them while the adapter is null.
        refreshHandler = new CallListHandler(this);
	}

	@Override
	public final void onDestroy() {
        this.destroyed = true;
		super.onDestroy();
	}

	@SuppressLint("InlinedApi")
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The inflated view is kept and returned on later calls, so the layout is inflated only
		// once per fragment instance and the adapter survives view recreation.
		if(this.rootView != null)
		{
			return this.rootView;
		}
		
		this.rootView = inflater.inflate(R.layout.fragment_main, container, false);
		
		this.getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity());
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.list_view);

        // Set layout manager to position the items
        this.recyclerView.setLayoutManager(linearLayoutManager);

		// The adapter and the fastScroller field are set up only on this first pass; later passes
		// reattach the same adapter.
		if(this.adapter == null)
		{
			this.adapter = new RecordListAdapter(this.activity, this.listType);
			this.adapter.setEmptyStateController(this.emptyStateController);
			this.adapter.setListChangeListener(this.listChangeListener);

			this.recyclerView.setAdapter(this.adapter);
			
			// Fast Scroller
			fastScroller = (FastScroller) this.rootView.findViewById(R.id.fastscroller);
            fastScroller.setShowBubble(this.showBubble);
		}
        else
        {
            // Reuse the existing adapter
            this.recyclerView.setAdapter(this.adapter);
        }

		// These settings are applied here, after the adapter exists, because filterBySearch and
		// setSelectMode do nothing while the adapter is null.
		if(this.searchText != null)
		{
			this.filterBySearch(this.searchText);
		}
		if(this.selectMode)
		{
			this.setSelectMode(this.selectMode);
		}

        // The scroller is bound to the list and to the adapter's sections on every pass, including
        // reuse.
        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setSectionIndexer(this.adapter);

		return this.rootView;
	}
	
	/**
	 * Requires the adapter, which onCreateView creates.
	 */
	public final boolean isEmpty()
	{
		return this.adapter.getItemCount() == 0;
	}

	/**
	 * The mode is stored even without an adapter, so onCreateView can apply it later.
	 */
	public final void setSelectMode(boolean enable)
	{
		this.selectMode = enable;
		if(this.adapter != null)
		{
			this.adapter.setSelectionMode(this.selectMode);
		}
	}

	public final void filterBySearch(String text)
	{
		if(this.adapter != null)
		{
			this.adapter.applyFilter(text);
		}
	}

	/**
	 * Like shareSelected below, this needs the adapter that onCreateView creates.
	 */
	public final void deleteSelected()
	{
		this.adapter.deleteSelected();
	}

	public final void shareSelected()
	{
		this.adapter.shareSelected();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
        // The first resume is skipped because resumed is still false. Later resumes resync records
        // only once an adapter exists.
        if((this.adapter != null) && this.resumed)
        {
            new RecordSyncTask(this.activity).execute();
        }

		// The empty view belongs to the host activity. When it is on screen after a resume, its ad
		// view is shown.
		if(this.getEmptyView() != null &&
				this.getEmptyView().getVisibility() == View.VISIBLE)
		{
			this.getEmptyView().showAdView(true);
		}
		this.resumed = true;
	}

	public final EmptyView getEmptyView()
	{
		// The host context must be a MainActivity, or the cast throws.
		MainActivity activity = (MainActivity) this.getContext();
		return activity.getEmptyView();
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		// Kept so that onOptionsItemSelected can change item visibility.
		this.menu = menu;
	}
	
	@SuppressLint("NewApi")
	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		switch (id)
		{
			case R.id.setting:
			{
				Intent intent = new Intent(this.getActivity(), SettingActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				this.startActivity(intent);
				break;
			}
            // After exitSelectionMode, the adapter's state decides the layout. If it is still in
            // selection mode, share, delete and select all are shown under the select title.
            // Otherwise settings and search return under the app title. The back item is hidden
            // either way.
            case R.id.back:
			{
				this.adapter.exitSelectionMode();
				if (adapter.isSelectionMode())
				{
					menu.findItem(R.id.setting).setVisible(false);
					menu.findItem(R.id.search).setVisible(false);
					menu.findItem(R.id.back).setVisible(false);
					menu.findItem(R.id.share).setVisible(true);
					menu.findItem(R.id.delete).setVisible(true);
					menu.findItem(R.id.select_all).setVisible(true);
					this.activity.getSupportActionBar().setTitle(this.getString(R.string.button_select));
				}
				else
				{
					this.activity.getSupportActionBar().setTitle(this.getString(R.string.app_name));
					menu.findItem(R.id.setting).setVisible(true);
					menu.findItem(R.id.search).setVisible(true);
					menu.findItem(R.id.back).setVisible(false);
					menu.findItem(R.id.share).setVisible(false);
					menu.findItem(R.id.delete).setVisible(false);
					menu.findItem(R.id.select_all).setVisible(false);
				}
				break;
			}
			case R.id.delete:
			{
				this.adapter.deleteSelected();
				break;
			}
			case R.id.share:
			{
				this.adapter.shareSelected();
				break;
			}
            // The Home button follows exactly the same path as the back item above.
            case android.R.id.home:
			{
				this.adapter.exitSelectionMode();
				if(this.adapter.isSelectionMode())
				{
					menu.findItem(R.id.setting).setVisible(false);
					menu.findItem(R.id.search).setVisible(false);
					menu.findItem(R.id.back).setVisible(false);
					menu.findItem(R.id.share).setVisible(true);
					menu.findItem(R.id.delete).setVisible(true);
					menu.findItem(R.id.select_all).setVisible(true);
					this.activity.getSupportActionBar().setTitle(this.getString(R.string.button_select));
				}
				else
				{
					this.activity.getSupportActionBar().setTitle(this.getString(R.string.app_name));
					menu.findItem(R.id.setting).setVisible(true);
					menu.findItem(R.id.search).setVisible(true);
					menu.findItem(R.id.back).setVisible(false);
					menu.findItem(R.id.share).setVisible(false);
					menu.findItem(R.id.delete).setVisible(false);
					menu.findItem(R.id.select_all).setVisible(false);
				}
                break;
			}
		}
		// The superclass result is returned even for items handled above.
		return super.onOptionsItemSelected(item);
	}
}
