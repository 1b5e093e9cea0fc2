/*
 * Carries out the action picked from a record's popup menu. The actions are deleting through a
 * confirm dialog, sharing the audio file, calling the number, toggling the number's exclusion, and
 * opening the editor. Every click first plays a short fade on the clicked row and closes the
 * popup. The delete path stores its dialog in the adapter's deleteDialog field.
 * DeleteConfirmListener and SingleDeleteCancelListener later find the dialog there and dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alsator.call.record.MainActivity;
import com.alsator.call.record.PlayFileRecoderActivity;
import com.alsator.call.record.R;
import com.alvivel.voice.recorder.maker.RingtoneEditActivity;

import java.io.File;

final class PopupMenuItemListener implements AdapterView.OnItemClickListener {

    /**
     * isExclude is the exclusion state read when the menu was built. Case 3 uses it to decide
     * which way to toggle.
     */
    PopupMenuItemListener(RecordListAdapter adapter, ListPopupMenu popupMenu, CallRecord record,boolean isExclude) {
        this.adapter = adapter;
        this.popupMenu = popupMenu;
      
        this.record = record;
        this.excluded = isExclude;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
  	
		Animation loadAnimation = AnimationUtils.loadAnimation(v.getContext(), android.R.anim.fade_in);
		loadAnimation.setDuration(10);
		v.startAnimation(loadAnimation);
	   // The popup is closed before the switch, so it is gone whichever action runs and whether or
	   // not that action fails.
	   popupMenu.popupWindow.dismiss();
		// pos is the row index, in the order MenuClickListener added the entries.
		switch (pos) {
		case 0: 
		   {
			   AlertDialog.Builder deleteDialogBuilder = new AlertDialog.Builder(adapter.activity);
	           
	           LayoutInflater inflater = adapter.activity.getLayoutInflater();

	           View contentView = inflater.inflate(R.layout.layout_delete_dialog, null);
	           
	           TextView titleDialog = (TextView) contentView.findViewById(R.id.title_dialog);
	           TextView messDialog = (TextView) contentView.findViewById(R.id.mess_dialog);
	           titleDialog.setTypeface(MainActivity.typefaceMedium);
	           messDialog.setTypeface(MainActivity.typefaceRegular);
	           
	           TextView buttonOK= (TextView) contentView.findViewById(R.id.btn_ok_dialog);
	           buttonOK.setTypeface(MainActivity.typefaceRegular);
	           TextView buttonCancel = (TextView) contentView.findViewById(R.id.btn_cancel_dialog);
	           buttonCancel.setTypeface(MainActivity.typefaceRegular);

	           buttonOK.setOnClickListener(new DeleteConfirmListener(adapter,
	        		   record));
	           buttonCancel.setOnClickListener(new SingleDeleteCancelListener(adapter));

	           deleteDialogBuilder.setView(contentView);
	           // Storing the dialog on the adapter lets both button listeners dismiss it. Any
	           // later delete dialog replaces this reference.
	           adapter.deleteDialog = deleteDialogBuilder.create();
	           adapter.deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	           // The dialog is sized to 90% of the screen width. For example, a 1080 px wide
	           // display gives 972 px, applied after show().
	           int alertWidth = (int) (adapter.activity.getResources().getDisplayMetrics().widthPixels * 0.9);
	          
	           // A full-screen ad is shown first only when the delete-ad setting is on and an ad
	           // object exists and has loaded. The dialog opens in every case.
	           if(AdsConfig.isAdBeforeDeleteEnabled(adapter.activity) 
	              && adapter.activity.fullScreenAd != null && adapter.activity.fullScreenAd.isLoaded()) 
	           { 
	        	   adapter.activity.fullScreenAd.show();  
	    		   
	    	   }
			    
	           adapter.deleteDialog.show();
	           adapter.deleteDialog.getWindow().setLayout(alertWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
	           
		   }
			break;

		case 1: {
			
			String fileUrl = record.getLink();
			if (fileUrl != null) {
				try {
					File file = new File(fileUrl);

					try {
						Intent email = new Intent(Intent.ACTION_SEND);

						email.putExtra(Intent.EXTRA_EMAIL,
								new String[] { "" });

						email.putExtra(Intent.EXTRA_STREAM,
								Uri.parse("file://" + fileUrl));

						email.setType("audio/mpeg");

						adapter.activity.startActivity(Intent
								.createChooser(email, "Share file "));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}

			break;

		// The edit screen is opened by explicit class name within this package, with getLink() as the
		// data URI. Failures are only logged.
		case 4: // Edit file

			try {
				Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(record.getLink()));
				intent.setClassName(adapter.activity.getPackageName(), RingtoneEditActivity.class.getName());

				Bundle b = new Bundle();
				// The record is passed as a Serializable under
				// PlayFileRecoderActivity.contactInfoKey, the same key RecordClickListener uses.
				b.putSerializable(PlayFileRecoderActivity.contactInfoKey,
record);

				intent.putExtras(b);

				adapter.activity.startActivity(intent);

			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case 2: // Call
			
			// The phone number is appended after "tel:" unchanged. For example, 5551234 becomes
			// tel:5551234.
			Intent callIntent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + record.getPhone()));
			adapter.activity.startActivity(callIntent);

			break;

		case 3: // Exclude
			
			// An excluded number is removed from the excluded list and any other number is added.
			// reload() then queries the list again.
			if (excluded ) {

				CallRecordDatabase.getInstance(adapter.activity).removeExcludedPhone(
						record.getPhone());
			} else {

				CallRecordDatabase.getInstance(adapter.activity).addExcludedPhone(
						record.getPhone());
			}
			adapter.reload();

			break;
		}
    }

	
    private final ListPopupMenu popupMenu;
	private RecordListAdapter adapter;

	private final CallRecord record;
	private final boolean excluded;
    
}
