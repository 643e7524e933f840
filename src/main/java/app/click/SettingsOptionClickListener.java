/*
 * Dispatches three buttons by mode. Mode 0 starts an email feedback chooser from settings. Mode 1
 * requests a consent info update from settings, whose success path loads the consent form. Any
 * other value finishes language selection by saving flags and the chosen language before opening
 * the main screen. target is cast to the screen each mode expects.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.language.LanguageActivity;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySettings;
import com.google.android.ump.ConsentRequestParameters;

public final class SettingsOptionClickListener implements View.OnClickListener {
    public final AppCompatActivity target;
    public final int mode;

    public SettingsOptionClickListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ActivitySettings activity = (ActivitySettings) target;
                Intent emailFeedback = new Intent(Intent.ACTION_SEND);
                emailFeedback.setType("plain/text");
                emailFeedback.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@developer.example"});
                emailFeedback.putExtra(Intent.EXTRA_SUBJECT, "AC REMOTE");
                activity.startActivity(Intent.createChooser(emailFeedback, activity.getString(R.string.text_choose_gmail)));
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case 1:
                ActivitySettings settings = (ActivitySettings) target;
                ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .build();
                // The update listener is built with mode 0 and the settings screen in both slots,
                // so its success path can cast them to ActivitySettings and Activity.
                ActivitySettings.consentInfo.requestConsentInfoUpdate(settings, params,
                        new ConsentUpdateListener(settings, settings, 0), new consent.ConsentFailureListener());
                break;
            default:
                LanguageActivity languageActivity = (LanguageActivity) target;
                app.language.LanguageState languageState = languageActivity.languageState;
                // With no language state, no language is applied here, but the flags below are
                // still saved and the saved language is applied again.
                if (languageState != null) {
                    app.language.AppInitializer.applyLanguage(languageActivity, languageState.languageCode);
                }
                // Two editors on the same preferences file each apply one flag, so nativeLanguage
                // and PreIntroOrLanguage both end up true.
                SharedPreferences.Editor editor1 = languageActivity.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit();
                editor1.putBoolean("nativeLanguage", true);
                editor1.apply();
                SharedPreferences.Editor editor = languageActivity.getSharedPreferences("MY_PRE", Context.MODE_MULTI_PROCESS).edit();
                editor.putBoolean("PreIntroOrLanguage", true);
                editor.apply();
                app.language.AppInitializer.applySavedLanguage(languageActivity);
                languageActivity.openMainScreen();
                break;
        }
    }
}
