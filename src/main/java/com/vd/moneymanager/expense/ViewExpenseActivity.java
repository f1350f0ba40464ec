/*
 * Shows every stored expense as a card of four text lines (date, amount, category, description),
 * built in code during onCreate from ExpenseDb.getAllExpenses. Before reading the database it
 * starts loading an interstitial ad behind a modal "Please wait" dialog. The ad loads
 * asynchronously, so the cards are built while that dialog is still up. The dialog goes away when
 * the ad is loaded and shown, is closed, or fails to load.
 */
package com.vd.moneymanager.expense;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.vd.moneymanager.ExpenseDb;
import com.vd.moneymanager.R;

public class ViewExpenseActivity extends AppCompatActivity {

    private LinearLayout layoutParent;
    /**
     * Reassigned for each row, so after onCreate these hold the views of the last card.
     */
    private TextView txtedate, txtamnt, txtdesc, txtcat, txtdashed;
    /**
     * Cursor from getAllExpenses, which is null when the table has no rows; it is closed after the
     * walk over its rows ends.
     */
    Cursor c;
    private Context context;
    private TextView txtDBVersion, txtheader, txtdetails, txtdate, txtError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_expense);
        // This must be set before loadAndShowFullAd, which builds its dialog and ad from this
        // context.
        context = this;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("View Expense Details");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        loadAndShowFullAd();

        txtDBVersion = findViewById(R.id.txtDBVersion);
        layoutParent = findViewById(R.id.layoutParent);

        // Layout params for adding each card to layoutParent: full width, height from content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        try {
            ExpenseDb db = new ExpenseDb(this);
            //getting the cursor object
            c = db.getAllExpenses();
            // getAllExpenses returns null for an empty table, so in that case no card is added and
            // only the layout's own views show.
            if (c != null && c.getCount() >= 0) {
                //if there are data in database
                c.moveToFirst();
                // Starting at the first row and stepping until isAfterLast visits each row once,
                // in the order SQLite returns them.
                while (!c.isAfterLast()) {
                    CardView card = new CardView(this);
                    LinearLayout.LayoutParams cvparams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    card.setLayoutParams(cvparams);
                    card.setRadius(9);
                    card.setContentPadding(15, 15, 15, 15);
                    card.setCardBackgroundColor(Color.parseColor("#FFC6D6C3"));
                    card.setMaxCardElevation(15);
                    card.setCardElevation(9);
                    card.setUseCompatPadding(true);

                    LinearLayout linearLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setLayoutParams(llparams);

                    txtedate = new TextView(this);
                    // Column indexes follow the table's create order in ExpenseDb: 0 amount, 1
                    // category, 2 desc, 3 edate. The date is shown first even though it is the
                    // last column.
                    txtedate.setText("Date: " + c.getString(3));
                    txtedate.setTextColor(Color.BLACK);
                    linearLayout.addView(txtedate, llparams);

                    txtamnt = new TextView(this);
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
                    txtdesc.setPadding(0, 0, 0, 12);
                    linearLayout.addView(txtdesc, llparams);

                    // Advancing here is fine because this row's values were already copied into
                    // the text views.
                    c.moveToNext();
                    card.addView(linearLayout, cvparams);
                    layoutParent.addView(card, params);
                }
                c.close();
            }
            db.close();
        } catch (Exception ex) {
            // Any failure opening or reading the database shows its message in a toast; cards
            // added before the failure stay on screen.
            Toast.makeText(getApplicationContext(), "Ex: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void loadAndShowFullAd() {
        // The dialog cannot be cancelled by back or an outside touch, so it stays until one of the
        // ad callbacks below dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        final InterstitialAd intAd = new InterstitialAd(context);
        intAd.setAdUnitId(context.getString(R.string.intertitial_ad));

        AdRequest adRequest = new AdRequest.Builder().build();
        intAd.loadAd(adRequest);

        // The listener is attached right after loadAd is called; its callbacks arrive later, when
        // the ad loads, opens, closes or fails.
        intAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                progressDialog.dismiss();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the dialog is dismissed and a short toast is shown, leaving the
                // expense list usable without the ad.
                progressDialog.dismiss();
                Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                // Dismisses the dialog only once the ad reports it is loaded, then shows the ad
                // full screen.
                if (intAd.isLoaded()) {
                    progressDialog.dismiss();
                    intAd.show();
                }
            }
        });
    }

}
