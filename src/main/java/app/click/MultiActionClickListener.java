/*
 * Serves three buttons through one click handler, chosen by mode. Mode 0 opens the app's store
 * page for rating. Mode 1 shows a dialog reporting whether the device has an infrared emitter. Any
 * other value builds the weekly subscription popup on the main screen. Each branch casts target to
 * the screen it expects, so mode and activity type must be paired or the cast throws. The popup
 * branch stores its dialog in the main screen's shopPopup field, which the close listener uses
 * later.
 */
package app.click;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing.PlayBillingActivity;
import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityMain;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySettings;

public final class MultiActionClickListener implements View.OnClickListener {
    public final BaseActivity target;
    /**
     * 0 for rating, 1 for the IR test, anything else for the subscription popup.
     */
    public final int mode;

    public MultiActionClickListener(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // Open the store page to rate the app
                ActivitySettings activity = (ActivitySettings) target;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.acremotecontrol.ac.universal.remote"));
                // Restricting the intent to the store app's package makes resolveActivity return
                // null when that app is missing. That case leads to the toast instead of an
                // ActivityNotFoundException from startActivity.
                intent.setPackage("com.android.vending");
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "No app found to handle the rate", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: {
                // Show whether the device has an IR emitter
                ActivitySettings activity = (ActivitySettings) target;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View dialog = activity.getLayoutInflater().inflate(R.layout.dialog_ir_test, null);
                builder.setView(dialog);
                AlertDialog alertDialog = builder.create();
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setCanceledOnTouchOutside(false);
                ImageButton ibClose = dialog.findViewById(R.id.ib_close_ir_test);
                ibClose.setOnClickListener(new DialogCloseListener(alertDialog));
                TextView tvTestResult = dialog.findViewById(R.id.tvTestResult);
                LinearLayout llTitle = dialog.findViewById(R.id.ll_contain_title);
                ImageView irImage = dialog.findViewById(R.id.iv_ir_result);
                ConsumerIrManager consumerIrManager = (ConsumerIrManager) activity.getSystemService(Context.CONSUMER_IR_SERVICE);

                // A null IR manager is treated the same as one that reports no emitter.
                if (consumerIrManager != null && consumerIrManager.hasIrEmitter()) {
                    tvTestResult.setText(R.string.text_support_ir);
                    irImage.setImageResource(R.drawable.ir_ok);
                } else {
                    tvTestResult.setText(R.string.text_not_sp_ir);
                    irImage.setImageResource(R.drawable.ir_no);
                }

                alertDialog.show();
                // The width is changed after show(), to 75% of the screen width; on a
                // 1080-pixel-wide display, (int) (1080 * 0.75f) gives 810 pixels.
                WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
                int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                layoutParams.width = (int) (screenWidth * 0.75f);
                alertDialog.getWindow().setAttributes(layoutParams);
                break;
            }
            default: {
                // Show the subscription popup
                ActivityMain activity = (ActivityMain) target;
                // The dialog is kept on the activity so that ShopPopupCloseListener can dismiss
                // it. Because it is not cancelable, the back key does not close it, and the close
                // button is the dismiss path in this code.
                activity.shopPopup = new AlertDialog.Builder(activity).create();
                activity.shopPopup.setCancelable(false);
                activity.shopPopup.show();
                View dialog = activity.getLayoutInflater().inflate(R.layout.layout_activity_shop_popup, null);
                ConstraintLayout btnBuy = dialog.findViewById(R.id.btnBuy);
                ImageView rvPlan = dialog.findViewById(R.id.button_close);
                TextView subsPrice = dialog.findViewById(R.id.subs_price);
                TextView finalTrialPeriod = dialog.findViewById(R.id.label_billing);
                // Both the price and the billing period come from the weekly subscription SKU, the
                // same one the buy button purchases.
                subsPrice.setText(activity.getFormattedPrice(PlayBillingActivity.weeklySubSku));
                finalTrialPeriod.setText(activity.getBillingPeriod(PlayBillingActivity.weeklySubSku));

                // The buy button pulses between its current size and 110% without end, each
                // half-cycle lasting 666 ms before reversing.
                ObjectAnimator scaleX = ObjectAnimator.ofPropertyValuesHolder(btnBuy,
                        PropertyValuesHolder.ofFloat("scaleX", 1.1f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.1f));
                scaleX.setDuration(666);
                scaleX.setRepeatCount(ObjectAnimator.INFINITE);
                scaleX.setRepeatMode(ObjectAnimator.REVERSE);
                scaleX.start();

                // The popup view is set on the window after show(), replacing the dialog's default
                // content.
                activity.shopPopup.getWindow().setContentView(dialog);
                rvPlan.setOnClickListener(new ShopPopupCloseListener(activity));
                btnBuy.setOnClickListener(new ShopBuyClickListener(activity));
                break;
            }
        }
    }
}
