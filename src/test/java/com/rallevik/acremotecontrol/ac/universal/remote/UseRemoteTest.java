/*
 * Tests the saved-remote control screens against the IR shadow's list of transmitted codes. setUp
 * resets the singletons and seeds data, then saves an A remote, Bedroom (DH2_01 rows without
 * H26F3), and a B remote, Living. Helpers open a control screen from an intent, press buttons by
 * name while checking the count and pattern of sent codes, invoke toolbar menu items, and open
 * ActivityEdit through the settings menu. Results from ActivityEdit are handed back with
 * receiveResult, and each grid check starts a fresh ActivityMain.
 */
package com.rallevik.acremotecontrol.ac.universal.remote;

import static com.rallevik.acremotecontrol.ac.universal.remote.AddRemoteTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.billing.PremiumPrefs;
import app.constants.AppConstants;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.*;
import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBHelper;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.*;

import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import shadows.ShadowConsumerIrManager;

/** Issue 7: using saved remotes: both control screens, opening from the grid, renaming, deleting. */
@RunWith(RobolectricTestRunner.class)
public class UseRemoteTest {
    /**
     * KEYS and IDS are parallel arrays: a step's button name is found in KEYS and that index picks
     * the view id, e.g. "minus" is index 9, R.id.iv_reduce_temp; a new button must go in both at
     * the same position.
     */
    static final List<String> KEYS = asList("power", "cool", "heat", "dry", "fan", "f1", "f2", "f3", "fa", "minus", "plus", "swing");
    static final int[] IDS = {R.id.ll_power, R.id.ll_mode_cool, R.id.ll_mode_heat, R.id.ll_mode_dry, R.id.ll_mode_fan,
            R.id.ll_fan_1, R.id.ll_fan_2, R.id.ll_fan_3, R.id.ll_fan_auto, R.id.iv_reduce_temp, R.id.iv_increased_temp, R.id.ll_swing};

    @Before
    public void setUp() throws Exception {
        // reset runs before seed so the database singletons reopen against this test's application
        // rather than one kept from an earlier test.
        TestSupport.reset();
        seed();
        // H26F3 is left out so that a control screen reaching that code has no row and sends
        // nothing; the f3= step in the A test depends on this.
        saveA("Bedroom", "DH2_01", "H26F3");
        // Living is saved with brand beko at position 1; opened from the grid it must send BK-201
        // codes, unlike the position-0 beko screen's BK-200.
        saveB("Living", "beko", 1, "02-01-2024 10:00:00");
    }

    /** Saves an ACLOCAL.db remote's rows (less the skipped ones) under name, as ActivityEdit does. */
    static void saveA(String name, String fragment, String... skipped) {
        // A skipped button's row is never inserted, so the A control screen finds no code for that
        // button under this name.
        for (ACDetail row : DBHelper.getInstance(RuntimeEnvironment.getApplication()).getListRemoteDetailByDevice(fragment)) {
            if (!asList(skipped).contains(row.getButtonFragment())) {
                dao().insertRemoteA(new ACDetail(name, row.getButtonFragment(), null, row.getFrequency(), row.getMainFrame(),
                        "01-01-2024 10:00:00", "null", "1", "A"));
            }
        }
    }

    /** Each step "button=key" sends pat(prefix + key) at the frequency; "button=" sends nothing. */
    static void press(Activity control, int frequency, String prefix, String... steps) throws Exception {
        for (String step : steps) {
            // A step is split at '=': the left part names the button and the right part is the
            // expected key, e.g. "minus=Temp 25" clicks iv_reduce_temp and expects one code for
            // "Temp 25".
            String key = step.substring(step.indexOf('=') + 1);
            int before = ShadowConsumerIrManager.transmitted.size();
            // An unknown button name gives indexOf -1, and IDS then throws
            // ArrayIndexOutOfBoundsException.
            control.findViewById(IDS[KEYS.indexOf(step.substring(0, step.indexOf('=')))]).performClick();
            // Comparing the counts before and after the click proves exactly one code was sent, or
            // none for an empty key; the step text is the message, so a failure names the step.
            assertEquals(step, before + (key.isEmpty() ? 0 : 1), ShadowConsumerIrManager.transmitted.size());
            if (!key.isEmpty()) {
                assertSent(frequency, prefix + key);
            }
        }
    }

    /**
     * The B screen gets its remote only through the EXTRA_DEVICE parcelable, while controlA passes
     * just a name, from which the screen finds the saved rows.
     */
    static ActivityControlB controlB(String name, String brand, int position) {
        Bundle extras = new Bundle();
        extras.putParcelable(AppConstants.EXTRA_DEVICE, new ACDetailB(name, brand, position, "", "null", "1", "B"));
        return start(ActivityControlB.class, intent(ActivityControlB.class).putExtras(extras));
    }

