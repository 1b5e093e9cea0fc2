package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alsator.call.record.MainActivity;
import com.alsator.call.record.R;

import java.util.List;

/**
 * Builds a popup list of labelled icons and shows it at once, anchored to the given view.
 */
public final class ListPopupMenu {
    public ListView listView;
    public PopupWindow popupWindow;
    private MainActivity activity;

    public ListPopupMenu(MainActivity activity,View view, List<String> items,List<Integer> icons) {
        this.activity=activity;

        // initialize pop up window
        popupWindow = new PopupWindow(activity);

        // the drop down list is a list view
        listView=(ListView)this.activity.getLayoutInflater().inflate(R.layout.custom_popup_menu, null);

        // get device size
        int widthPixels = this.activity.getResources().getDisplayMetrics().widthPixels;

        int width = (int) this.activity.getResources().getDimension(R.dimen.pop_up_width);

        // height follows the content
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);

        // custom width
        popupWindow.setWidth(width);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dismissing on outside touch needs a background drawable, so an empty one is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // set our adapter and pass our pop up window contents
        listView.setAdapter(new PopupMenuAdapter(this,this.activity, R.layout.custom_popup_menu_item,items,icons));

        popupWindow.setFocusable(true);
        popupWindow.setContentView(listView);

        int[] location = new int[2];
        // Get the x, y location and store it in the location[] array
        // location[0] = x, location[1] = y.
        view.getLocationOnScreen(location);

        int locationX = location[0];
        int locationY = location[1];

        Rect popupRect = new Rect();
        view.getLocalVisibleRect(popupRect);
        // Places the popup 50 pixels above the anchor's visible bottom. For example, an anchor at
        // y=200 with visible bottom 120 puts the popup at y=270.
        int yOffset = popupRect.bottom - 50;

        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, locationX,locationY+yOffset );
    }
}
