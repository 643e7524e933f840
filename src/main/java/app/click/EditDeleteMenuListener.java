/*
 * Handles the edit screen's toolbar menu. When the delete item is tapped, it builds a full-width
 * dialog at the bottom of the screen from dialog_delete and wires its cancel and delete buttons to
 * handlers that receive the same dialog instance. Any other item is left unhandled.
 */
package app.click;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityEdit;

public final class EditDeleteMenuListener implements Toolbar.OnMenuItemClickListener {
    public EditDeleteMenuListener(ActivityEdit activity) {
        this.activity = activity;
    }

    public final ActivityEdit activity;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Returning false reports the item as not consumed. The true at the end marks the delete
        // item as handled.
        if (menuItem.getItemId() != R.id.mn_delete) {
            return false;
        }
        ActivityEdit activity = this.activity;
        activity.getClass();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_delete, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // A transparent background lets the layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This is requested before show(), because window features have to be set before the
        // dialog's content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the dialog's own buttons are meant to close it; a tap outside the dialog does
        // nothing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.show();

        // Stretch the bottom dialog to the full screen width
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Uses the full display width in pixels, for example 1080 on a screen 1080 pixels wide,
        // replacing the layout's own width.
        params.width = activity.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(params);

        TextView cancelButton = dialogView.findViewById(R.id.tvCancel);
        cancelButton.setOnClickListener(new DeleteCancelListener(dialog));

        TextView deleteButton = dialogView.findViewById(R.id.tvDelete);
        // The delete handler gets both the activity and the dialog, so it can act on the screen
        // and also close the popup.
        deleteButton.setOnClickListener(new DeleteAcClickListener(activity, dialog));
        return true;
    }
}
