/*
 * Lets the user pick English or Vietnamese, then moves on. After a first-run choice it goes to the
 * onboarding; when opened with the "settings" action it returns to the main screen. Tapping a row
 * only records the code in languageState, and the done button gets a SettingsOptionClickListener
 * with mode 2.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.language;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.click.BaseActivity;
import app.click.SettingsOptionClickListener;
import app.language.AppInitializer;
import app.language.LanguageState;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityMain;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityOnboard;

/**
 * Language choice: shown on the first run and from the settings (action "settings").
 */
public class LanguageActivity extends BaseActivity {
    /**
     * This array is indexed by list position, and the labels below are in the same order, so row 0
     * gives "en" and row 1 gives "vi".
     */
    public static final String[] LANGUAGE_CODES = {"en", "vi"};
    /**
     * Stays null until a row is tapped.
     */
    public LanguageState languageState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the saved language before setContentView so the layout and its labels use it.
        AppInitializer.init(this);
        setContentView(R.layout.activity_language);
        ListView languageList = findViewById(R.id.lv_language);
        languageList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        languageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                new String[]{getString(R.string.language_english), getString(R.string.language_vietnamese)}));
        languageList.setOnItemClickListener((parent, view, position, id) -> languageState = new LanguageState(LANGUAGE_CODES[position]));
        findViewById(R.id.tv_done).setOnClickListener(new SettingsOptionClickListener(this, 2));
    }

    /**
     * The onboarding follows the first choice; from the settings the main screen comes back.
     */
    public final void openMainScreen() {
        if ("settings".equals(getIntent().getAction())) {
            // CLEAR_TOP closes any screens stacked above an existing main screen in the task
            // instead of piling a new one on top.
            startActivity(new Intent(this, ActivityMain.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            startActivity(new Intent(this, ActivityOnboard.class));
        }
        // Finishing takes this screen off the stack in both cases.
        finish();
    }
}
