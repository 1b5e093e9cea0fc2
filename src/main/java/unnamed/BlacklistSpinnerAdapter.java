/*
 * Feeds a spinner with string items in two forms. The closed view is a plain label with a dropdown
 * arrow on its right, and each dropdown row is an inflated layout with a text and a toggle.
 * getView stores the position it draws in selectedPosition, and getDropDownView checks the toggle
 * only on the row at that position, so the open list marks the item the spinner shows.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alsator.call.record.R;
import com.alsator.call.record.SettingActivity;

import java.util.List;

public final class BlacklistSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private List<String> items;
    private LayoutInflater inflater;
    /**
     * Last position passed to getView; it starts at 0, so the first row is marked before any
     * closed view is drawn.
     */
    private int selectedPosition = 0;
    private final Context context;

    public BlacklistSpinnerAdapter(SettingActivity settingActivity, Context context, List<String> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label;
        // Typeface and padding are set only when a row is first inflated; a recycled row keeps
        // them, so below only the text and toggle are refreshed.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.blacklist_spiner_item, null);
            label = (TextView) convertView.findViewById(R.id.tv_spiner);
            label.setTypeface(SettingActivity.regularTypeface);
            label.setPadding(20, 0, 5, 0);
        }

        // Looked up again so fresh and recycled rows take the same path.
        label = (TextView) convertView.findViewById(R.id.tv_spiner);
        label.setText(items.get(position));
        ToggleButton toggle = (ToggleButton) convertView.findViewById(R.id.toggle_spiner);
        // Each row is set both ways, because a recycled row may still carry the checked state of
        // another position.
        if (selectedPosition == position) {
            toggle.setChecked(true);
        } else {
            toggle.setChecked(false);
        }

        return convertView;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView label = null;
        // The spinner asks getView for the item it is showing, so that item becomes the one marked
        // in the dropdown.
        selectedPosition = position;
        if (convertView != null) {
            // A recycled view is taken to be the label built in the branch below, so only its text
            // changes.
            label = (TextView) convertView;
            label.setText(items.get(position));
        } else {
            label = new TextView(context);
            label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            label.setPadding(20, 0, 0, 0);
            label.setTextSize(16.5F);
            label.setText(items.get(position));
            label.setTextColor(context.getResources().getColor(R.color.black));
            label.setTypeface(SettingActivity.regularTypeface);
            // The label fills its parent in width and height.
            label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Wrapped in DropdownArrowDrawable, whose intrinsic height is the larger of the
            // arrow's own height and the label's height, and the label's height is 0 until it has
            // been laid out.
            Drawable arrow = context.getResources().getDrawable(R.drawable.icons_dropdow);
            // The arrow is centred. At level 0 a scale of 1.0 shrinks the arrow to nothing; at
            // level 10000 it is drawn at full size.
            ScaleDrawable scaledArrow = new DropdownArrowDrawable(this, arrow, Gravity.CENTER, 1.0F, 1.0F, label);
            scaledArrow.setLevel(10000);
            label.setCompoundDrawablesWithIntrinsicBounds(null, null, scaledArrow, null);
            // Registered on the label, so it runs each time the label's bounds change; it gets
            // both the label and the arrow.
            label.addOnLayoutChangeListener(new DropdownLayoutChangeListener(this, label, scaledArrow));
        }

        return label;
    }
}
