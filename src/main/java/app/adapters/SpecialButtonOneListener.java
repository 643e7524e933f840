/*
 * Reports a pick of the first special button. It reads R.string.text_dh1, trims it, appends
 * AppConstants.SPECIAL_SUFFIX through withSuffix, and passes the result to BrandAdapter's static
 * brandListener.
 */
package app.adapters;

import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.R;

public final class SpecialButtonOneListener implements View.OnClickListener {

    public final BrandAdapter.SpecialViewHolder holder;

    public SpecialButtonOneListener(final BrandAdapter.SpecialViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        BrandAdapter.brandListener.onItemPicked(holder.withSuffix(BrandAdapter.context.getResources().getString(R.string.text_dh1)));
    }
}
