/*
 * Close button of the subscription popup. It dismisses the dialog in the main screen's shopPopup
 * field, which must already have been set.
 */
package app.click;

import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityMain;

public final class ShopPopupCloseListener implements View.OnClickListener {

    public final ActivityMain activity;

    public ShopPopupCloseListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.shopPopup.dismiss();
    }
}
