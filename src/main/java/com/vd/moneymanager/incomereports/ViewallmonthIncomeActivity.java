/*
 * Lists every row returned by ExpenseDb.getAllmonthIncome as a stack of cards, one per row, with a
 * total line after them. All the work happens once in onCreate. It opens the database and walks
 * the cursor from the first row to the last. For each row it builds a CardView holding four
 * TextViews, appends it to layoutParent, and adds the amount column to count. The action bar's Up
 * arrow goes through onBackPressed, which closes the activity.
 */
package com.vd.moneymanager.incomereports;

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

public class ViewallmonthIncomeActivity extends AppCompatActivity {
    private TextView txtcat, txtdate, txtdesc, txttotal;
    private TextView txtedate, txtamnt, txtdetails,txtError, txtDBVersion, txtdashed;
    private LinearLayout layoutParent;
    /**
     * Holds the result of getAllmonthIncome, read by column index: 0 is the amount, 1 the
     * category, 2 the description and 3 the date.
     */
    Cursor cursor;
    /**
     * Running sum of the amount column over the rows shown; it starts at 0, so an empty result
     * still prints a total of 0.
     */
    Integer count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewallmonth_income);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Month wise income details");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        txtDBVersion = findViewById(R.id.txtDBVersion);
        layoutParent = findViewById(R.id.layoutParent);
        // One parameter object is shared by every card and by the total line added to
        // layoutParent, so each fills the width and wraps its height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        try {
            ExpenseDb db = new ExpenseDb(this);
            cursor = db.getAllmonthIncome();
            if (cursor != null)
                if (cursor.getCount() >= 0) {
                    cursor.moveToFirst();
                    while (cursor.isAfterLast() == false) {
                        CardView card = new CardView(this);
                        LinearLayout.LayoutParams cvparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        card.setLayoutParams(cvparams);
                        card.setRadius(9);
                        card.setContentPadding(15, 15, 15, 15);
                        card.setCardBackgroundColor(Color.parseColor("#81d4fa"));
                        card.setMaxCardElevation(15);
                        card.setCardElevation(9);
                        card.setUseCompatPadding(true);

                        LinearLayout linearLayout = new LinearLayout(this);
                        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setLayoutParams(llparams);


                        txtedate = new TextView(this);
                        // The date column is read first and placed at the top of the card, above
                        // the amount, category and description.
                        txtedate.setText("Date: " + cursor.getString(3));
                        txtedate.setTextColor(Color.BLACK);
                        linearLayout.addView(txtedate, llparams);

                        txtamnt = new TextView(this);
                        txtamnt.setText("Amount: " + cursor.getInt(0));
                        // The same column-0 value shown on this card is added to count; rows with
                        // amounts 500 and 250 end with count 750 and the line "Your Total Income
                        // is : 750".
                        count = count + cursor.getInt(0);
                        txtamnt.setTextColor(Color.RED);
                        linearLayout.addView(txtamnt, llparams);

                        txtcat = new TextView(this);
                        txtcat.setText("Category: " + cursor.getString(1));
                        txtcat.setTextColor(Color.DKGRAY);
                        linearLayout.addView(txtcat, llparams);

                        txtdesc = new TextView(this);
                        txtdesc.setText("Description: " + cursor.getString(2));
                        txtdesc.setTextColor(Color.BLUE);
                        txtdesc.setPadding(0, 0, 0, 12);
                        linearLayout.addView(txtdesc, llparams);
                        // Advances only after all four columns are read; without this step
                        // isAfterLast never becomes true and the loop keeps adding cards.
                        cursor.moveToNext();
                        card.addView(linearLayout, cvparams);
                        layoutParent.addView(card, params);
                    }
                    // Built after the loop, so the total sits below every card.
                    txttotal = new TextView(this);
                    txttotal.setTextAppearance(this, R.style.TotalCount);
                    txttotal.setText("Your Total Income is : " + count);
                    layoutParent.addView(txttotal, params);
                    // Closed here, before db.close below, once every row has become a card.
                    cursor.close();
                }
            db.close();
        } catch (Exception ex) {

            // Any failure while querying or building views lands here and is shown as a long
            // toast; cards added before the failure stay on screen, and db.close is not reached.
            Toast.makeText(getApplicationContext(), "Ex: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow is handled; the call still falls through to the superclass, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the activity is removed and not kept on the
        // back stack.
        finish();
    }
}
