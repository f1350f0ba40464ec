/*
 * Collects one expense entry (an amount, a category from a spinner, an optional description and a
 * date) and stores it through ExpenseDb.addExpense, or opens the expense list screen. The date is
 * kept as text in a TextView, filled with today's date on start and replaced by whatever the date
 * picker dialog returns; that text is exactly what gets stored. A banner ad is requested once
 * during onCreate.
 */
package com.vd.moneymanager.expense;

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

public class AddexpensesActivity extends AppCompatActivity {

    private AdView adHeader;

    private TextView txtamount,txtdec;
    private Spinner sprcategory;
    private DatePicker datePicker;
    private Calendar calendar;
    private TextView dateView,txtdate;
    /**
     * Today's date, captured in onCreate, with month 0-based as Calendar gives it. The picker
     * listener's parameters shadow these names, so picking a date never changes them; they only
     * seed the dialog.
     */
    private int year, month, day;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_add_exxpense_activity);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Add Expense");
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

        // Calendar.MONTH counts from 0, so one is added before display: day 5 with month index 2
        // shows as "5/3/" then the year. This is day/month/year with no zero padding, the same
        // form ExpenseDb's day queries rebuild when filtering by date.
        showDate(year, month+1, day);
        requestForBannerAd();
    }

    private void requestForBannerAd() {
        MobileAds.initialize(this, getString(R.string.banner_ad));

        adHeader = findViewById(R.id.adHeader);
        AdRequest adRequest = new AdRequest.Builder().build();

        adHeader.loadAd(adRequest);
    }

    @SuppressWarnings("deprecation")
    public void setDate(View view) {
        // Id 999 must match the check in onCreateDialog. The activity calls onCreateDialog the
        // first time this id is shown and reuses that dialog afterwards.
        showDialog(999);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 999) {
            return new DatePickerDialog(this, myDateListener, year, month, day);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker also reports a 0-based month, hence the same +1 as in onCreate.
            showDate(year, month+1, day);
        }
    };

    private void showDate(int year, int month, int day) {
        dateView.setText(new StringBuilder().append(day).append("/").append(month).append("/").append(year));
    }

    /**
     * Click handler shared by the add and view buttons.
     */
    public void onclickadd(View v)
    {
        try {
            switch (v.getId())
            {
                case R.id.btnadd:
                    ExpenseDb db = new ExpenseDb(this);
                    // Checks run in order and stop at the first failure. The spinner's "Select"
                    // entry counts as no category, and the description may be left empty.
                    if (txtamount.getText().toString().equals("")){
                        Toast.makeText(getApplicationContext(),"Please add amount",Toast.LENGTH_LONG).show();
                    }else if (sprcategory.getSelectedItem().toString().equals("Select")){
                        Toast.makeText(getApplicationContext(),"Please select category",Toast.LENGTH_LONG).show();
                    }else if (dateView.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "Please select date", Toast.LENGTH_LONG).show();
                    } else{
                            long rowId = db.addExpense(txtamount.getText().toString(), sprcategory.getSelectedItem().toString(), txtdec.getText().toString(),dateView.getText().toString());
                            // SQLiteDatabase.insert returns -1 when the row could not be written.
                            // On success the amount, description and date are cleared, so the next
                            // entry is rejected until a date is picked again; the spinner keeps
                            // its choice.
                            if (rowId != -1) {
                                Toast.makeText(getApplicationContext(), "Expense added Succesfully", Toast.LENGTH_LONG).show();
                                txtamount.setText("");
                                txtdec.setText("");
                                dateView.setText("");
                            } else {
                                Toast.makeText(getApplicationContext(), "Expense could not be added", Toast.LENGTH_LONG).show();
                            }
                        }
                    // Closes the helper opened above whether or not validation passed.
                    db.close();
                    break;
                case R.id.buttview:
                    Intent i = new Intent(this,ViewExpenseActivity.class);
                    startActivity(i);
                    break;
            }

        } catch (Exception ex) {
            // An exception here is only printed to the log; no message reaches the user.
            ex.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow is handled the same way as a back press.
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

}
