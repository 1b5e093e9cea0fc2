package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter whose item count comes from getItemCount2(); positions map 1:1 to items.
 */
public abstract class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract int getItemCount2();

    @Override
    public int getItemCount() {
        return getItemCount2();
    }
}
