/*
 * Click handler for the main screen whose onClick only reads the id of the tapped view.
 */
package unnamed;

import android.view.View;

import com.alsator.call.record.MainActivity;

public final class MainItemClickListener implements View.OnClickListener {

    public MainItemClickListener(MainActivity mainActivity) {
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }

}
