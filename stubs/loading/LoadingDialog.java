// Stand-in for the app's bundled loading-HUD library (not served); only what this app calls.
package loading;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small "loading" dialog: a spinner with a label and a details line on a dark rounded box,
 * built in code. The caller sets the texts and calls prepare(), then shows dialog.
 */
public class LoadingDialog {
    public final MessageDialog dialog;
    /** Spinner speed hint; the platform spinner keeps its own speed. */
    public int animateSpeed = 1;
    /** Dim of the screen behind the dialog, applied when it is shown. */
    public float dimAmount = 0f;

    public LoadingDialog(Activity activity) {
        this.dialog = new MessageDialog(activity, this);
    }

    /** Creates the views if needed and applies labelText / detailsText. */
    public void prepare() {
        dialog.buildViews();
        dialog.applyTexts();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class MessageDialog extends Dialog {
        public String labelText;
        public String detailsText;
        public TextView labelView;
        public TextView detailsView;

        private final LoadingDialog owner;

        MessageDialog(Activity activity, LoadingDialog owner) {
            super(activity);
            this.owner = owner;
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        void buildViews() {
            if (labelView != null) {
                return;
            }
            int pad = dp(20);
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER_HORIZONTAL);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(dp(10));
            box.setBackground(bg);

            ProgressBar progressBar = new ProgressBar(getContext());
            progressBar.setIndeterminate(true);
            box.addView(progressBar, new LinearLayout.LayoutParams(dp(48), dp(48)));

            labelView = newText(16);
            detailsView = newText(13);
            box.addView(labelView);
            box.addView(detailsView);
            setContentView(box);

            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        void applyTexts() {
            setText(labelView, labelText);
            setText(detailsView, detailsText);
        }

        @Override
        protected void onStart() {
            super.onStart();
            buildViews();
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(owner.dimAmount);
            }
        }

        private TextView newText(float sp) {
            TextView tv = new TextView(getContext());
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, dp(8), 0, 0);
            tv.setVisibility(View.GONE);
            return tv;
        }

        private static void setText(TextView view, String text) {
            if (text != null) {
                view.setText(text);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        private int dp(int value) {
            return Math.round(value * getContext().getResources().getDisplayMetrics().density);
        }
    }
}