    static ActivityControlA controlA(String name) {
        return start(ActivityControlA.class, intent(ActivityControlA.class).putExtra(AppConstants.EXTRA_CONTROL_NAME, name));
    }

    static void menu(Activity activity, int toolbar, int item) throws Exception {
        // performIdentifierAction returns false when no item with that id is handled, so the
        // assert fails on a missing menu item; the idle afterwards runs the work the action
        // posted.
        assertTrue(((Toolbar) activity.findViewById(toolbar)).getMenu().performIdentifierAction(item, 0));
        TestSupport.idle(100);
    }

    /** Opens ActivityEdit from the control screen's settings menu. */
    static ActivityEdit edit(Activity control, ShadowActivity.IntentForResult[] request) throws Exception {
        menu(control, R.id.tb_device, R.id.mn_setting);
        // The settings item starts ActivityEdit for a result; the request goes into the caller's
        // one-slot array so the caller can later pass its intent to receiveResult.
        request[0] = shadowOf(control).getNextStartedActivityForResult();
        return start(ActivityEdit.class, request[0].intent);
    }

    @Test
    public void controlBSendsEachSchemesCodesWithinBoundsAndSwingIsPremium() throws Exception {
        ActivityControlB free = controlB("Aqua", "aqua", 0);
        // Without premium, swing sends nothing and the next started activity is ActivityShop.
        press(free, 38000, "AQ-100", "swing=");
        assertTrue(TestSupport.next(free, 300) instanceof ActivityShop);

        // Only B screens built after this line are expected to act as premium, so the aqua screen
        // is built anew.
        PremiumPrefs.setPremiumUser(RuntimeEnvironment.getApplication(), true);
        // each tab sends its own code on every scheme; the first power press turns the unit on
        ActivityControlB aqua = controlB("Aqua", "aqua", 0);
        assertEquals("26", aqua.tempDisplay.getText().toString());
        // Temperature starts at 26: minus gives 25, plus climbs to 30, and one more plus stays at
        // 30 but still sends; swing cycles through 2, 3 and 1.
        press(aqua, 38000, "AQ-100", "power=Power On", "power=Power Off", "cool=Cool", "heat=Heat", "dry=Dry", "fan=Fan",
                "f1=Fan Low", "f2=Fan Medium", "f3=Fan High", "fa=Fan Auto", "minus=Temp 25", "plus=Temp 26", "plus=Temp 27",
                "plus=Temp 28", "plus=Temp 29", "plus=Temp 30", "plus=Temp 30", "swing=Swing 2", "swing=Swing 3", "swing=Swing 1");
        // t runs from 29 down to 17, which is thirteen presses; the first twelve step from 29 to
        // 18, and the last, clamped by Math.max, sends Temp 18 again at the floor.
        for (int t = 29; t >= 17; t--) {
            press(aqua, 38000, "AQ-100", "minus=Temp " + Math.max(t, 18));
        }
        assertEquals("18", aqua.tempDisplay.getText().toString());
        assertEquals(View.VISIBLE, aqua.signalAnimation.getVisibility());
        // The signal animation shown by a send is gone again after 600 ms of looper time.
        TestSupport.idle(600);
        assertEquals(View.GONE, aqua.signalAnimation.getVisibility());

        ActivityControlB beko = controlB("Beko", "beko", 0);
        // On beko, dry stays fully opaque while fan is dimmed to 0.2, and the fan= step below
        // confirms the dimmed mode sends nothing.
        assertEquals(asList(1.0f, 0.2f), asList(beko.dryModeLayout.getAlpha(), beko.fanModeLayout.getAlpha()));
        press(beko, 38000, "BK-200", "power=Power On", "power=Power Off", "cool=Cool", "heat=Heat", "dry=Dry", "fan=",
                "f1=Fan Low", "f2=Fan Medium", "f3=Fan High", "fa=Fan Auto", "minus=Temp Down", "plus=Temp Up",
                "swing=Swing 1", "swing=Swing 2", "swing=Swing 3", "swing=Swing 4");

        // Carrier codes join mode, temperature and fan: heat at 26 with fan 1 is H26F1, fan keys
        // change only the F digit, and minus then plus go H25F4 and back to H26F4.
        press(controlB("Carrier", "carrier", 1), 37000, "CR-301", "power=Power On", "power=Power Off", "cool=C26F1", "heat=H26F1",
                "f1=H26F1", "f2=H26F2", "f3=H26F3", "fa=H26F4", "minus=H25F4", "plus=H26F4", "swing=Swing 5", "swing=Swing 6", "swing=Swing 5");
        press(controlB("Daewoo", "daewoo", 0), 36000, "DW-400", "power=Power On", "power=Power Off", "cool=Cool", "heat=Heat",
                "dry=Dry", "fan=Fan", "f1=Fan Low", "f2=Fan Medium", "f3=Fan High", "fa=Fan Auto", "minus=Cool Temp 25",
                "plus=Cool Temp 26", "swing=Swing 5", "swing=Swing 6");
    }

