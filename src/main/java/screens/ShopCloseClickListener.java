/*
 * Leaves the shop by starting the main screen and finishing the shop, then sets the slide
 * animation for that switch.
 */
package screens;

import android.content.Intent;
import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityMain;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityShop;

/**
 * Leaves the shop for the main screen.
 */
public final class ShopCloseClickListener implements View.OnClickListener {
    public final ActivityShop shop;

    public ShopCloseClickListener(ActivityShop shop) {
        this.shop = shop;
    }

    @Override
    public final void onClick(View v) {
        shop.startActivity(new Intent(shop, ActivityMain.class));
        shop.finish();
        // This runs after startActivity and finish so it applies to this transition. The slide
        // direction is the reverse of the one ActivityControlA uses to open the shop.
        shop.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
