/*
 * Collects one income entry (amount, category, description and date) and stores it through
 * ExpenseDb, with a banner ad at the top. onCreate binds the form views and fills the date label
 * with today's date. setDate opens a date dialog whose listener rewrites that label. onclickadd
 * either opens the income list or checks the form and saves it. The date is saved as the label's
 * text, so the day/month/year form built by showDate is what the database receives. The banner
 * view is paused, resumed and destroyed along with the activity.
 */
package com.vd.moneymanager.income;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.vd.moneymanager.ExpenseDb;
import com.vd.moneymanager.R;

import java.util.Calendar;

public class AddincomeActivity extends AppCompatActivity {

    private TextView txtamount;
    private Spinner sprcategory;
    private TextView txtdec;
    private TextView dateView;
    private Calendar calendar;
    /**
     * Today's date, read once in onCreate. month keeps Calendar's zero-based value because
     * DatePickerDialog takes months in that form.
     */
    private int year, month, day;

    private AdView adHeader;
    private DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_addincome_activity);
        ActionBar actionBar = getSupportActionBar();
        // Enable the Up button
        if (actionBar != null) {
            actionBar.setTitle("Add Income");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        txtamount = findViewById(R.id.txtamount);
        sprcategory = findViewById(R.id.sprcateogry);
        txtdec = findViewById(R.id.txtdec);
        dateView = findViewById(R.id.txtviewdate);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months run from 0 to 11, so 1 is added for display: a month index of 2 is shown
        // as 3.
        showDate(year, month + 1, day);

        // ADS
        requestForBannerAd();
    }

    /**
     * Loads one banner into adHeader using a request built with default options.
     */
    private void requestForBannerAd() {
        MobileAds.initialize(this, getString(R.string.banner_ad));

        adHeader = findViewById(R.id.adHeader);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // setting ad to banner
        adHeader.loadAd(adRequest);

    }

    public void setDate(View view) {
        // The id 999 must match the one onCreateDialog checks. The activity creates the dialog on
        // first use and reuses it after that.
        showDialog(999);
        Toast.makeText(getApplicationContext(), "ca", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 999) {
            return new DatePickerDialog(this,
                    myDateListener, year, month, day);
        }
        // Any other id gets no dialog.
        return null;
    }

    /**
     * The callback's parameters shadow the fields, so a picked date only reaches the label. The
     * year, month and day fields keep the values set in onCreate.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view,
                                      int year, int month, int day) {
                    showDate(year, month + 1, day);
                }
            };

    /**
     * Builds day/month/year with no zero padding. For example, day 5 with month 3 gives "5/3/"
     * followed by the year. The month passed in must already be one-based.
     */
    private void showDate(int year, int month, int day) {
        dateView.setText(new StringBuilder().append(day).append("/")
                .append(month).append("/").append(year));
    }

    /**
     * Handles both buttons by view id. Checks run in the order amount, category, date, and only
     * the first failing check is reported. The date check can only fail after a successful save,
     * because a save clears the label.
     */
    public void onclickadd(View v) {
        try {
            switch (v.getId()) {
                case R.id.buttview:
                    Intent i = new Intent(AddincomeActivity.this, ViewincomeActivity.class);
                    startActivity(i);
                    break;
                case R.id.btnadd:
                    ExpenseDb db = new ExpenseDb(AddincomeActivity.this);
                    if (txtamount.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "Please add amount", Toast.LENGTH_LONG).show();
                    } else if (sprcategory.getSelectedItem().toString().equals("Select")) {
                        Toast.makeText(getApplicationContext(), "Please select category", Toast.LENGTH_LONG).show();
                    } else if (dateView.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "Please select date", Toast.LENGTH_LONG).show();
                    } else {
                        // All four values are passed as text. A returned row id of -1 is treated
                        // as a failed insert.
                        long rowId = db.addincome(txtamount.getText().toString(), sprcategory.getSelectedItem().toString(), txtdec.getText().toString(), dateView.getText().toString());
                        if (rowId != -1) {
                            Toast.makeText(getApplicationContext(), "Income added Succesfully", Toast.LENGTH_LONG).show();
                            // The category spinner is not reset, so the next entry starts with the
                            // same category.
                            txtamount.setText("");
                            txtdec.setText("");
                            dateView.setText("");
                        } else {
                            Toast.makeText(getApplicationContext(), "Income could not be added.", Toast.LENGTH_LONG).show();
                        }
                    }
                    // A new database helper is created on each add click and closed here once the
                    // checks or the insert have finished.
                    db.close();
                    break;
            }
        } catch (Exception e) {
            // An exception is only printed to the log, and the user sees no message.
            e.printStackTrace();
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

    @Override
    protected void onPause() {
        // The null checks cover the case where adHeader has not been set yet.
        if (adHeader != null) adHeader.pause();

        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adHeader != null) adHeader.resume();

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (adHeader != null) adHeader.destroy();

        super.onDestroy();
    }
}
