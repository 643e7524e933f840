/*
 * Robolectric tests that walk the add-remote path: main grid, add tile, brand picker, power test,
 * edit, and finally a control screen. Each test calls TestSupport.reset and then seed, which runs
 * the real splash to its end, and drives real activities by clicking their views. Helpers turn
 * screens into plain string lists (grid tiles, brand rows, power-test tabs) so a whole screen can
 * be checked with one assertEquals. assertSent compares the last transmission recorded by
 * ShadowConsumerIrManager, and dao() reads save.db to check what was stored.
 */
package com.rallevik.acremotecontrol.ac.universal.remote;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.*;

import app.adapters.*;
import app.billing.PremiumPrefs;
import app.constants.AppConstants;

import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.ACDetailB;
import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBSaveAc;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.*;

import java.util.*;

import loading.LoadingDialog;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import shadows.ShadowConsumerIrManager;

/** Issue 6: from the main grid's add tile through the brand picker and power test to a saved remote. */
@RunWith(RobolectricTestRunner.class)
public class AddRemoteTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Every test starts after seed, so the brand list and lookups filled by SplashTask are
        // present.
        seed();
    }

    /** Runs the splash to its end (SplashTask fills the lookups and brands); then a free user without consent. */
    static void seed() throws Exception {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Polls in 100 ms steps for at most 100 rounds and stops early as soon as the splash is
        // finishing.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            TestSupport.idle(100);
        }
        // Drops the screen the splash started, so that later getNextStartedActivity checks see
        // only what the test itself opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Removing the key makes ConsentHelper.isConsentGiven return false, whatever the splash
        // stored.
        prefs().edit().remove("GDPR_Consent").commit();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static d3.AcSaveDAO dao() {
        return DBSaveAc.getInstance(RuntimeEnvironment.getApplication()).acSaveDAO();
    }

    static void saveB(String name, String brand, int position, String date) {
        // The colour, icon and useData strings are the same for every remote saved here; only the
        // name, brand, position and date vary.
        dao().insertRemoteB(new ACDetailB(name, brand, position, date, "null", "1", "B"));
    }

    /** The last transmission is the bundled data's code for the key, at the frequency. */
    static void assertSent(int frequency, String key) throws Exception {
        // Turns the comma-separated pattern into ints, e.g. "1,2,3" into {1, 2, 3}, so it can be
        // compared with the recorded int array.
        int[] pattern = Arrays.stream(TestSupport.pat(key).split(",")).mapToInt(Integer::parseInt).toArray();
        List<ShadowConsumerIrManager.Transmission> sent = ShadowConsumerIrManager.transmitted;
        // Both checks read the last element, so an empty transmission list throws instead of
        // failing an assertion; the key serves as the failure message.
        assertEquals(key, frequency, sent.get(sent.size() - 1).frequency);
        assertArrayEquals(key, pattern, sent.get(sent.size() - 1).pattern);
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, intent(type));
    }

    /** The grid's tiles: "+" for the add tile, else the remote's name. */
    static List<String> grid(ActivityMain main) throws Exception {
        // Idles first so the adapter has bound its views before view holders are looked up.
        TestSupport.idle(200);
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < main.remoteList.getAdapter().getItemCount(); i++) {
            // A tile whose add group is visible counts as the add tile; every other tile reports
            // its name text.
            tiles.add(tile(main, i).addGroup.getVisibility() == View.VISIBLE ? "+" : tile(main, i).nameText.getText().toString());
        }
        return tiles;
    }

    static RemoteAdapter.RemoteViewHolder tile(ActivityMain main, int position) {
        // Returns null for a position that has no attached view, which is why callers idle or
        // scroll first.
        return (RemoteAdapter.RemoteViewHolder) main.remoteList.findViewHolderForAdapterPosition(position);
    }

    static RecyclerView.ViewHolder row(ActivityPickAC picker, int position) throws Exception {
        // Scrolls first so the row has a bound view; the list can be taller than the screen, as it
        // is under the 280dp-high configuration.
        picker.brandList.scrollToPosition(position);
        TestSupport.idle(100);
        return picker.brandList.findViewHolderForAdapterPosition(position);
    }

    /** The brand list's rows: "*" for the DH buttons row, else the row's text. */
    static List<String> rows(ActivityPickAC picker, String search) throws Exception {
        if (search != null) {
            picker.searchInput.setText(search);
            TestSupport.idle(300);
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < picker.brandAdapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = row(picker, i);
            rows.add(h instanceof BrandAdapter.BrandViewHolder ? ((BrandAdapter.BrandViewHolder) h).titleView.getText().toString() : "*");
        }
        return rows;
    }

    static void touchIndexBar(RecyclerView list, float slot) throws Exception {
        // Touches 4 px in from the right edge. The y value is slot fifths of the height, so slot
        // 0.5 is the middle of the first of five letters and slot 4.5 the middle of the fifth.
        float x = list.getWidth() - 4, y = slot * list.getHeight() / 5f;
        // Sends a DOWN and then an UP at the same point, dispatched straight to the list.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle(200);
    }

    static ActivityPower pick(int position, int button) throws Exception {
        ActivityPickAC picker = start(ActivityPickAC.class);
        RecyclerView.ViewHolder h = row(picker, position);
        (button == 0 ? ((BrandAdapter.BrandViewHolder) h).container : h.itemView.findViewById(button)).performClick();
        return (ActivityPower) TestSupport.next(picker, 3000);
    }

    static List<String> tabs(ActivityPower power) {
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < power.tabLayout.getTabCount(); i++) {
            tabs.add(String.valueOf(power.tabLayout.getTabAt(i).getText()));
        }
        return tabs;
    }

    /** Presses the current page's power button, then answers the yes/no dialog with bg_correct or bg_wrong. */
    static void pressPower(ActivityPower power, int answer) throws Exception {
        TestSupport.idle(300);
        // The current page's holder is found through the RecyclerView that is the pager's first
        // child, at the pager's current item.
        RecyclerView pages = (RecyclerView) power.viewPager.getChildAt(0);
        ((PowerTestAdapter.PowerTestViewHolder) pages.findViewHolderForAdapterPosition(power.viewPager.getCurrentItem()))
                .powerButton.performClick();
        // The yes/no dialog must be showing right after the power click, and it must be closed
        // once the answer has been idled through.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(answer).performClick();
        TestSupport.idle(500);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mainGridShowsAddTileThenBothKindsOldestFirstOnResume() throws Exception {
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        // Even with no saved remotes, the grid shows the add tile.
        assertEquals(asList("+"), grid(main.get()));

        UseRemoteTest.saveA("Mid", "DH1_01");
        saveB("New", "beko", 0, "03-01-2024 10:00:00");
        saveB("Old", "aqua", 1, "31-12-2023 10:00:00");
        // Pausing and resuming reloads the grid. Old, dated 31-12-2023, is expected before New,
        // dated 03-01-2024, even though New was inserted first, so the order follows the date
        // rather than insertion.
        main.pause().resume();
        assertEquals(asList("+", "Old", "Mid", "New"), grid(main.get()));
    }

    @Test
    public void addTileOpensPickerAtOnceOrAfterAdCountdownWithConsent() throws Exception {
        ActivityMain main = start(ActivityMain.class);
        grid(main);
        // Without consent, the add tile opens the picker at once.
        tile(main, 0).addView.performClick();
        assertEquals(ActivityPickAC.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With consent, a countdown dialog starting at 2 appears before the picker opens.
        prefs().edit().putString("GDPR_Consent", "consentGiven").commit();
        tile(main, 0).addView.performClick();
        TestSupport.idle(100);
        LoadingDialog.MessageDialog loading = (LoadingDialog.MessageDialog) ShadowDialog.getLatestDialog();
        String seconds = " " + main.getString(R.string.seconds_left);
        assertTrue(loading.isShowing());
        assertEquals("2" + seconds, loading.detailsView.getText().toString());
        TestSupport.idle(1000);
        // After 1000 ms the countdown has gone from 2 to 1 and nothing has been started yet.
        assertEquals("1" + seconds, loading.detailsView.getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(TestSupport.next(main, 3000) instanceof ActivityPickAC);
        assertFalse(loading.isShowing());

        // Offline the ad fails to load: the dialog closes and the picker still opens.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tile(main, 0).addView.performClick();
        TestSupport.idle(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ActivityPickAC.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w320dp-h280dp")
    public void pickerListsLetterRowsJumpsByIndexAndFiltersSearch() throws Exception {
        ActivityPickAC first = start(ActivityPickAC.class);
        // On the first visit, the IR test dialog shows the support text and closes, and the back
        // button finishes the picker.
        first.testIrButton.performClick();
        Dialog ir = ShadowDialog.getLatestDialog();
        assertEquals(first.getString(R.string.text_support_ir), ((TextView) ir.findViewById(R.id.tvTestResult)).getText().toString());
        ir.findViewById(R.id.ib_close_ir_test).performClick();
        assertFalse(ir.isShowing());
        first.backButton.performClick();
        assertTrue(first.isFinishing());

        // a second visit in the same process; the index bar's letters are #, A, B, C, D
        ActivityPickAC picker = start(ActivityPickAC.class);
        // The expected list starts with "*" for the DH row, followed by a letter header before
        // each brand, in alphabetical order.
        List<String> all = asList("*", "A", "Aqua", "B", "Beko", "C", "Carrier", "D", "Daewoo");
        assertEquals(all, rows(picker, null));
        LinearLayoutManager layout = (LinearLayoutManager) picker.brandList.getLayoutManager();
        // Slot 4.5 is the fifth letter, D, so the list must scroll until position 7, the D header,
        // is on screen.
        touchIndexBar(picker.brandList, 4.5f);
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        assertTrue(layout.findFirstVisibleItemPosition() <= 7 && layout.findLastVisibleItemPosition() >= 7);
        // Slot 0.5 is the first letter, "#", which goes back to the top.
        touchIndexBar(picker.brandList, 0.5f);
        assertEquals(0, layout.findFirstVisibleItemPosition());

        // Searching drops the DH row and the letter headers, and matches regardless of case: "BE"
        // keeps only Beko.
        assertEquals(asList("Beko"), rows(picker, "BE"));
        // When nothing matches, a single row shows the no-result text.
        assertEquals(asList(picker.getString(R.string.text_not_result)), rows(picker, "xq9"));
        ((BrandAdapter.BrandViewHolder) row(picker, 0)).container.performClick();
        // Clicking the no-result row starts nothing within 3000 ms.
        assertNull(TestSupport.next(picker, 3000));
        assertEquals(all, rows(picker, ""));
        // what the search runs, without the Filter that would swallow an exception
        ((BrandFilter) picker.brandAdapter.getFilter()).performFiltering("");
        // Filtering on empty text restores all nine items in currentItems.
        assertEquals(all.size(), picker.brandAdapter.currentItems.size());
    }

    @Test
    public void jsonBrandPowerTestSendsOnOffAndNoMovesOnToIrCheck() throws Exception {
        // Position 4 is the Beko row, after "*", "A", "Aqua" and "B".
        ActivityPower power = pick(4, 0);
        // Each model appears on two tabs, one for Power On and one for Power Off.
        assertEquals(asList("BK-200", "BK-200", "BK-201", "BK-201"), tabs(power));
        String[] sent = {"BK-200Power On", "BK-200Power Off", "BK-201Power On", "BK-201Power Off"};
        // Answering no on each tab sends that tab's code at 38000 Hz and moves the pager to the
        // next tab.
        for (int tab = 0; tab < 4; tab++) {
            assertEquals(tab, power.viewPager.getCurrentItem());
            pressPower(power, R.id.bg_wrong);
            assertSent(38000, sent[tab]);
        }
        // Answering no on the last tab opens the IR check dialog.
        assertEquals(power.getString(R.string.text_support_ir),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTestResult)).getText().toString());

        // Yes opens ActivityEdit with the brand name and position 1, which the edit test below
        // pre-fills as BK-201.
        pressPower(power, R.id.bg_correct);
        Intent edit = shadowOf(power).getNextStartedActivity();
        assertEquals(ActivityEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra(AppConstants.EXTRA_POSITION_DATA, -1));
        assertEquals("Beko", edit.getStringExtra(AppConstants.EXTRA_BRAND));
    }

    @Test
    public void dhBrandPowerTestSendsItsRowAndYesOpensEditWithRemoteId() throws Exception {
        // Position 0 is the DH row, and its DH1 button starts the test with the DH1 remotes.
        ActivityPower power = pick(0, R.id.bt_dh1);
        assertEquals(asList("DH1_01", "DH1_01", "DH1_02", "DH1_02"), tabs(power));
        // For a DH brand, yes sends the tab's Power row and passes the remote id instead of a
        // position.
        pressPower(power, R.id.bg_correct);
        assertSent(38000, "DH1_01Power");
        Intent edit = shadowOf(power).getNextStartedActivity();
        assertEquals(ActivityEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals("DH1_01", edit.getStringExtra(AppConstants.EXTRA_DEVICE));
    }

    @Test
    public void editRefusesBlankNameAndSavesJsonRemoteToControlB() throws Exception {
        ActivityEdit edit = start(ActivityEdit.class, intent(ActivityEdit.class)
                .putExtra(AppConstants.EXTRA_POSITION_DATA, 1).putExtra(AppConstants.EXTRA_BRAND, "Beko"));
        // Position 1 of Beko pre-fills BK-201.
        assertEquals("BK-201", edit.deviceNameInput.getText().toString());
        edit.clearButton.performClick();
        assertEquals("", edit.deviceNameInput.getText().toString());
        // The clear button is disabled while the field is empty and enabled once it has text.
        assertFalse(edit.clearButton.isEnabled());
        edit.deviceNameInput.setText("Den");
        assertTrue(edit.clearButton.isShown() && edit.clearButton.isEnabled());
        edit.clearButton.performClick();
        assertEquals("", edit.deviceNameInput.getText().toString());
        // A name made only of spaces counts as empty: the toast appears and nothing is saved.
        edit.deviceNameInput.setText("   ");
        edit.saveButton.performClick();
        assertEquals(edit.getString(R.string.text_not_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dao().getSavedListB().isEmpty());

        edit.deviceNameInput.setText("Living");
        edit.saveButton.performClick();
        // A valid name saves a type B remote and opens ActivityControlB.
        ActivityControlB control = (ActivityControlB) TestSupport.next(edit, 500);
        assertEquals("Living", control.deviceNameView.getText().toString());
        assertEquals(asList("+", "Living"), grid(start(ActivityMain.class)));
    }

    @Test
    public void editSavesDhRemoteToControlAThenThirdSaveNeedsPremium() throws Exception {
        // One type B remote exists beforehand, so the DH save is the second save and the Aqua save
        // is the third.
        saveB("Two", "beko", 0, "02-01-2024 10:00:00");
        ActivityEdit edit = start(ActivityEdit.class, intent(ActivityEdit.class).putExtra(AppConstants.EXTRA_DEVICE, "DH2_01"));
        assertEquals("DH2_01", edit.deviceNameInput.getText().toString());
        edit.saveButton.performClick();
        assertEquals("DH2_01", ((ActivityControlA) TestSupport.next(edit, 500)).deviceNameView.getText().toString());
        // Saving a DH remote stores its 60 button rows in my_remote under its name.
        assertEquals(60, dao().getRemoteA("DH2_01").size());

        edit = start(ActivityEdit.class, intent(ActivityEdit.class)
                .putExtra(AppConstants.EXTRA_POSITION_DATA, 0).putExtra(AppConstants.EXTRA_BRAND, "Aqua"));
        edit.saveButton.performClick();
        // For a free user, the third save shows the shop dialog, starts no activity and stores
        // nothing.
        assertTrue(edit.shopDialog.isShowing());
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertEquals(1, dao().getSavedListB().size());
        edit.shopDialog.dismiss();
        // Once the user is marked premium, the same save goes through to ActivityControlB.
        PremiumPrefs.setPremiumUser(edit, true);
        edit.saveButton.performClick();
        assertTrue(TestSupport.next(edit, 500) instanceof ActivityControlB);
        assertEquals(asList("+", "Two", "DH2_01", "AQ-100"), grid(start(ActivityMain.class)));
    }
}
