/*
 * Confirms deletion of a saved AC from the edit screen. It closes the dialog, removes the AC and
 * its records from the database by the screen's device id, then returns to the main screen.
 */
package app.click;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBSaveAc;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityEdit;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityMain;

public final class DeleteAcClickListener implements View.OnClickListener {
    public final ActivityEdit activity;
    public final Dialog dialog;

    public DeleteAcClickListener(ActivityEdit activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The AC row and its records are removed in two separate DAO calls keyed by the same
        // device id.
        DBSaveAc.getInstance(activity).acSaveDAO().deleteAc(activity.deviceId);
        DBSaveAc.getInstance(activity).acSaveDAO().deleteAcRecords(activity.deviceId);

        Intent intent = new Intent(activity, ActivityMain.class);
        // If a main screen is already in the task, CLEAR_TOP finishes the screens above it, so the
        // edit screen for the deleted AC does not stay on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
