package app.click;

import android.content.Intent;

import androidx.activity.BrandLists;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBHelper;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityPickAC;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityPower;

import app.constants.AppConstants;

/**
 * Runs off the UI thread: for a special brand it loads that brand's remote ids from ACLOCAL.db,
 * then it opens the power test for the brand.
 */
public final class PickAcBrandTask implements Runnable {
    public final ActivityPickAC activity;
    public final String brandName;

    public PickAcBrandTask(ActivityPickAC activity, String brandName) {
        this.activity = activity;
        this.brandName = brandName;
    }

    @Override
    public final void run() {
        if (brandName.contains(AppConstants.SPECIAL_SUFFIX)) {
            BrandLists.remoteIds = DBHelper.getInstance(activity).getListDevice(brandName.replace(AppConstants.SPECIAL_SUFFIX, ""));
        }
        Intent intent = new Intent(activity, ActivityPower.class);
        intent.putExtra(AppConstants.brandExtraKey, brandName);
        activity.runOnUiThread(() -> {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });
    }
}
