/*
 * Leaves selection mode. It hides the delete/share bar and the select-all row, restores the white
 * delete and share buttons, clears the delete/share tag, and turns off selection in the call list.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.MainActivity;
import com.alsator.call.record.R.color;
import com.alsator.call.record.R.drawable;

public final class ResetClickListener implements View.OnClickListener {
    private MainActivity activity;

    public ResetClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        MainActivity.getLayoutDeleteShare(this.activity).setVisibility(View.GONE);
        MainActivity.getCheckAllRow(this.activity).setVisibility(View.GONE);
        MainActivity.getSearchView(this.activity).setThemeBtnDel(color.white, drawable.icons_bin);
        MainActivity.getSearchView(this.activity).setThemeBtnShare(color.white, drawable.icons_share_blue);
        // -1 is neither of the values 0 and 1 that DeleteShareClickListener acts on.
        MainActivity.getDeleteShareButton(this.activity).setTag(-1);
        // The views above are reset even when there is no call list fragment; only the fragment
        // call needs the check.
        if (MainActivity.getCallListFragment(this.activity) != null) {
            MainActivity.getCallListFragment(this.activity).setSelectMode(false);
        }
    }
}
