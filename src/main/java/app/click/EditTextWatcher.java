/*
 * Watches the device-name field on the edit screen. On every change it updates the clear button
 * and the save button from whether the trimmed text is empty; the before-change and after-change
 * callbacks do nothing.
 */
package app.click;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityEdit;

public final class EditTextWatcher implements TextWatcher {
    public final ActivityEdit activity;

    public EditTextWatcher(ActivityEdit activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ActivityEdit activity = this.activity;
        // Trimming means a name of only spaces, such as "   ", counts as blank.
        if (activity.deviceNameInput.getText().toString().trim().equals("")) {
            // The clear button is dimmed to 0.4 and disabled while blank; with text it is shown
            // again (its click hides it) at 1.0 and usable.
            activity.clearButton.setAlpha(0.4f);
            activity.clearButton.setEnabled(false);
        } else {
            activity.clearButton.setAlpha(1.0f);
            activity.clearButton.setEnabled(true);
            activity.clearButton.setVisibility(View.VISIBLE);
        }
        // This is the same blank test again. When the name is blank, the save button is dimmed to
        // 0.5 and the keyboard is hidden; when it is not, the button is restored to 1.0 and
        // enabled.
        if (activity.deviceNameInput.getText().toString().trim().isEmpty()) {
            activity.saveButton.setAlpha(0.5f);
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hiding is skipped if the service is missing or the field has no window token,
                // meaning it is not attached to a window.
                if (inputMethodManager != null && activity.deviceNameInput.getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.deviceNameInput.getWindowToken(), 0);
                }
            } catch (Exception e) {
                // Any failure while hiding the keyboard is printed and ignored, so the text
                // updates above still stand.
                e.printStackTrace();
            }
        } else {
            activity.saveButton.setAlpha(1.0f);
            activity.saveButton.setEnabled(true);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
