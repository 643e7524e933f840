/*
 * Drives settings, the shop and main's premium popup under Robolectric with no browser, store or
 * billing service on the device. Each test checks the toasts, chooser intents, dialogs and log
 * lines that each control leaves behind. tap clicks a view, runs TestSupport.idle(200) and returns
 * the latest toast text, so a row's failure message can be compared directly. Premium state lives
 * in PremiumPrefs: the tests set it directly to make rows and banners hide, and purchase results
 * turn it on or off.
 */
package com.rallevik.acremotecontrol.ac.universal.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.billing.PremiumPrefs;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityMain;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySettings;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityShop;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsShopTest {
    Context app;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /**
     * If no toast was ever shown, String.valueOf turns the null text into "null"; callers that
     * only need the click ignore the result.
     */
    static String tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        TestSupport.idle(200);
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Share and feedback go through a chooser, and the intent the user would pick from sits inside
     * it under EXTRA_INTENT.
     */
    static Intent chosen(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * True if any log line under the tag contains the text; tests clear ShadowLog first so that
     * older lines cannot match.
     */
    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void settingsRows() throws Exception {
        ActivitySettings s = start(ActivitySettings.class);
        // The GDPR row is hidden before consent; the settings screen started after the consent
        // flow shows it.
        assertEquals(View.GONE, s.gdprRow.getVisibility());
        // Each row with no app to handle its link reports that in a toast; note that the terms row
        // shows the privacy-policy message.
        assertEquals("No app found to handle the rate", tap(s, R.id.rl_rate_and_review));
        assertEquals("No app found to handle the privacy policy", tap(s, R.id.rl_terms_of_use));
        assertEquals("No app found to handle the subscription center", tap(s, R.id.rl_manage_subs));
        tap(s, R.id.rl_share);
        assertTrue(chosen(s).getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details"));
        tap(s, R.id.rl_feedback);
        // Feedback addresses exactly one recipient.
        assertEquals(1, chosen(s).getStringArrayExtra(Intent.EXTRA_EMAIL).length);
        tap(s, R.id.rl_ir_test);
        Dialog ir = ShadowDialog.getLatestDialog();
        assertTrue(ir.isShowing());
        // The IR test opens a dialog whose result text is text_support_ir on this device.
        assertEquals(s.getString(R.string.text_support_ir), ((TextView) ir.findViewById(R.id.tvTestResult)).getText().toString());

        // consent obtained as the splash obtains it: update, load, show
        UserMessagingPlatform.getConsentInformation(app).requestConsentInfoUpdate(s, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadConsentForm(app, form -> form.show(s, e -> { }), null), null);
        // Lets the consent callbacks finish before premium is tapped.
        TestSupport.idle(200);
        tap(s, R.id.rl_premium);
        assertEquals(ActivityShop.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // Opening the shop from settings also finishes settings.
        assertTrue(s.isFinishing());
        assertFalse(PremiumPrefs.isPremiumUser(app));
        PremiumPrefs.setPremiumUser(app, true);
        // A fresh screen shows the new state: with premium set and consent obtained, the premium
        // row hides and the GDPR row appears.
        ActivitySettings obtained = start(ActivitySettings.class);
        assertEquals(View.GONE, obtained.premiumRow.getVisibility());
        assertEquals(View.VISIBLE, obtained.gdprRow.getVisibility());
        // Cleared so that the consent log line can only come from this tap.
        ShadowLog.clear();
        tap(obtained, R.id.rl_manage_gdpr);
        // ConsentUpdateListener stored the flag, the form came back and ConsentDismissListener ran
        assertEquals("consentGiven", PreferenceManager.getDefaultSharedPreferences(app).getString("GDPR_Consent", ""));
        assertTrue(logged("MAIN_TAG", "Consent obtained"));
        tap(obtained, R.id.iv_back_main);
        // Back finishes settings.
        assertTrue(obtained.isFinishing());
    }

    @Test
    public void shopSwitchTextsAndLinks() throws Exception {
        ActivityShop shop = start(ActivityShop.class);
        // The free trial starts checked by default; the end of this test shows a config that
        // starts it unchecked.
        assertTrue(shop.freeTrialSwitch.isChecked());
        shop.freeTrialSwitch.performClick();
        // billing is unavailable: no product details, so the prices and periods are empty
        assertEquals(shop.getString(R.string.only_price, ""), shop.trialPriceText.getText().toString());
        assertEquals("", shop.billingPeriodText.getText().toString());
        assertEquals(View.GONE, shop.trialText.getVisibility());
        assertEquals(shop.getString(R.string.enable_free_trial), shop.freeTrialDetailsText.getText().toString());
        assertEquals(shop.getString(R.string.continue_btn), shop.costLabel.getText().toString());
        shop.freeTrialSwitch.performClick();
        // Turning the trial back on restores the weekly-after-trial text, the trial line and the
        // start-trial label.
        assertEquals(shop.getString(R.string.then_weekly, ""), shop.trialPriceText.getText().toString());
        assertEquals("", shop.billingPeriodText.getText().toString());
        assertEquals(View.VISIBLE, shop.trialText.getVisibility());
        assertEquals(shop.getString(R.string.free_trial_enabled), shop.freeTrialDetailsText.getText().toString());
        assertEquals(shop.getString(R.string.start_free_trial_btn), shop.costLabel.getText().toString());
        assertEquals("No app found to handle the terms of use", tap(shop, R.id.tvTermsOfUse));
        assertEquals("No app found to handle the privacy policy", tap(shop, R.id.tvPrivacyPolicy));
        tap(shop, R.id.imageButtonClose);
        assertEquals(ActivityMain.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shop.isFinishing());

        // A "config_app" entry that marks both products as having no trial makes the next shop
        // start with the switch off.
        app.getSharedPreferences("config_app", Context.MODE_PRIVATE).edit()
                .putString("config", "[{\"sku\":\"weekly_sub\",\"trial\":false},{\"sku\":\"annual_sub\",\"trial\":false}]").commit();
        assertFalse(start(ActivityShop.class).freeTrialSwitch.isChecked());
    }

    @Test
    public void premiumPopupOnMain() throws Exception {
        ActivityMain main = start(ActivityMain.class);
        // The premium tile on main opens a popup dialog rather than a new screen.
        tap(main, R.id.clPremium);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // the weekly price line, empty with billing unavailable (the layout holds a placeholder)
        assertEquals("", ((TextView) popup.findViewById(R.id.subs_price)).getText().toString());
        ShadowLog.clear();
        popup.findViewById(R.id.btnBuy).performClick();
        // Buying from the popup with no billing client only logs the weekly product id and leaves
        // premium unchanged.
        assertTrue(logged("PlayBillingHelper", "billingClient is null weekly_sub"));
        popup.findViewById(R.id.button_close).performClick();
        assertFalse(popup.isShowing());
        assertFalse(PremiumPrefs.isPremiumUser(app));
        ((Toolbar) main.findViewById(R.id.toolbar_main)).getMenu().performIdentifierAction(R.id.iv_premium, 0);
        assertEquals(ActivityShop.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        PremiumPrefs.setPremiumUser(app, true);
        // For a premium user, a newly started main hides its banner.
        assertEquals(View.GONE, start(ActivityMain.class).premiumBanner.getVisibility());
    }

    @Test
    public void purchasesWithBillingUnavailable() throws Exception {
        ActivityShop shop = start(ActivityShop.class);
        ShadowLog.clear();
        shop.freeTrialSwitch.performClick();
        // With the switch turned off, the buy button targets annual_sub.
        tap(shop, R.id.btnBuy);
        // not ready: logged, and the connection was tried again (and failed again)
        assertTrue(logged("PlayBillingHelper", "billingClient is null annual_sub"));
        // The failed buy also starts a new connection attempt, which the billing library logs as
        // unavailable.
        assertTrue(logged("BillingClient", "Billing service unavailable on device."));
        assertFalse(PremiumPrefs.isPremiumUser(app));

        PremiumPrefs.setPremiumUser(app, true);
        // Restore finds no purchases and clears the premium flag set just before, so a restore can
        // also take premium away.
        assertEquals(shop.getString(R.string.text_restore_nothing), tap(shop, R.id.tvRestoreSub));
        assertFalse(PremiumPrefs.isPremiumUser(app));

        // Response 0 with a purchase in state 4 only shows the pending toast; premium stays off.
        shop.purchaseListener.onPurchasesUpdated(new BillingResult(0, ""), Collections.singletonList(
                new Purchase("{\"productId\":\"weekly_sub\",\"purchaseState\":4,\"purchaseToken\":\"t\"}")));
        TestSupport.idle(100);
        assertEquals(shop.getString(R.string.text_purchase_pending), ShadowToast.getTextOfLatestToast());
        // Response 1 with a null list shows the cancelled toast and leaves premium off and the
        // shop open.
        shop.purchaseListener.onPurchasesUpdated(new BillingResult(1, ""), null);
        TestSupport.idle(100);
        assertEquals(shop.getString(R.string.text_purchase_cancelled), ShadowToast.getTextOfLatestToast());
        assertFalse(PremiumPrefs.isPremiumUser(app));
        assertFalse(shop.isFinishing());

        // Response 0 with a purchase in state 1 turns premium on and finishes the shop straight
        // away, with no idle wait needed.
        shop.purchaseListener.onPurchasesUpdated(new BillingResult(0, ""), Collections.singletonList(
                new Purchase("{\"productId\":\"weekly_sub\",\"purchaseState\":1,\"purchaseToken\":\"t\"}")));
        assertTrue(PremiumPrefs.isPremiumUser(app));
        assertTrue(shop.isFinishing());
    }
}
