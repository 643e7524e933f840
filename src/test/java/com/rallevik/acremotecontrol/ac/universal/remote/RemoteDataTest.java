/*
 * Exercises the saved-remote storage and the bundled IR code data: the DAO for the two kinds of
 * saved remote, DBHelper over the bundled brand tables, brand JSON configs sent through the IR
 * emitter, and the order in which main lists remotes. A type A remote is saved as one row per
 * button, copied from a bundled device. A type B remote is saved as a single row holding a brand
 * and a position. ShadowConsumerIrManager records each transmission in a list, and the tests read
 * frequency and pattern from its last entry.
 */
package com.rallevik.acremotecontrol.ac.universal.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.hardware.ConsumerIrManager;

import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.ACDetail;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.ACDetailB;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.AcSaved;
import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBHelper;
import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBSaveAc;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivityMain;

import app.constants.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shadows.ShadowConsumerIrManager;

@RunWith(RobolectricTestRunner.class)
public class RemoteDataTest {
    private Application app;
    /**
     * Taken from the DBSaveAc singleton, so rows inserted through it are the ones ActivityMain
     * reads later in the same test.
     */
    private d3.AcSaveDAO dao;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        dao = DBSaveAc.getInstance(app).acSaveDAO();
    }

    /**
     * Keeps only the device names, in list order, so the assertions check order as well as
     * content.
     */
    private static List<String> names(List<AcSaved> list) {
        List<String> names = new ArrayList<>();
        for (AcSaved ac : list) {
            names.add(ac.getNameDevice());
        }
        return names;
    }

    /**
     * Copies every bundled row of device DH1_01 under the given name and date; with 60 rows per
     * device, one call saves 60 type A rows for a single remote.
     */
    private void saveA(String name, String date) {
        for (ACDetail d : DBHelper.getInstance(app).getListRemoteDetailByDevice("DH1_01")) {
            dao.insertRemoteA(new ACDetail(name, d.getButtonFragment(), d.getBrand(), d.getFrequency(), d.getMainFrame(),
                    date, "null", "7", AppConstants.REMOTE_TYPE_A));
        }
    }

    @Test
    public void savedRemotesAreListedRenamedAndDeleted() {
        dao.insertRemoteB(new ACDetailB("Hall", "aqua", 1, "01-02-2025 10:00:00", "null", "7", AppConstants.REMOTE_TYPE_B));
        saveA("Bed", "01-02-2025 10:00:00");

        // Although 60 rows are saved under "Bed", it appears once in the A list, and each list
        // holds only its own type.
        assertEquals(Arrays.asList("Bed"), names(dao.getSavedListA()));
        assertEquals(Arrays.asList("Hall"), names(dao.getSavedListB()));
        ACDetailB hall = dao.findByName("Hall");
        assertEquals("aqua", hall.getBrand());
        assertEquals(1, hall.getPositionData());
        assertEquals(60, dao.getRemoteA("Bed").size());

        // Renaming rewrites every row of the remote: the old name then finds nothing, and the new
        // name finds all 60 rows with the new date.
        dao.updateRemoteA("Bed", "Bedroom", "02-02-2025 10:00:00", "8");
        assertEquals(0, dao.getRemoteA("Bed").size());
        List<ACDetail> renamed = dao.getRemoteA("Bedroom");
        assertEquals(60, renamed.size());
        assertEquals("02-02-2025 10:00:00", renamed.get(0).getDateCreated());

        // as DeleteAcClickListener does with the edit screen's deviceId
        dao.deleteAc("Hall");
        // After both deletes, the name lookup returns null and the B list is empty, while the type
        // A remote is untouched.
        dao.deleteAcRecords("Hall");
        assertNull(dao.findByName("Hall"));
        assertTrue(dao.getSavedListB().isEmpty());
        assertEquals(Arrays.asList("Bedroom"), names(dao.getSavedListA()));
    }

    @Test
    public void dbHelperReturnsTheBundledRowsOfADhBrand() throws Exception {
        // DBHelper reads the bundled code tables, not the saved-remote database.
        DBHelper db = DBHelper.getInstance(app);
        // each id twice, as ActivityPower's tabs read them
        assertEquals(Arrays.asList("DH1_01", "DH1_01", "DH1_02", "DH1_02"), db.getListDevice("DH1"));
        List<ACDetail> rows = db.getListRemoteDetailByDevice("DH2_01");
        assertEquals(60, rows.size());
        ACDetail power = db.getACDetail("DH2_01", AppConstants.POWER_ON, AppConstants.POWER_EXTRA);
        assertEquals("Power", power.getButtonFragment());
        assertEquals("36000", power.getFrequency());
        // The expected frame is TestSupport.pat of the device id joined to the button name, so
        // "DH2_01" with "Power" gives the key "DH2_01Power".
        assertEquals(TestSupport.pat("DH2_01Power"), power.getMainFrame());
        // A button can be looked up by name alone, here "C24F2" with an empty extra.
        assertEquals(TestSupport.pat("DH2_01C24F2"), db.getACDetail("DH2_01", "C24F2", "").getMainFrame());
        // Compared as sets because the order of the mode names is not part of the contract.
        assertEquals(new HashSet<>(Arrays.asList("ModeDry", "ModeFan")), new HashSet<>(db.getListModeData()));
        assertEquals(Arrays.asList("DH1", "DH2", "DH3"), db.getListNameBrandDb1());
    }

    @Test
    public void everyBrandParsesAndItsCodesReachTheEmitter() throws Exception {
        // transmitCode sends through the emitter stored in AppConstants.irManager, so the system
        // IR service is put there first.
        AppConstants.irManager = (ConsumerIrManager) app.getSystemService(Context.CONSUMER_IR_SERVICE);
        List<String> brands = AppConstants.loadBrandNames(app);
        assertEquals(Arrays.asList("aqua", "beko", "carrier", "daewoo"), brands);
        // Expected carrier frequency for each brand, aligned by index with the brand list: aqua
        // 38000, beko 38000, carrier 37000, daewoo 36000.
        int[] frequencies = {38000, 38000, 37000, 36000};
        String[] ids = {"AQ-10", "BK-20", "CR-30", "DW-40"};
        for (int b = 0; b < brands.size(); b++) {
            for (int i = 0; i < 2; i++) {
                JSONObject remote = AppConstants.getRemoteConfig(app, i, brands.get(b));
                String id = remote.getString("id");
                // The config id is the brand's prefix plus i; for example beko with i = 1 gives
                // "BK-201".
                assertEquals(ids[b] + i, id);
                assertTrue(remote.has(AppConstants.defaultCodeKey) && remote.has(AppConstants.KEY_POWER_OFF));
                AppConstants.transmitCode(remote.getString(AppConstants.KEY_POWER_ON), remote);
                ShadowConsumerIrManager.Transmission sent = last();
                assertEquals(frequencies[b], sent.frequency);
                // toPattern turns the stored comma text into the int array that was sent, so this
                // one check covers both parsing and transmission.
                assertArrayEquals(AppConstants.toPattern(TestSupport.pat(id + "Power On")), sent.pattern);
            }
        }
        // The spaces around the numbers do not end up in the result: the pattern arrives as 9000,
        // 4500, 560 at 38000.
        AppConstants.transmitPattern(" 9000, 4500,560");
        assertEquals(38000, last().frequency);
        assertArrayEquals(new int[]{9000, 4500, 560}, last().pattern);
        // 4 brands times 2 configs give 8 sends, plus the raw pattern, for 9 in total, so no call
        // sent twice.
        assertEquals(9, ShadowConsumerIrManager.transmitted.size());
    }

    private static ShadowConsumerIrManager.Transmission last() {
        List<ShadowConsumerIrManager.Transmission> sent = ShadowConsumerIrManager.transmitted;
        return sent.get(sent.size() - 1);
    }

    @Test
    public void mainListKeepsTheAddTileFirstThenOldestFirstWithOneEntryPerTypeAName() {
        dao.insertRemoteB(new ACDetailB("New", "beko", 0, "05-03-2025 10:00:00", "null", "7", AppConstants.REMOTE_TYPE_B));
        saveA("Bed", "01-01-2025 10:00:00");
        dao.insertRemoteB(new ACDetailB("Old", "aqua", 0, "31-12-2024 23:59:59", "null", "7", AppConstants.REMOTE_TYPE_B));

        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The first entry is the add tile, with an empty name and a null date, placed ahead of the
        // remotes sorted by date.
        assertEquals(Arrays.asList("", "Old", "Bed", "New"), names(main.savedRemotes));
        assertNull(main.savedRemotes.get(0).getDate());
    }
}
