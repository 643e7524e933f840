/*
 * Shows the main screen's grid of saved remotes, with a premium banner that is hidden for premium
 * users. loadSavedRemotes merges the type A and type B saved lists with one placeholder entry,
 * sorts them with a date comparator, and binds a fresh adapter in two columns. It runs in onCreate
 * and again in every onResume, so on first launch the list is built twice, and after returning
 * from another screen it reflects new or renamed remotes. A change in entitlement recreates the
 * activity for premium users.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RemoteAdapter;
import app.billing.PlayBillingActivity;
import app.billing.PremiumPrefs;
import app.click.AcSavedDateComparator;
import app.click.MainActivityRef;
import app.click.MultiActionClickListener;
import app.click.OpenSettingsClickListener;
import app.click.PremiumMenuItemListener;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.AcSaved;
import com.rallevik.acremotecontrol.ac.universal.remote.model.db.DBSaveAc;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import consent.ConsentHelper;

import app.language.AppInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityMain extends PlayBillingActivity {
    public Toolbar toolbar;
    public RecyclerView remoteList;
    public ConstraintLayout premiumBanner;
    public List<AcSaved> savedRemotes = new ArrayList<>();
    public ImageView drawerButton;
    public AlertDialog shopPopup;
    public FirebaseAnalytics analytics;
    public ConsentHelper consentHelper;
    /**
     * Static, so it outlives this instance and is replaced each time onCreate runs.
     */
    public static ConsentInformation consentInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.init(this);

        setContentView(R.layout.activity_my_remote);


        // Initialize consent and UI
        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        consentHelper = new ConsentHelper();

        remoteList = findViewById(R.id.rv_my_ac);
        NavigationView navigationView = findViewById(R.id.nav_main);
        toolbar = findViewById(R.id.toolbar_main);
        DrawerLayout drawerLayout = findViewById(R.id.dl_nav);
        premiumBanner = findViewById(R.id.clPremium);
        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        // The shake starts before the premium check, so it is visible only when the banner stays
        // shown.
        premiumBanner.startAnimation(shakeAnimation);

        drawerButton = findViewById(R.id.iv_open_drawer);

        // Hide premium banner for premium users
        if (PremiumPrefs.isPremiumUser(this)) {
            premiumBanner.setVisibility(View.GONE);
        }

        // Set up UI listeners
        drawerButton.setOnClickListener(new OpenSettingsClickListener(this));
        premiumBanner.setOnClickListener(new MultiActionClickListener(this, 2));

        // Load saved remotes
        loadSavedRemotes();

        // Initialize analytics
        analytics = FirebaseAnalytics.getInstance(this);

        // Toolbar menu item listener
        toolbar.setOnMenuItemClickListener(new PremiumMenuItemListener(this));
    }

    public final void loadSavedRemotes() {
        List<AcSaved> aggregatedRemotes = new ArrayList<>();
        List<AcSaved> predefinedRemotes = DBSaveAc.getInstance(this).acSaveDAO().getSavedListA();
        // A placeholder with all five fields empty is added before the merge, so the grid holds
        // one item more than the saved remotes; with none saved, the size is 1.
        predefinedRemotes.add(0, new AcSaved("", "", "", "", ""));
        aggregatedRemotes.addAll(predefinedRemotes);
        aggregatedRemotes.addAll(DBSaveAc.getInstance(this).acSaveDAO().getSavedListB());

        // Sort saved remotes
        Collections.sort(aggregatedRemotes, new AcSavedDateComparator());
        Log.d("MAIN_TAG", "List of saved remotes: " + aggregatedRemotes.size());

        savedRemotes = aggregatedRemotes;
        if (savedRemotes.size() > 0) {
            remoteList.setVisibility(View.VISIBLE);
            List<AcSaved> remotes = savedRemotes;
            // Every reload creates a new adapter and layout manager rather than updating the
            // previous adapter.
            RemoteAdapter adapter = new RemoteAdapter(new MainActivityRef(this));
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            remoteList.setLayoutManager(layoutManager);
            remoteList.setAdapter(adapter);
            Log.d("MAIN_TAG", "Setting data to adapter: " + remotes.size());

            // The list is assigned straight to the adapter's field, then notifyDataSetChanged
            // redraws every cell.
            adapter.acList = remotes;
            adapter.notifyDataSetChanged();
            Log.d("RemoteAdapter", "Data set updated, new size: " + adapter.acList.size());
        } else {
            remoteList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading here picks up remotes saved, renamed or deleted on other screens.
        loadSavedRemotes();
    }

    /**
     * A premium user gets a recreated activity, whose onCreate hides the banner; shopPopup is
     * dismissed when it is set.
     */
    @Override
    public final void onEntitlementChanged() {
        if (PremiumPrefs.isPremiumUser(this)) {
            recreate();
        }
        if (shopPopup != null)
            shopPopup.dismiss();
    }
}
