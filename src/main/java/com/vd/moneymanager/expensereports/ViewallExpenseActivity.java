/*
 * Lists every expense returned by ExpenseDb.getAllExpenses as cards, then shows their summed
 * amount. onCreate does everything in a single pass: it opens the database, iterates the cursor,
 * and adds one CardView per row to layoutParent. Each card holds date, amount, category and
 * description, and the amount is accumulated into count. A total line is appended after the last
 * card, and then the cursor and database are closed. Any exception inside that block becomes a
 * toast with its message. The up arrow and the back key both close the screen through
 * onBackPressed.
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

public class ViewallExpenseActivity extends AppCompatActivity {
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
     * Boxed Integer, so each addition unboxes and reboxes. It starts at 0 for every activity
     * instance.
     */
    private Integer count = 0;
    /**
     * Cursor over all expenses, consumed once in onCreate and closed after the loop.
     */
    Cursor c;

    private TextView txtedate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewall);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("All Expenses Details");
            // Enables the up arrow, which onOptionsItemSelected turns into a back press.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        txtDBVersion = findViewById(R.id.txtDBVersion);
        // Receives the cards in cursor order, followed by the total line.
        layoutParent = this.findViewById(R.id.layoutParent);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        try {
            ExpenseDb db = new ExpenseDb(this);
            c = db.getAllExpenses();

            // With a null cursor nothing is drawn, not even the total.
            if (c != null) {
                if (c.getCount() >= 0) {
                    // For an empty result, isAfterLast is true right away, so only a total of 0 is
                    // shown.
                    c.moveToFirst();
                    while (!c.isAfterLast()) {

                        // A new card is made for each row. Unlike the day, month and year screens,
                        // it gets no compat padding.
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

                        // Vertical container inside the card that stacks the row's TextViews.
                        LinearLayout linearLayout = new LinearLayout(this);
                        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setLayoutParams(llparams);

                        // Create TextViews for the current expense row
                        txtedate = new TextView(this);
                        // Values are read by column index (3 date, 0 amount, 1 category, 2
                        // description), which ties this code to the column order of
                        // getAllExpenses.
                        txtedate.setText("Date: " + c.getString(3));
                        txtedate.setTextColor(Color.BLACK);
                        linearLayout.addView(txtedate, llparams);

                        txtamnt = new TextView(this);
                        txtamnt.setText("Amount: " + String.valueOf(c.getInt(0)));
                        // Adds the same integer that the card shows. For example, amounts 500, 250
                        // and 75 produce a total of 825.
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
                        // No bottom padding is set here, so the description sits at the card's
                        // content padding edge.
                        linearLayout.addView(txtdesc, llparams);

                        // Each row's values are already in its TextViews, so the cursor can
                        // advance before the card is attached.
                        c.moveToNext();
                        card.addView(linearLayout, cvparams);
                        layoutParent.addView(card, params);
                    }
                    // Appended once after the loop, so it follows the last card.
                    txttotal = new TextView(this);
                    txttotal.setTextAppearance(this, R.style.TotalCount);
                    txttotal.setText("Your Total Expense is : " + count);
                    layoutParent.addView(txttotal, params);
                    // The cursor is closed only on this path; db.close follows it.
                    c.close();
                }
            }
            db.close();
        } catch (Exception e) {
            // Views added before the failure remain visible. The toast shows "Ex: " plus the
            // exception message.
            Toast.makeText(getApplicationContext(), "Ex: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only the home item triggers a back press. Every item still passes to the superclass.
        if (id == android.R.id.home) {

            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Shared exit for the up arrow and the back key.
        finish();
    }

}
