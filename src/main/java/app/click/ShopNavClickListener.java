/*
 * One click-handler class shared by three navigation buttons, with the action chosen by mode.
 * Modes 0 and 1 require the target to be ActivitySettings, and any other value requires
 * ActivityShop; the wrong pairing throws ClassCastException when the button is clicked. Mode 0
 * swaps the settings screen for the shop, mode 1 opens the store's subscription page, and other
 * modes open the privacy policy.
 */
package app.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySettings;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityShop;
import com.google.android.ump.ConsentInformation;

import app.constants.AppConstants;

public final class ShopNavClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * The field is typed as BaseActivity so that a single field can hold either screen; each
     * branch casts it to the type it needs.
     */
    public final BaseActivity target;

    public ShopNavClickListener(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        BaseActivity target = this.target;

        switch (mode) {
            case 0: {
                ActivitySettings settings = (ActivitySettings) target;
                ConsentInformation consentInfo = ActivitySettings.consentInfo;
                settings.getClass();

                // The shop is started before settings finishes, so pressing back on the shop does
                // not return to settings.
                settings.startActivity(new Intent(settings, ActivityShop.class));
                settings.finish();
                // Slides in from the left, the opposite direction of the animation used when
                // settings is closed.
                settings.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            }
            case 1: {
                ActivitySettings settings = (ActivitySettings) target;
                ConsentInformation consentInfo2 = ActivitySettings.consentInfo;
                settings.getClass();

                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/account/subscriptions"));
                // Without a handler for the address, a toast is shown; startActivity is not
                // called, since it would throw.
                if (intent.resolveActivity(settings.getPackageManager()) != null) {
                    settings.startActivity(intent);
                } else {
                    Toast.makeText(settings, "No app found to handle the subscription center", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                // Every mode other than 0 and 1 lands here, so those callers must pass an
                // ActivityShop.
                ActivityShop shop = (ActivityShop) target;
                shop.getClass();

                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(AppConstants.privacyUrl));
                // The same resolve check as above, made against the shop screen's package manager.
                if (intent.resolveActivity(shop.getPackageManager()) != null) {
                    shop.startActivity(intent);
                } else {
                    Toast.makeText(shop, "No app found to handle the privacy policy", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
