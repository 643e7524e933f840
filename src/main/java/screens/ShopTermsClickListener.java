/*
 * Opens AppConstants.privacyUrl in whatever app handles a VIEW intent. It checks with the package
 * manager first, so a device with no such app shows a short toast instead.
 */
package screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityShop;

import app.constants.AppConstants;

/**
 * Opens the terms page, or tells the user that no app can open it.
 */
public final class ShopTermsClickListener implements View.OnClickListener {
    public final ActivityShop shop;

    public ShopTermsClickListener(ActivityShop shop) {
        this.shop = shop;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.privacyUrl));
        // resolveActivity returns null when no installed activity matches; calling startActivity
        // in that case would throw ActivityNotFoundException.
        if (intent.resolveActivity(shop.getPackageManager()) != null) {
            shop.startActivity(intent);
        } else {
            Toast.makeText(shop, "No app found to handle the terms of use", Toast.LENGTH_SHORT).show();
        }
    }
}
