/*
 * Hub screen for expense reports. On creation it loads two banner ads and one interstitial ad,
 * then waits for its four click handlers to open the all-time, current-year, current-month and
 * current-day report screens. Only the all-time route goes through the interstitial. If the
 * interstitial is loaded, it is shown and the report opens once the ad closes; otherwise the
 * report opens at once. The banners are paused, resumed and destroyed with the activity's
 * lifecycle.
 */
package com.vd.moneymanager.expensereports;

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

public class ExpenseReportmainActivity extends AppCompatActivity {

    /**
     * Looked up in requestForBannerAd. They stay null until then, so the lifecycle methods check
     * for null before using them.
     */
    private AdView adHeader, adFooter;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be inflated before requestForBannerAd runs, because that method finds
        // the banner views in it.
        setContentView(R.layout.activity_reportmain);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Expenses Reports");
        }

        // Both ad loads start here, so a banner or interstitial may still be loading when the user
        // first taps a button.
        requestForBannerAd();
        requestForFullads();
    }

    private void requestForBannerAd() {
        // Init mobile Ads
        MobileAds.initialize(this, getString(R.string.banner_ad));

        //Banner Id
        adHeader = findViewById(R.id.adHeader);
        adFooter = findViewById(R.id.adFooter);
        // A single request object is built and passed to both banners.
        AdRequest adRequest = new AdRequest.Builder().build();
        adHeader.loadAd(adRequest);
        adFooter.loadAd(adRequest);
    }

    private void requestForFullads() {
        // Each call replaces the interstitial with a new instance and starts loading it. This
        // happens on creation and again after every close.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intertitial_ad));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    //ViewallExpenseActivity
    public void viewallexpense(View v) {
        // isLoaded is false until loading finishes. A tap before then skips the ad and starts the
        // report directly.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Intent i = new Intent(this, ViewallExpenseActivity.class);
            startActivity(i);
        }
        // The listener is attached on every tap. Its close callback loads a fresh interstitial
        // first and then opens the all-time report, so navigation after an ad happens only here.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestForFullads();
                // Code to be executed when the interstitial ad is closed.
                Intent i = new Intent(ExpenseReportmainActivity.this, ViewallExpenseActivity.class);
                startActivity(i);
            }
        });
    }

    //ViewallyearExpenseActivity
    public void currentyear(View v) {
        // The year, month and day reports open directly, with no interstitial.
        Intent i = new Intent(this, ViewallyearExpenseActivity.class);
        startActivity(i);
    }

    //ViewallmonthExpenseActivity
    public void currentmonth(View v) {
        Intent i = new Intent(this, ViewallmonthExpenseActivity.class);
        startActivity(i);
    }

    //ViewCurrentDayExpenseActivity
    public void currentday(View v) {
        Intent i = new Intent(this, ViewCurrentDayExpenseActivity.class);
        startActivity(i);
    }

    @Override
    protected void onPause() {
        // The null checks cover lifecycle calls that arrive when the banners have not been looked
        // up.
        if (adHeader != null) {
            adHeader.pause();
        }
        if (adFooter != null) {
            adFooter.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adHeader != null) {
            adHeader.resume();
        }
        if (adFooter != null) {
            adFooter.resume();
        }
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        if (adHeader != null) {
            // Destroying each banner releases its resources before the activity itself is torn
            // down.
            adHeader.destroy();
        }
        if (adFooter != null) {
            adFooter.destroy();
        }
        super.onDestroy();
    }

}
