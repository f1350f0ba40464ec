/*
 * Lists each row returned by ExpenseDb.getAllincome as a card showing date, amount, category and
 * description. The cards are built in code and added to layoutParent in cursor order. Before the
 * list is built, onCreate calls loadAndShowFullAd, which covers the screen with a progress dialog
 * until an interstitial loads and is shown, or fails to load. An exception while building the list
 * stops it at that row and shows the exception message in a toast; the activity stays open.
 */
package com.vd.moneymanager.income;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.vd.moneymanager.ExpenseDb;
import com.vd.moneymanager.R;

public class ViewincomeActivity extends AppCompatActivity {
    /**
     * Columns are read by position: 0 is amount, 1 is category, 2 is description and 3 is date.
     */
    Cursor c;
    private TextView txtDBVersion, txtError, txtdetails, txtdashed, txtdate, txtedate, txtamnt, txtcat, txtdesc;
    private LinearLayout layoutParent;

    /**
     * Used by loadAndShowFullAd for the dialog, the ad and the toast.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewincome);
        // Must be assigned before loadAndShowFullAd runs below, because that method reads context
        // immediately.
        context = this;
        ActionBar actionBar = getSupportActionBar();
        // Enable the Up button
        if (actionBar != null) {
            actionBar.setTitle("View Income Details");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Runs before the list is built, so the cards are added behind the dialog while it is
        // showing.
        loadAndShowFullAd();

        txtDBVersion = findViewById(R.id.txtDBVersion);
        layoutParent = findViewById(R.id.layoutParent);

        // Shared parameters used when each card is added to layoutParent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);


        try {
            ExpenseDb db = new ExpenseDb(this);
            c = db.getAllincome();

            // On an empty cursor, moveToFirst leaves it past the end, so the loop body never runs
            // and no card is added.
            if (c != null && c.getCount() >= 0) {
                c.moveToFirst();

                // Each pass turns the current row into one card. moveToNext is called only after
                // all four columns have been read.
                while (!c.isAfterLast()) {
                    /**
                     * build a card holding the date, amount,
                     * category and description of the current row
                     */
                    CardView card = new CardView(this);
                    LinearLayout.LayoutParams cvparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    card.setLayoutParams(cvparams);
                    card.setRadius(9);
                    card.setContentPadding(15, 15, 15, 15);
                    card.setCardBackgroundColor(Color.parseColor("#FFC6D6C3"));
                    card.setMaxCardElevation(15);
                    card.setCardElevation(9);
                    card.setUseCompatPadding(true);

                    LinearLayout linearLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setLayoutParams(llparams);

                    txtedate = new TextView(this);
                    txtedate.setText("Date: " + c.getString(3));
                    txtedate.setTextColor(Color.BLACK);
                    linearLayout.addView(txtedate, llparams);

                    txtamnt = new TextView(this);
                    // The amount is read as text, so it appears exactly as stored.
                    txtamnt.setText("Amount: " + c.getString(0));
                    txtamnt.setTextColor(Color.RED);
                    linearLayout.addView(txtamnt, llparams);

                    txtcat = new TextView(this);
                    txtcat.setText("Category: " + c.getString(1));
                    txtcat.setTextColor(Color.DKGRAY);
                    linearLayout.addView(txtcat, llparams);

                    txtdesc = new TextView(this);
                    txtdesc.setText("Description: " + c.getString(2));
                    txtdesc.setTextColor(Color.BLUE);
                    // Adds 12 pixels below the description inside the card.
                    txtdesc.setPadding(0, 0, 0, 12);
                    linearLayout.addView(txtdesc, llparams);

                    c.moveToNext();

                    card.addView(linearLayout, cvparams);
                    /**
                     * add the card into parent layout, using the
                     * layout parameter defined in the start.
                     */
                    layoutParent.addView(card, params);
                }
                // The cursor is closed after the last card is built, and the database helper is
                // closed after the cursor.
                c.close();
            }
            db.close();
        } catch (Exception e) {
            // Cards already added stay on screen, and the exception message is shown.
            Toast.makeText(getApplicationContext(), "Ex: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow behaves the same as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Shows a non-cancellable progress dialog, loads one interstitial and shows it as soon as it
     * is ready.
     */
    private void loadAndShowFullAd() {
        // The dialog cannot be cancelled by touch or by back. It goes away only through the ad
        // listener below.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        final InterstitialAd intAd = new InterstitialAd(context);
        intAd.setAdUnitId(context.getString(R.string.intertitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        intAd.loadAd(adRequest);
        intAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                progressDialog.dismiss();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On a failed load the dialog is removed, so the list behind it becomes usable.
                // The error code is not used.
                progressDialog.dismiss();
                Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                // The dialog is dismissed before show is called, so it does not sit over the
                // interstitial.
                if (intAd.isLoaded()) {
                    progressDialog.dismiss();
                    intAd.show();
                }
            }
        });
    }
}