    @Test
    public void controlASendsSavedRowsByNameNothingForAMissingRowAndSwingIsPremium() throws Exception {
        ActivityControlA control = controlA("Bedroom");
        assertEquals("Bedroom", control.deviceNameView.getText().toString());
        // Codes are built from mode, temperature and fan: cool at 24 is C24F1, f2 gives C24F2,
        // minus gives C23F2, heat gives H23F2, and plus stops at H26F2 (sent again), where f3
        // finds no H26F3 row.
        press(control, 36000, "DH2_01", "power=Power", "cool=C24F1", "f2=C24F2", "minus=C23F2", "heat=H23F2", "plus=H24F2",
                "plus=H25F2", "plus=H26F2", "plus=H26F2", "f3=", "dry=ModeDry", "fan=ModeFan", "swing=");
        assertEquals("26", control.tempDisplay.getText().toString());
        assertTrue(TestSupport.next(control, 300) instanceof ActivityShop);

        PremiumPrefs.setPremiumUser(RuntimeEnvironment.getApplication(), true);
        // With premium, swing sends the saved Swing code instead of opening the shop.
        press(controlA("Bedroom"), 36000, "DH2_01", "swing=Swing");
    }

    @Test
    public void gridOpensEachKindOnItsControlScreenAndLogsOpenAc() throws Exception {
        ActivityMain main = start(ActivityMain.class);
        assertEquals(asList("+", "Bedroom", "Living"), grid(main));
        List<String> events = FirebaseAnalytics.getInstance(main).events;
        // The size is taken before the taps so that only events logged by the two opens are
        // compared.
        int logged = events.size();

        // Tile 0 is the add tile, so tile 1 is Bedroom and opens the A screen, and tile 2 is
        // Living and opens the B screen.
        tile(main, 1).remoteView.performClick();
        ActivityControlA a = (ActivityControlA) TestSupport.next(main, 300);
        assertEquals("Bedroom", a.deviceNameView.getText().toString());
        press(a, 36000, "DH2_01", "power=Power");
        tile(main, 2).remoteView.performClick();
        ActivityControlB b = (ActivityControlB) TestSupport.next(main, 300);
        assertEquals("Living", b.deviceNameView.getText().toString());
        press(b, 38000, "BK-201", "power=Power On");
        assertEquals(asList("Open_AC", "Open_AC"), events.subList(logged, events.size()));
    }

    @Test
    public void renamingEitherKindShowsNewNameOnControlAndInGrid() throws Exception {
        Activity[] controls = {controlA("Bedroom"), controlB("Living", "beko", 1)};
        String[][] names = {{"Bedroom", "Den"}, {"Living", "Lounge"}};
        for (int i = 0; i < 2; i++) {
            ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
            ActivityEdit edit = edit(controls[i], request);
            assertEquals(names[i][0], edit.deviceNameInput.getText().toString());
            edit.deviceNameInput.setText(names[i][1]);
            edit.saveButton.performClick();
            assertTrue(edit.isFinishing());
            // The edit's result code and intent are replayed into the control screen, which must
            // then show the new name.
            shadowOf(controls[i]).receiveResult(request[0].intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            assertEquals(names[i][1], ((TextView) controls[i].findViewById(R.id.tv_name_device)).getText().toString());
        }
        // After the rename the A screen still sends a DH2_01 code, so the saved rows followed the
        // new name.
        press(controls[0], 36000, "DH2_01", "power=Power");
        assertEquals(asList("+", "Den", "Lounge"), grid(start(ActivityMain.class)));
    }

    @Test
    public void deletingFromEditMenuRemovesEitherKindFromGrid() throws Exception {
        Activity[] controls = {controlA("Bedroom"), controlB("Living", "beko", 1)};
        // left[i] is the grid after the i-th delete: Bedroom goes first, then Living.
        List<?>[] left = {asList("+", "Living"), asList("+")};
        for (int i = 0; i < 2; i++) {
            ActivityEdit edit = edit(controls[i], new ShadowActivity.IntentForResult[1]);
            menu(edit, R.id.tb_edit_remote, R.id.mn_delete);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.tvCancel).performClick();
            assertFalse(dialog.isShowing());
            // Cancel deletes nothing: the grid still has 3 - i tiles, 3 before any delete and 2
            // after Bedroom's.
            assertEquals(3 - i, grid(start(ActivityMain.class)).size());

            menu(edit, R.id.tb_edit_remote, R.id.mn_delete);
            ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
            // After the delete is confirmed, ActivityEdit starts ActivityMain, and the grid is
            // built from that intent.
            assertEquals(left[i], grid(start(ActivityMain.class, shadowOf(edit).getNextStartedActivity())));
        }
    }
}
