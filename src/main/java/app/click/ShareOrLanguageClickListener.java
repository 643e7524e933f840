/*
 * Settings-screen buttons for sharing and language. Mode 0 opens a chooser to share a text
 * containing the app's store link; any other value opens the language screen. Both branches use
 * the same slide transition.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.language.LanguageActivity;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySettings;

public final class ShareOrLanguageClickListener implements View.OnClickListener {
    public final ActivitySettings activity;
    public final int mode;

    public ShareOrLanguageClickListener(ActivitySettings activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Share a link to the app
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "\nAC Remote allows you to control your air conditioner with your phone.\n\nhttps://play.google.com/store/apps/details?id=com.example.acremotecontrol.ac.universal.remote\n\n");
                // createChooser shows the app picker even when the user has set a default share
                // target.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.text_title_share_app)));
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            default:
                // The action string "settings" is the only data passed to the language screen.
                activity.startActivity(new Intent(activity, LanguageActivity.class).setAction("settings"));
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }
}
