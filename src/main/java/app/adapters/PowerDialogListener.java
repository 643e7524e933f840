/*
 * Handles the power button on a power-test page. It vibrates, shows a full-width confirmation
 * dialog at the bottom of the screen, and sends a power IR code for the current test. The dialog's
 * yes and no images go to PowerConfirmListener and PowerNextPageListener, which both receive the
 * activity and the dialog. An even tabPosition sends a power-on code and an odd one a power-off
 * code. When AppConstants.useJsonRemotes is set, the code comes from the activity.remoteJson entry
 * picked by tabPosition, and that index is stored in activity.lastPosition. Otherwise fixed
 * constants are sent together with POWER_EXTRA.
 */
package app.adapters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityPower;

import app.click.PowerConfirmListener;
import app.click.PowerActivityCallback;
import app.click.PowerNextPageListener;

import app.constants.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

public final class PowerDialogListener implements View.OnClickListener {
    public final PowerTestAdapter adapter;

    public PowerDialogListener(final PowerTestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        // powerCallback must be a PowerActivityCallback, otherwise this cast throws.
        final ActivityPower activity = ((PowerActivityCallback) adapter.powerCallback).activity;
        activity.vibrator.vibrate(AppConstants.VIBRATE_MS);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_power, null);
        builder.setView(dialogView); // Thiết lập view cho dialog
        final AlertDialog dialog = builder.create();

        // Thiết lập background trong suốt cho dialog
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features have to be requested before the dialog is shown, which is when its
        // content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // Ẩn tiêu đề dialog
        dialog.setCanceledOnTouchOutside(false); // Không cho phép đóng khi chạm ngoài
        dialog.getWindow().setGravity(Gravity.BOTTOM); // Đặt dialog ở dưới cùng
        dialog.show(); // Hiển thị dialog

        // Thiết lập chiều rộng cho dialog (toàn màn hình)
        final WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is applied after show(), replacing the dialog's default width with the full
        // display width in pixels.
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(layoutParams);

        // Thiết lập các listener cho các nút trong dialog
        final ImageView imageYes = dialogView.findViewById(R.id.bg_correct);
        imageYes.setOnClickListener(new PowerConfirmListener(activity, dialog));

        final ImageView imageNo = dialogView.findViewById(R.id.bg_wrong);
        imageNo.setOnClickListener(new PowerNextPageListener(activity, dialog));

        // Even tabs send power on and odd tabs send power off; for example, tab 4 sends on and tab
        // 5 sends off.
        if (activity.tabPosition % 2 == 0) {
            if (AppConstants.useJsonRemotes) {
                int currentIndex = 0;
                if (activity.remoteJson != null) {
                    int length = activity.remoteJson.length();
                    // Looks for the i where tabPosition equals 2i or 2i+1, which is tabPosition /
                    // 2; tab 4 gives i = 2. If remoteJson is null or tabPosition is past
                    // 2*length-1, the index stays 0.
                    for (int i = 0; i < length; i++) {
                        if (i * 2 == activity.tabPosition || i * 2 + 1 == activity.tabPosition) {
                            currentIndex = i; // Cập nhật vị trí hiện tại dựa trên tabPosition
                            break;
                        }
                    }
                }
                activity.lastPosition = currentIndex; // Lưu vị trí cuối cùng

                JSONObject codeObject = null;
                try {
                    // Each remoteJson entry is read as an object keyed by its own index as a
                    // string; entry 2 is read under key "2". On a JSONException, codeObject stays
                    // null and is still passed on.
                    codeObject = activity.remoteJson.getJSONObject(activity.lastPosition).getJSONObject(String.valueOf(activity.lastPosition));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSON path passes null in place of the extra argument and passes the JSON
                // code object instead.
                activity.sendIrSignal(AppConstants.POWER_ON_ALT, null, codeObject, activity.selectedId);

            } else {
                activity.sendIrSignal(AppConstants.POWER_ON, AppConstants.POWER_EXTRA, null, activity.selectedId);
            }
        } else {
            if (AppConstants.useJsonRemotes) {
                int currentIndex = 0;
                if (activity.remoteJson != null) {
                    int length = activity.remoteJson.length();
                    for (int i = 0; i < length; i++) {
                        // This is the same pairing as for even tabs; odd tab 3 gives index 1.
                        if (i * 2 == activity.tabPosition || i * 2 + 1 == activity.tabPosition) {
                            currentIndex = i;
                            break;
                        }
                    }
                }
                activity.lastPosition = currentIndex;

                JSONObject codeObject = null;
                try {
                    codeObject = activity.remoteJson.getJSONObject(activity.lastPosition).getJSONObject(String.valueOf(activity.lastPosition));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This uses the alternate power-off code with the JSON object, which mirrors the
                // even-tab branch.
                activity.sendIrSignal(AppConstants.POWER_OFF_ALT, null, codeObject, activity.selectedId);

            } else {
                activity.sendIrSignal(AppConstants.POWER_OFF, AppConstants.POWER_EXTRA, null, activity.selectedId);
            }
        }
    }
}
