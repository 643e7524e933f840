/*
 * Startup work for the splash screen. On first launch it seeds five AC colors into the saved-AC
 * database and copies the bundled database. It then fills the shared mode and fan tables in
 * AppConstants and rebuilds the brand list in BrandLists. Finally it posts to the main looper,
 * because views must be touched on the main thread, and there it tints the progress bar and starts
 * a 4-second SplashTimeoutTask together with a SplashLoaderThread. The tables are therefore filled
 * before either of those starts.
 */
package app.click;

import android.database.sqlite.SQLiteException;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.BrandLists;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.AcColor;
import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBHelper;
import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBSaveAc;
import com.rallevik.acremotecontrol.ac.universal.remote.ui.ActivitySplash;

import app.constants.AppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public final class SplashTask implements Runnable {
    public final ActivitySplash splash;

    public SplashTask(ActivitySplash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        ActivitySplash splash = this.splash;
        splash.getClass();

        // On first launch, seed the saved-AC colors and copy the bundled database
        try {
            // A missing ACLOCAL.db file marks the first launch. Once the file exists, this whole
            // seeding block is skipped.
            if (!splash.getApplicationContext().getDatabasePath("ACLOCAL.db").exists()) {
                DBHelper dbHelper = DBHelper.getInstance(splash);
                dbHelper.getReadableDatabase();
                DBSaveAc dbSave = DBSaveAc.getInstance(splash);
                dbSave.acSaveDAO().insertColor(new AcColor(AppConstants.colorOne));
                dbSave.acSaveDAO().insertColor(new AcColor(AppConstants.colorTwo));
                dbSave.acSaveDAO().insertColor(new AcColor(AppConstants.colorThree));
                dbSave.acSaveDAO().insertColor(new AcColor(AppConstants.colorFour));
                // The fifth color entry is an empty string, added after the four constant colors.
                dbSave.acSaveDAO().insertColor(new AcColor(""));
                // The database copy runs after the colors are inserted, inside the same try block.
                dbHelper.copyDataBase(splash);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        // A new list is made on each run, holding the four mode keys in a fixed order, key 1 to
        // key 4.
        AppConstants.modeKeys = new ArrayList<>();
        AppConstants.modeKeys.add(AppConstants.modeKey1);
        AppConstants.modeKeys.add(AppConstants.modeKey2);
        AppConstants.modeKeys.add(AppConstants.modeKey3);
        AppConstants.modeKeys.add(AppConstants.modeKey4);

        HashMap<String, String> fanSpeedCodes = AppConstants.fanSpeedCodes;
        // put replaces any value already stored under the same key, so running this again does not
        // add duplicates. Each speed key maps to a one-character code.
        fanSpeedCodes.put(AppConstants.speedKey1, "1");
        fanSpeedCodes.put(AppConstants.speedKey2, "2");
        fanSpeedCodes.put(AppConstants.speedKey3, "3");
        fanSpeedCodes.put(AppConstants.speedKey4, "A");

        HashMap<String, String> modeCodes = AppConstants.modeCodes;
        // Only the cool and heat keys get codes here.
        modeCodes.put(AppConstants.coolModeKey, "C");
        modeCodes.put(AppConstants.heatModeKey, "H");

        // Mode data is loaded from the database after the copy above, so on first launch it reads
        // the copied data.
        AppConstants.modeData = DBHelper.getInstance(splash).getListModeData();

        // Rebuilt from scratch on each run. It ends up holding "#", the entry that BrandAdapter
        // draws as the DH buttons row, then non-null brand names with the first letter capitalized,
        // in ascending order; for example "lg" becomes "Lg".
        BrandLists.brandNames = new ArrayList<>();
        DBHelper.getInstance(splash).getListNameBrandDb1();

        // Capitalize the first letter of each brand name
        if (AppConstants.loadBrandNames(splash) != null) {
            // loadBrandNames is called twice, once for the null check and once for the loop. Null
            // entries are skipped, so only real names are capitalized.
            for (String brandName : AppConstants.loadBrandNames(splash)) {
                if (brandName != null) {
                    BrandLists.brandNames.add(brandName.substring(0, 1).toUpperCase() + brandName.substring(1));
                }
            }
        }

        if (BrandLists.brandNames != null) {
            Iterator<String> iterator = BrandLists.brandNames.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    iterator.remove();
                }
            }
            // The natural String order is case-sensitive, so an uppercase letter sorts before a
            // lowercase one; for example "Zeta" comes before "acme".
            Collections.sort(BrandLists.brandNames);
            // "#" is inserted after sorting, so it always sits at index 0 whatever the sort order
            // is.
            BrandLists.brandNames.add(0, "#");
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                splash.progressBar = splash.findViewById(R.id.pb_loader);
                // mutate() gives this drawable its own state, so the white tint does not spread to
                // other users of the same resource.
                Drawable drawable = splash.progressBar.getProgressDrawable().mutate();
                drawable.setColorFilter(splash.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                splash.progressBar.setProgressDrawable(drawable);
                splash.getClass();
                // The handler is created on the main thread, so the timeout task runs there 4000
                // ms later.
                new Handler().postDelayed(new SplashTimeoutTask(splash), 4000L);
                // The loader thread starts right after the timeout is scheduled, so the two run at
                // the same time.
                new SplashLoaderThread(splash).start();
            }
        });
    }
}
