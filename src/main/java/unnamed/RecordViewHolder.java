/*
 * Holds the views of one list_call_item row. They are looked up once when the holder is created,
 * and the text views get typefaces from MainActivity. RecordListAdapter binds record data into
 * these fields. The row listeners use them later, for example to tick checkBox, swap favoriteIcon
 * or set nameView from a contact lookup. The holder's own onClick has an empty body, so taps are
 * handled by the listeners the adapter attaches.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsator.call.record.MainActivity;
import com.alsator.call.record.R;

public final  class RecordViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{

	
    TextView nameView;
    TextView timeView;
   
    ImageView typeIcon;
    TextView durationView;
    
    ImageView favoriteIcon;
    LinearLayout favoriteLayout;
    ImageView menuButton;


    CheckBox checkBox;
    
	View itemView;

	
	public RecordViewHolder(RecordListAdapter adapter,final View view) {
		super(view);
		
        nameView = (TextView) view.findViewById(R.id.tv_contact_name);
        nameView.setTypeface(MainActivity.typefaceMedium);
        
        timeView = (TextView) view.findViewById(R.id.tv_create_time);
        timeView.setTypeface(MainActivity.typefaceRegular);
        
        typeIcon = (ImageView) view.findViewById(R.id.image_call_type);
        durationView = (TextView) view.findViewById(R.id.tv_call_duration);
        durationView.setTypeface(MainActivity.typefaceRegular);

        favoriteIcon = (ImageView) view.findViewById(R.id.image_favorite);
        favoriteLayout = (LinearLayout) view
                .findViewById(R.id.ll_favorite);
        menuButton = (ImageView) view.findViewById(R.id.ll_item_menu);

        view.findViewById(R.id.item_layout);
       
 
        // The checkbox takes no touches of its own. RecordClickListener on the whole row sets its
        // checked state instead.
        checkBox = (CheckBox) view.findViewById(R.id.checkbox_selected);
        checkBox.setClickable(false);
        checkBox.setEnabled(false);
  

        // This field hides the inherited ViewHolder.itemView field, and both refer to the same row
        // view.
        itemView = view;
	}

	@Override
	public void onClick(View v) {
		
	}

	
}
