/*
 * Menu screen for income reports: each button handler opens one report activity, and the
 * all-income button may show an interstitial first. onCreate loads the two banner ads and calls
 * requestForFullads, which creates mInterstitialAd and starts loading it. viewAllIncome depends on
 * that instance already existing. When a shown interstitial is closed, a new one is requested and
 * the all-income list opens, so the ad comes before the list.
 */
package com.vd.moneymanager.incomereports;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.vd.moneymanager.R;

public class IncomeReportsMainActivity extends AppCompatActivity {

    private AdView adHeader, adFooter;
    /**
     * Replaced by a new instance on every requestForFullads call. A listener set on an older
     * instance stays with that older instance.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_reports_main);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Income Reports");
        }

        requestForBannerAd();
        requestForFullads();
    }

    private void requestForBannerAd() {
        // One AdRequest is built and loaded into both banners.
        MobileAds.initialize(this, getString(R.string.banner_ad));

        // finding both banner views
        adHeader = findViewById(R.id.adHeader);
        adFooter = findViewById(R.id.adFooter);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // setting ad to both banners
        adHeader.loadAd(adRequest);
        adFooter.loadAd(adRequest);
    }

    public void viewAllIncome(View v) {
        // If the ad has not finished loading, the list opens at once. Otherwise the list opens
        // only from onAdClosed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Intent i = new Intent(IncomeReportsMainActivity.this, ViewAllIncomeActivity.class);
            startActivity(i);
        }

        // Attached to the current instance on both paths. When the ad closes, a fresh interstitial
        // is requested and then the list is started.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestForFullads();

                Intent i = new Intent(IncomeReportsMainActivity.this, ViewAllIncomeActivity.class);
                startActivity(i);
            }
        });
    }

    public void currentyear(View v) {
        Intent i = new Intent(IncomeReportsMainActivity.this, ViewallyearIncomeActivity.class);
        startActivity(i);
    }

    public void currentmonth(View v) {
        Intent i = new Intent(IncomeReportsMainActivity.this, ViewallmonthIncomeActivity.class);
        startActivity(i);
    }

    public void currentday(View v) {
        Intent i = new Intent(IncomeReportsMainActivity.this, ViewCurrentDayIncoActivity.class);
        startActivity(i);
    }

    /**
     * Creates a new interstitial on each call instead of reloading the old one.
     */
    private void requestForFullads() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intertitial_ad));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onPause() {
        // Both banners are paused, resumed and destroyed together with the activity.
        if (adHeader != null) adHeader.pause();
        if (adFooter != null) adFooter.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adHeader != null) adHeader.resume();
        if (adFooter != null) adFooter.resume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (adHeader != null) adHeader.destroy();
        if (adFooter != null) adFooter.destroy();
        super.onDestroy();
    }
}
