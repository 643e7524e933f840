/*
 * Reports a tapped brand row by passing its stored string, unchanged, to BrandAdapter's static
 * brandListener.
 */
package app.adapters;

import android.view.View;

public final class BrandClickListener implements View.OnClickListener {

    public final String item;

    public BrandClickListener(final String item) {
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        BrandAdapter.brandListener.onItemPicked(item);
    }
}
