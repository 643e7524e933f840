/*
 * Connects the picker's search field to its brand adapter. Each text change passes the current
 * text to the adapter's Filter, which filters asynchronously; the before and after hooks do
 * nothing.
 */
package screens;

import android.text.Editable;
import android.text.TextWatcher;

import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityPickAC;

/**
 * Filters the brand list by the search text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final ActivityPickAC activity;

    public SearchTextWatcher(ActivityPickAC activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole text s is passed, not just the changed part, so every keystroke filters again
        // from the complete query.
        activity.brandAdapter.getFilter().filter(s);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
