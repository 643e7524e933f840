package com.rallevik.acremotecontrol.ac.universal.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.rallevik.acremotecontrol.ac.universal.remote.language.LanguageActivity;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityMain;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityOnboard;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySettings;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityShop;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySplash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    static SharedPreferences myPre() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MY_PRE", Context.MODE_PRIVATE);
    }

    /** Picks the list's second language (Vietnamese) and taps done. */
    static void chooseVietnamese(LanguageActivity language) {
        ListView list = language.findViewById(R.id.lv_language);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        language.findViewById(R.id.tv_done).performClick();
    }

    @Test
    public void freshInstallShowsSplashConsentFormThenLanguage() throws Exception {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertTrue(splash.progressBar.isShown());
        Activity next = TestSupport.next(splash, 20000);
        // the form was shown (the stand-in ends a shown form as OBTAINED) and the flag written
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(splash).getConsentStatus());
        assertEquals("consentGiven", PreferenceManager.getDefaultSharedPreferences(splash).getString("GDPR_Consent", ""));
        assertTrue(splash.progressBar.getProgress() > 0);
        assertTrue(next instanceof LanguageActivity);
    }

    @Test
    public void vietnameseOnboardingThenThreeTapsReachShop() throws Exception {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        chooseVietnamese(language);
        Activity onboard = TestSupport.next(language, 500);
        assertTrue(onboard instanceof ActivityOnboard);
        assertEquals("vi", myPre().getString("language", ""));
        assertEquals("Hướng về điều hòa", ((TextView) onboard.findViewById(R.id.tv_intro_title)).getText().toString());
        for (int i = 0; i < 3; i++) {
            onboard.findViewById(R.id.btn_next).performClick();
        }
        assertTrue(TestSupport.next(onboard, 500) instanceof ActivityShop);
        assertTrue(myPre().getBoolean("PreIntroLaunch", false));
    }

    @Test
    public void onboardingStartedAloneShowsSavedLanguage() throws Exception {
        // as Android brings back the onboarding after the process was killed: no other screen ran
        myPre().edit().putString("language", "vi").commit();
        ActivityOnboard onboard = Robolectric.buildActivity(ActivityOnboard.class).setup().get();
        assertEquals("Hướng về điều hòa", ((TextView) onboard.findViewById(R.id.tv_intro_title)).getText().toString());
    }

    @Test
    public void secondLaunchGoesStraightToMain() throws Exception {
        myPre().edit().putBoolean("PreIntroOrLanguage", true).putBoolean("PreIntroLaunch", true).commit();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertTrue(TestSupport.next(splash, 20000) instanceof ActivityMain);
    }

    @Test
    public void settingsLanguageRowReturnsToMainInNewLanguage() throws Exception {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        settings.findViewById(R.id.rl_language).performClick();
        LanguageActivity language = (LanguageActivity) TestSupport.next(settings, 500);
        assertEquals("settings", language.getIntent().getAction());
        chooseVietnamese(language);
        Activity main = TestSupport.next(language, 500);
        assertTrue(main instanceof ActivityMain);
        assertEquals("Nâng cấp Premium: không quảng cáo, đủ mọi tính năng",
                ((TextView) main.findViewById(R.id.tvPremiumBanner)).getText().toString());
    }
}
