/*
 * Drives the expense side end to end under Robolectric. Screens opens the add-expense screen or
 * the expense report menu from the launcher. Data goes in through the form or straight through
 * ExpenseDb, and the checks read toasts, cleared fields, stored cursor rows and the lines the list
 * and report screens show. Each test counts on an empty store at its start, as the row counts and
 * null checks require.
 */
package com.vd.moneymanager.expense;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.widget.TextView;

import com.vd.moneymanager.ExpenseDb;
import com.vd.moneymanager.R;
import com.vd.moneymanager.Screens;
import com.vd.moneymanager.expensereports.ExpenseReportmainActivity;
import com.vd.moneymanager.expensereports.ViewCurrentDayExpenseActivity;
import com.vd.moneymanager.expensereports.ViewallExpenseActivity;
import com.vd.moneymanager.expensereports.ViewallmonthExpenseActivity;
import com.vd.moneymanager.expensereports.ViewallyearExpenseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ExpenseJobsTest {

    /**
     * Launcher child indexes: 0 opens the add-expense screen and 2 opens the expense report menu.
     */
    private static final int ADD_EXPENSE = 0;
    private static final int EXPENSE_REPORTS = 2;

    @Test
    public void addExpenseStoresTheEntryAndClearsTheForm() {
        Activity add = Screens.launch(ADD_EXPENSE);
        String today = Screens.reportDates()[0];
        // The screen opens with today's date already filled in, so the submit below needs no date
        // pick.
        assertEquals(today, Screens.text(add, R.id.txtviewdate));

        Screens.fill(add, "250", 1, "Lunch");
        add.findViewById(R.id.btnadd).performClick();

        assertEquals("Expense added Succesfully", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("", "", ""), asList(Screens.text(add, R.id.txtamount),
                Screens.text(add, R.id.txtdec), Screens.text(add, R.id.txtviewdate)));
        // Spinner position 1 is stored as Food. Screens.onlyRow reads columns 0 to 3 as amount,
        // category, description and date.
        assertEquals(asList("250", "Food", "Lunch", today),
                Screens.onlyRow(new ExpenseDb(add).getAllExpenses()));
        assertTrue(Screens.open(add, add.findViewById(R.id.buttview)) instanceof ViewExpenseActivity);
    }

    @Test
    public void expenseListShowsEveryExpenseOnceTheAdAnswers() {
        Activity add = Screens.launch(ADD_EXPENSE);
        ExpenseDb db = new ExpenseDb(add);
        // These rows skip the form, and an empty description is stored and shown as an empty
        // field.
        db.addExpense("120", "Travel", "Bus", "3/4/2025");
        db.addExpense("45", "Bills", "", "5/6/2026");

        Activity list = Screens.open(add, add.findViewById(R.id.buttview));

        assertEquals(asList("Date: 3/4/2025 | Amount: 120 | Category: Travel | Description: Bus",
                "Date: 5/6/2026 | Amount: 45 | Category: Bills | Description: "), Screens.lines(list));
        Screens.checkWaitDialogGone();
    }

    @Test
    public void reportMenuOpensTheFourReportsWhichShowNothingWithoutExpenses() {
        Activity menu = Screens.launch(EXPENSE_REPORTS);
        assertTrue(menu instanceof ExpenseReportmainActivity);
        Screens.checkMenuOpensEmptyReports(menu, ViewallExpenseActivity.class,
                ViewallyearExpenseActivity.class, ViewallmonthExpenseActivity.class,
                ViewCurrentDayExpenseActivity.class);
    }

    @Test
    public void reportsShowTheRowsOfTheirPeriodAndTheirTotal() {
        Activity menu = Screens.launch(EXPENSE_REPORTS);
        String[] dates = Screens.reportDates();
        ExpenseDb db = new ExpenseDb(menu);
        for (int i = 0; i < dates.length; i++) {
            // Row i gets AMOUNTS[i] and description "row i" at reportDates()[i]. The all, year,
            // month and day reports each drop one more of these dated rows, so their totals are
            // 1234, 1230, 1200 and 1000, and each total tells exactly which rows the report holds.
            db.addExpense(Screens.AMOUNTS[i], "Food", "row " + i, dates[i]);
        }
        Screens.checkReports(menu, "Food", "Your Total Expense is : ");
    }

    @Test
    public void checksStopAtTheFirstMissingFieldInOrderAndSaveNothing() {
        Activity add = Screens.launch(ADD_EXPENSE);
        Screens.checkRefusals(add);
        // Every refused submit must leave the table empty, which getAllExpenses reports as null
        // rather than as an empty cursor.
        assertNull(new ExpenseDb(add).getAllExpenses());
    }

    @Test
    public void pickedDateIsShownAndStoredAsTheTextTheReportsSelect() {
        Activity add = Screens.launch(ADD_EXPENSE);
        ((TextView) add.findViewById(R.id.txtviewdate)).setText("");
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, as pickDate expects, while the shown text counts months
        // from 1, so today's date must read the same as reportDates()[0].
        Screens.pickDate(add, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
        assertEquals(Screens.reportDates()[0], Screens.text(add, R.id.txtviewdate));

        Screens.fill(add, "70", 3, "Shoes");
        add.findViewById(R.id.btnadd).performClick();

        ExpenseDb db = new ExpenseDb(add);
        // The date the picker writes must match the text that the year, month and day queries
        // select on, so the one new row appears in all three.
        for (Cursor c : new Cursor[] {db.getAllyear(), db.getAllmonth(), db.getAllday()}) {
            assertEquals(1, c.getCount());
        }
    }
}
