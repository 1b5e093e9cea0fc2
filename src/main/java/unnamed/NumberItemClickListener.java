package unnamed;

import android.view.View;

import com.alsator.call.record.BlackAndWhiteListActivity;

/**
 * A row tap passes the number at the bound position to openContact. position must still be
 * within numbers.
 */
final class NumberItemClickListener implements View.OnClickListener {

    private final int position;
    private NumberListAdapter adapter;

    NumberItemClickListener(NumberListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        BlackAndWhiteListActivity.openContact(
                this.adapter.activity,
                adapter.numbers.get(this.position));
    }

}
