package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter whose item count comes from countItems(); positions map 1:1 to items.
 */
public abstract class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract int countItems();

    @Override
    public int getItemCount() {
        return countItems();
    }
}
