/*
 * Drives the app's launch screens under Robolectric: splash, consent, language choice, onboarding,
 * shop and main. Each test checks what every step writes to shared preferences and which activity
 * it opens next. Every test starts from TestSupport.reset(), then passes each activity to
 * TestSupport.next and runs its later assertions on the activity that call returns. The "MY_PRE"
 * preferences hold the state these screens share: the chosen language code and the flags that
 * decide whether a later launch skips the intro screens.
 */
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test so that preferences left by an earlier test cannot change which
        // screen the splash opens.
        TestSupport.reset();
    }

    /**
     * The app's private "MY_PRE" preferences, where the tests read the saved "language" code and
     * the intro flags, and where they preset those flags to act as a returning user.
     */
    static SharedPreferences myPre() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MY_PRE", Context.MODE_PRIVATE);
    }

    /** Picks the list's second language (Vietnamese) and taps done. */
    static void chooseVietnamese(LanguageActivity language) {
        ListView list = language.findViewById(R.id.lv_language);
        // performItemClick needs a row view, so getView(1, null, list) builds row 1 from the
        // adapter; the click then goes through the list's item listener as a real tap would, with
        // 1 as both position and id.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The selection alone does not apply the language; tapping done is what commits it.
        language.findViewById(R.id.tv_done).performClick();
    }

    /**
     * A fresh install: splash with the consent form, then language (Vietnamese), onboarding (which
     * finishes when it hands on, issue 14), the shop as it reads at 360dp, and close to main.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void freshInstallRunsSplashConsentLanguageOnboardingShopThenMain() throws Exception {
        // setup() takes the splash through create, start, resume and visible, so its progress bar
        // is already on screen before any waiting.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertTrue(splash.progressBar.isShown());
        // The splash runs consent and its progress before moving on, so it gets a 20000 wait, far
        // longer than the 500 used after plain taps.
        Activity language = TestSupport.next(splash, 20000);
        // the form was shown (the stand-in ends a shown form as OBTAINED) and the flag written
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(splash).getConsentStatus());
        // Besides the consent status, the splash stores "consentGiven" under "GDPR_Consent" in the
        // default preferences, and the settings screen reads that same key.
        assertEquals("consentGiven", PreferenceManager.getDefaultSharedPreferences(splash).getString("GDPR_Consent", ""));
        // A progress above 0 shows that the bar actually advanced before the splash handed on.
        assertTrue(splash.progressBar.getProgress() > 0);
        assertTrue(language instanceof LanguageActivity);

        chooseVietnamese((LanguageActivity) language);
        Activity onboard = TestSupport.next(language, 500);
        assertTrue(onboard instanceof ActivityOnboard);
        // By the time onboarding is open, "vi" is stored in MY_PRE, and onboarding's title is
        // already in that language.
        assertEquals("vi", myPre().getString("language", ""));
        assertEquals("Hướng về điều hòa", ((TextView) onboard.findViewById(R.id.tv_intro_title)).getText().toString());
        // Three taps on next walk through the onboarding pages, and the last tap opens the shop.
        for (int i = 0; i < 3; i++) {
            onboard.findViewById(R.id.btn_next).performClick();
        }
        Activity shop = TestSupport.next(onboard, 500);
        assertTrue(shop instanceof ActivityShop);
        // Onboarding must finish when it hands on, so that back from the shop cannot return to it.
        assertTrue(onboard.isFinishing());
        // PreIntroLaunch is one of the two flags that secondLaunchGoesStraightToMain presets to
        // skip the intro.
        assertTrue(myPre().getBoolean("PreIntroLaunch", false));

        // The width is that of the 360dp screen set by the qualifiers; at xhdpi's factor of 2 that
        // is 720 pixels.
        int width = shop.getWindow().getDecorView().getWidth();
        for (int id : new int[]{R.id.tvTermsOfUse, R.id.tvPrivacyPolicy, R.id.tvRestoreSub}) {
            TextView link = shop.findViewById(id);
            int[] at = new int[2];
            link.getLocationInWindow(at);
            // Each footer link must stay on one line and lie wholly inside the window, so
            // Vietnamese text that wraps or overflows fails here, with the link text as the
            // failure message.
            assertEquals(link.getText().toString(), 1, link.getLineCount());
            assertTrue(link.getText().toString(), at[0] >= 0 && at[0] + link.getWidth() <= width);
        }
        assertEquals("Gói đăng ký Premium", ((TextView) shop.findViewById(R.id.tvPrice)).getText().toString());
        shop.findViewById(R.id.imageButtonClose).performClick();
        // Closing the shop opens main.
        assertTrue(TestSupport.next(shop, 500) instanceof ActivityMain);
    }

    @Test
    public void onboardingStartedAloneShowsSavedLanguage() throws Exception {
        // as Android brings back the onboarding after the process was killed: no other screen ran
        myPre().edit().putString("language", "vi").commit();
        // Only onboarding is built and only the preference is set, so the Vietnamese title shows
        // that onboarding applies the saved code by itself.
        ActivityOnboard onboard = Robolectric.buildActivity(ActivityOnboard.class).setup().get();
        assertEquals("Hướng về điều hòa", ((TextView) onboard.findViewById(R.id.tv_intro_title)).getText().toString());
    }

    @Test
    public void secondLaunchGoesStraightToMain() throws Exception {
        // With both flags already true, the splash takes the returning path and opens main,
        // skipping language, onboarding and the shop.
        myPre().edit().putBoolean("PreIntroOrLanguage", true).putBoolean("PreIntroLaunch", true).commit();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertTrue(TestSupport.next(splash, 20000) instanceof ActivityMain);
    }

    @Test
    public void settingsLanguageRowReturnsToMainInNewLanguage() throws Exception {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        settings.findViewById(R.id.rl_language).performClick();
        LanguageActivity language = (LanguageActivity) TestSupport.next(settings, 500);
        // The settings row starts the language screen with action "settings"; here the same choice
        // leads to main, where the fresh install led to onboarding.
        assertEquals("settings", language.getIntent().getAction());
        chooseVietnamese(language);
        Activity main = TestSupport.next(language, 500);
        assertTrue(main instanceof ActivityMain);
        // Main's banner is already in Vietnamese, so the new language applies to the screen opened
        // after the choice.
        assertEquals("Nâng cấp Premium: không quảng cáo, đủ mọi tính năng",
                ((TextView) main.findViewById(R.id.tvPremiumBanner)).getText().toString());
    }
}
