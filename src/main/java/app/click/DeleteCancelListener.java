/*
 * Cancel button of the delete confirmation dialog: it only dismisses the dialog and leaves the
 * saved data untouched.
 */
package app.click;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DeleteCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DeleteCancelListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
