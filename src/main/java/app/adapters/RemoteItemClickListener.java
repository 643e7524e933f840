/*
 * Opens the control screen for a saved remote tapped in the list. It finds the remote's useData by
 * matching its name in the main activity's savedRemotes and logs an Open_AC analytics event with
 * that name. It then picks ActivityControlA or ActivityControlB from useData. Type A gets the name
 * as an extra; type B gets the record loaded by name from DBSaveAc as a Parcelable. Any other
 * useData value starts nothing.
 */
package app.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.AcSaved;
import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBSaveAc;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityControlA;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityControlB;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityMain;

import app.click.MainActivityRef;

import app.constants.AppConstants;

import java.util.Iterator;

public final class RemoteItemClickListener implements View.OnClickListener {
    public final RemoteAdapter adapter;
    public final AcSaved savedAc;

    public RemoteItemClickListener(final RemoteAdapter adapter, final AcSaved savedAc) {
        this.adapter = adapter;
        this.savedAc = savedAc;
    }

    @Override
    public void onClick(final View v) {
        final String nameDevice = savedAc.getNameDevice();
        final ActivityMain activity = ((MainActivityRef) adapter.mainCallback).activity;
        final Iterator<AcSaved> iterator = activity.savedRemotes.iterator();
        // This stays empty when no saved remote has the name, so neither type matches and the
        // method returns early.
        String useData = "";
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            AcSaved ac = iterator.next();
            // Every entry in savedRemotes must have a non-null name, otherwise equals throws.
            if (ac.getNameDevice().equals(nameDevice)) {
                useData = ac.getUseData();
                // Only the first entry with a matching name counts, so duplicate names resolve to
                // the earliest entry.
                break;
            }
        }

        final Bundle bundle = new Bundle();
        bundle.putString("NAME", nameDevice);
        // The event is logged before the type check, so it is recorded even when no screen opens.
        activity.analytics.logEvent("Open_AC", bundle);

        Intent intent = null;
        // quyết định điều hướng
        if (useData.equals(AppConstants.REMOTE_TYPE_A)) {
            intent = new Intent(activity, ActivityControlA.class);
            intent.putExtra(AppConstants.EXTRA_CONTROL_NAME, nameDevice);
        } else if (useData.equals(AppConstants.REMOTE_TYPE_B)) {
            intent = new Intent(activity, ActivityControlB.class);
            final Bundle extrasBundle = new Bundle();
            // The record is looked up by name when the row is tapped and stored under
            // EXTRA_DEVICE.
            extrasBundle.putParcelable(AppConstants.EXTRA_DEVICE, DBSaveAc.getInstance(activity).acSaveDAO().findByName(nameDevice));
            intent.putExtras(extrasBundle);
        } else {
            return;
        }

        activity.startActivity(intent);
        // The slide transition runs only when an activity was started, because the early return
        // skips it.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
