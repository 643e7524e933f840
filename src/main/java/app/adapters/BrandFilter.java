/*
 * Filters the brand list for search and writes its state straight into the adapter's fields.
 * performFiltering sets filterActive, clears displayItems and builds currentItems from
 * sourceItems. publishResults then makes that list the displayed one and refreshes the view. An
 * empty query restores baseItems, the sectioned list built by getSections, and turns filterActive
 * off so the special row returns at position 0.
 */
package app.adapters;

import android.util.Log;
import android.widget.Filter;

import com.rallevik.acremotecontrol.ac.universal.remote.R;

import java.util.ArrayList;

public final class BrandFilter extends Filter {

    public final BrandAdapter adapter;

    public BrandFilter(final BrandAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(final CharSequence constraint) {
        adapter.filterActive = true;
        adapter.displayItems = null;
        // Both sides are lowercased, so the match ignores case: the query "ar" matches both
        // "Carrier" and "SHARP".
        final String filterPattern = constraint.toString().toLowerCase();
        adapter.currentItems = new ArrayList<>();

        if (filterPattern.isEmpty()) {
            // This relies on getSections having run at least once, because baseItems is null until
            // then.
            adapter.currentItems = adapter.baseItems;
            adapter.filterActive = false;
        } else {
            final ArrayList<String> tempList = new ArrayList<>();
            for (String item : adapter.sourceItems) {
                if (item.toLowerCase().contains(filterPattern)) {
                    tempList.add(item);
                }
            }
            adapter.currentItems = tempList;
        }

        // An empty result becomes a single "no result" row. BrandAdapter gives it no click
        // listener, so tapping it does nothing.
        if (adapter.currentItems.size() == 0) {
            adapter.currentItems.add(BrandAdapter.context.getString(R.string.text_not_result));
        }

        FilterResults results = new FilterResults();
        results.values = adapter.currentItems;
        return results;
    }

    @Override
    public void publishResults(final CharSequence constraint, final FilterResults results) {
        adapter.displayItems = (ArrayList<String>) results.values;
        adapter.notifyDataSetChanged();
        Log.d("BrandAdapter", "Filter results published, new list size: " +
                (adapter.displayItems != null ? adapter.displayItems.size() : 0));
    }
}
