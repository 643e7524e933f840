/*
 * Runs a three-step introduction on a pager that changes page only through its next button, with
 * slide animations and a vibration tied to the steps. The button handler computes the next page
 * index, plays the effects for that index, and then either advances the pager or, past the last
 * page, calls openNextScreen. openNextScreen sends non-premium users to ActivityShop and premium
 * users to ActivityMain, finishes this screen, and records in shared preferences that the intro
 * has run.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.IntroAdapter;
import app.billing.PremiumPrefs;
import app.click.BaseActivity;
import app.click.ObjectAnimatorListener;
import app.language.AppInitializer;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.model.IntroItem;
import com.rallevik.acremotecontrol.ac.universal.remote.util.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ActivityOnboard extends BaseActivity {
    public IntroItem[] introItems;
    public NonSwipeableViewPager introPager;
    public TabLayout dotsIndicator;
    public ConstraintLayout nextButtonLayout;
    public ImageView arrowImage;
    public ImageView movingObjectImage;
    public ImageView movingAcImage;
    public ImageView handPhoneImage;
    public TextView buttonOneLabel;
    /**
     * Filled once per instance in onCreate; introItems is an array copy of it, used by the adapter
     * and by the page bounds check.
     */
    public final ArrayList<IntroItem> introItemList = new ArrayList<>();

    /**
     * Starts the next screen and finishes this one, then sets "PreIntroLaunch" in "MY_PRE".
     * apply() writes asynchronously.
     */
    public final void openNextScreen() {
        Intent nextActivity;
        if (!PremiumPrefs.isPremiumUser(this)) {
            nextActivity = new Intent(ActivityOnboard.this, ActivityShop.class);
        } else {
            nextActivity = new Intent(ActivityOnboard.this, ActivityMain.class);
        }
        startActivity(nextActivity);
        finish();
        SharedPreferences.Editor editor = getSharedPreferences("MY_PRE", Context.MODE_MULTI_PROCESS).edit();
        editor.putBoolean("PreIntroLaunch", true);
        editor.apply();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.init(this);
        setContentView(R.layout.activity_onboard);

        // Set status bar color
        Window window = getWindow();
        // Drawing system bar backgrounds and clearing the translucent status flag are both needed
        // for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.black));

        // Initialize views
        introPager = findViewById(R.id.view_pager);
        dotsIndicator = findViewById(R.id.container_pager_dots);
        nextButtonLayout = findViewById(R.id.btn_next);
        arrowImage = findViewById(R.id.ivArrow);
        movingObjectImage = findViewById(R.id.ivMoveObj);
        movingAcImage = findViewById(R.id.ivMoveAC);
        handPhoneImage = findViewById(R.id.ivHandPhone);
        buttonOneLabel = findViewById(R.id.tvTitleButtonOne);

        // Initial animation
        animateTranslation("translationY", handPhoneImage, 300);

        // Populate intro items
        if (introItemList.isEmpty()) {
            // Three pages are created, so the valid indices are 0 to 2 and introItems.length is 3
            // in the click handler.
            introItemList.add(new IntroItem(
                    getString(R.string.title_step1),
                    getString(R.string.desc_step1),
                    R.drawable.img_2
            ));
            introItemList.add(new IntroItem(
                    getString(R.string.title_step2),
                    getString(R.string.desc_step2),
                    R.drawable.img_1
            ));
            introItemList.add(new IntroItem(
                    getString(R.string.title_step3),
                    getString(R.string.desc_step3),
                    R.drawable.img_4
            ));
        }

        introItems = introItemList.toArray(new IntroItem[0]);

        // Set up adapter and indicators
        IntroAdapter introAdapter = new IntroAdapter(this, introItems);
        introPager.setAdapter(introAdapter);
        // The dot tabs follow the pager; the second argument makes them refresh when the adapter
        // changes.
        dotsIndicator.setupWithViewPager(introPager, true);

        nextButtonLayout.setOnClickListener(v -> {
            // On page 0 the tap gives 1: the phone vibrates, the AC image slides in from the
            // right, the hand is hidden and the pager moves. On page 1 it gives 2: the AC and hand
            // are hidden, the arrow is replaced by the OK label and the object slides in from the
            // left. On page 2 it gives 3 and openNextScreen runs.
            int nextPage = introPager.getCurrentItem() + 1;

            // Animation logic based on the next page
            if (nextPage >= 2) {
                movingAcImage.setVisibility(View.GONE);
                handPhoneImage.setVisibility(View.GONE);
                Log.d("DEBUG", "ivMoveAC and ivHandPhone set to GONE on current >= 2");
            }
            if (nextPage == 2) {
                arrowImage.setVisibility(View.GONE);
                buttonOneLabel.setVisibility(View.VISIBLE);
                buttonOneLabel.setText(getResources().getString(R.string.ok));
                animateTranslation("translationX", movingObjectImage, -1000);
                movingAcImage.setVisibility(View.GONE);
            }
            if (nextPage == 1) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // VibrationEffect exists only from API 26, so older devices use the
                        // millisecond overload; both vibrate for 200 ms.
                        vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(200L);
                    }
                }
                animateTranslation("translationX", movingAcImage, 1000);
                handPhoneImage.setVisibility(View.GONE);
            }

            // With three items, either test alone ends the flow at index 3; the length check also
            // keeps the pager from being sent to a page that does not exist.
            if (nextPage != 3 && nextPage < introItems.length) {
                introPager.setCurrentItem(nextPage);
            } else {
                openNextScreen();
            }
        });
    }

    /**
     * Shows the view and animates the named property from distance back to 0 over one second, so
     * the view slides into its layout position; for example, translationY 300 makes the hand image
     * rise 300 pixels into place. The listener receives the same view.
     */
    public static void animateTranslation(String propertyName, ImageView target, int distance) {
        target.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, propertyName, distance, 0f);
        animator.setDuration(1000);
        animator.addListener(new ObjectAnimatorListener(target));
        animator.start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
