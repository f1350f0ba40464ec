/*
 * Shows the current year's expenses, fetched with ExpenseDb.getAllyear, as one card per row with a
 * total line at the end. In onCreate, the database is opened and the cursor walked once. Each row
 * becomes a CardView showing date, amount, category and description, and its amount is added to
 * count. When the cursor runs out, the total line is appended and the cursor and database are
 * closed. A failure anywhere in that sequence is reported by a toast carrying the exception
 * message. The up arrow is treated as a back press, and both close the screen.
 */
package com.vd.moneymanager.expensereports;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vd.moneymanager.ExpenseDb;
import com.vd.moneymanager.R;

public class ViewallyearExpenseActivity extends AppCompatActivity {
    private TextView txtDBVersion;
    private TextView txtdetails;
    private TextView txtdashed;
    private TextView txtamnt;
    private TextView txtdate;
    private TextView txtcat;
    private TextView txtdesc;
    private LinearLayout layoutParent;
    private TextView txtError;
    private TextView txttotal;
    /**
     * Boxed total of the amounts shown. It starts at 0 for each activity instance and is updated
     * once per row in onCreate.
     */
    Integer count = 0;
    /**
     * Cursor from getAllyear, iterated forward a single time and closed after the loop.
     */
    Cursor c;

    private TextView txtedate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewallyear);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Year wise expense details");
            // Makes the up arrow visible; its click is handled as android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        txtDBVersion = findViewById(R.id.txtDBVersion);
        // Holds the cards in cursor order and, last, the total line.
        layoutParent = this.findViewById(R.id.layoutParent);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        try {
            ExpenseDb db = new ExpenseDb(this);
            c = db.getAllyear();

            // If getAllyear returns null, the screen shows neither cards nor a total.
            if (c != null) {
                if (c.getCount() >= 0) {
                    // An empty result leaves isAfterLast true after moveToFirst, so only "Your
                    // Total Expense is : 0" is added.
                    c.moveToFirst();
                    while (!c.isAfterLast()) {

                        // A separate card and inner vertical layout are created for every row.
                        CardView card = new CardView(this);
                        LinearLayout.LayoutParams cvparams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        card.setLayoutParams(cvparams);
                        card.setRadius(9);
                        card.setContentPadding( 15, 15, 15, 15);
                        card.setCardBackgroundColor(Color.parseColor("#ff867c"));
                        card.setMaxCardElevation(15);
                        card.setCardElevation(9);
                        // Compat padding keeps space for the card's shadow at its elevation.
                        card.setUseCompatPadding(true);

                        LinearLayout linearLayout = new LinearLayout(this);
                        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setLayoutParams(llparams);

                        // Create TextViews for the current expense row
                        txtedate = new TextView(this);
                        // Columns are accessed by position (3 date, 0 amount, 1 category, 2
                        // description), so a change in the getAllyear column order changes what
                        // each label shows.
                        txtedate.setText("Date: " + c.getString(3));
                        txtedate.setTextColor(Color.BLACK);
                        linearLayout.addView(txtedate, llparams);

                        txtamnt = new TextView(this);
                        txtamnt.setText("Amount: " + String.valueOf(c.getInt(0)));
                        // Adds the displayed integer to the total. For example, rows of 1000, 200
                        // and 35 yield a total of 1235.
                        count = count + c.getInt(0);
                        txtamnt.setTextColor(Color.RED);
                        linearLayout.addView(txtamnt, llparams);

                        txtcat = new TextView(this);
                        txtcat.setText("Category: " + c.getString(1));
                        txtcat.setTextColor(Color.DKGRAY);
                        linearLayout.addView(txtcat, llparams);

                        txtdesc = new TextView(this);
                        txtdesc.setText("Description: " + c.getString(2));
                        txtdesc.setTextColor(Color.BLUE);
                        // A 12-pixel bottom padding keeps the description off the card's lower
                        // edge.
                        txtdesc.setPadding(0,0,0,12);
                        linearLayout.addView(txtdesc, llparams);

                        // Advancing is safe at this point because this row's text has already been
                        // set on its TextViews.
                        c.moveToNext();
                        card.addView(linearLayout, cvparams);
                        layoutParent.addView(card, params);
                    }
                    // Appended after the loop so it appears under the final card.
                    txttotal = new TextView(this);
                    txttotal.setTextAppearance(this, R.style.TotalCount);
                    txttotal.setText("Your Total Expense is : " + count);
                    layoutParent.addView(txttotal, params);
                    // The cursor is closed only on the normal path, just before db.close.
                    c.close();
                }
            }
            db.close();
        } catch (Exception e) {
            // Any cards already added remain on screen. The toast reads "Ex: " followed by the
            // message.
            Toast.makeText(getApplicationContext(), "Ex: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow triggers a back press. The superclass is still called for every item.
        if (id == android.R.id.home) {

            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Common exit for the back key and the up arrow, closing this report.
        finish();
    }
}
