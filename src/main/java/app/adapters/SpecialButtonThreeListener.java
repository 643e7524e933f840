/*
 * Reports a pick of the third special button with R.string.text_dh3 plus SPECIAL_SUFFIX. The
 * static brandListener and context are read at click time, so a BrandAdapter constructor must have
 * set them.
 */
package app.adapters;

import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.R;

public final class SpecialButtonThreeListener implements View.OnClickListener {

    public final BrandAdapter.SpecialViewHolder holder;

    public SpecialButtonThreeListener(final BrandAdapter.SpecialViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        BrandAdapter.brandListener.onItemPicked(holder.withSuffix(BrandAdapter.context.getResources().getString(R.string.text_dh3)));
    }
}
