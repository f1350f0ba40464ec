/*
 * Shows each row returned by getAlldayIncome as a card and adds a total of the amounts below the
 * last card. onCreate builds the cards in cursor order and adds each row's amount to count as it
 * goes. The total line is appended only when the cursor is not null. An exception stops the
 * listing at that point and shows its message in a toast.
 */
package com.vd.moneymanager.incomereports;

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

import com.vd.moneymanager.ExpenseDb;
import com.vd.moneymanager.R;

public class ViewCurrentDayIncoActivity extends AppCompatActivity {
    /**
     * Columns are read by position: 0 is amount, 1 is category, 2 is description and 3 is date.
     */
    Cursor c;
    private TextView txtDBVersion, txtError, txtdetails, txtdashed, txtdate, txtedate, txtamnt, txtcat, txtdesc, txttotal;
    private LinearLayout layoutParent;

    /**
     * Running total of column 0. It starts at 0 and is only added to while onCreate builds the
     * cards.
     */
    private int count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_current_day_inco);
        ActionBar actionBar = getSupportActionBar();
        // Enable the Up button
        if (actionBar != null) {
            actionBar.setTitle("Current day income details");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        txtDBVersion = findViewById(R.id.txtDBVersion);
        layoutParent = findViewById(R.id.layoutParent);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);


        try {
            ExpenseDb db = new ExpenseDb(this);
            c = db.getAlldayIncome();

            if (c != null && c.getCount() >= 0) {
                // On an empty cursor, moveToFirst leaves it past the end, so no cards are built
                // and the total shows 0.
                c.moveToFirst();

                // Each pass reads one row into a card. The cursor advances only after all columns
                // are read.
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
                    card.setCardBackgroundColor(Color.parseColor("#81d4fa"));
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
                    // The amount is read with getInt, so the card and the total use the same
                    // integer. For example, rows of 40 and 60 give a total of 100.
                    txtamnt.setText("Amount: " + c.getInt(0));
                    this.count= this.count+c.getInt(0);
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
                // Built after the loop, so the total sits below the last card.
                this.txttotal = new TextView(this);
                // Styled from the TotalCount resource using the setTextAppearance form that takes
                // a Context.
                this.txttotal.setTextAppearance(this, R.style.TotalCount);
                this.txttotal.setText("Your Total Income is : "+this.count);
                layoutParent.addView(this.txttotal, params);
                // The cursor is closed only after the total is added, and the database helper is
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
}
