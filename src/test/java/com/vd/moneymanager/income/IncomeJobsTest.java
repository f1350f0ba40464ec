/*
 * Drives the income side under Robolectric. Launcher child 1 opens the add-income screen and child
 * 3 opens the income report menu. Data enters through the form or through ExpenseDb's income
 * methods, and the tests check toasts, cleared fields, stored rows, and list and report lines. The
 * last test stores one expense and one income on the same date and checks that each list and day
 * report shows only its own kind.
 */
package com.vd.moneymanager.income;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vd.moneymanager.ExpenseDb;
import com.vd.moneymanager.R;
import com.vd.moneymanager.Screens;
import com.vd.moneymanager.expense.ViewExpenseActivity;
import com.vd.moneymanager.expensereports.ViewCurrentDayExpenseActivity;
import com.vd.moneymanager.incomereports.IncomeReportsMainActivity;
import com.vd.moneymanager.incomereports.ViewAllIncomeActivity;
import com.vd.moneymanager.incomereports.ViewCurrentDayIncoActivity;
import com.vd.moneymanager.incomereports.ViewallmonthIncomeActivity;
import com.vd.moneymanager.incomereports.ViewallyearIncomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IncomeJobsTest {

    private static final int ADD_INCOME = 1;
    private static final int INCOME_REPORTS = 3;

    @Test
    public void addIncomeStoresThePickedDateAndClearsTheForm() {
        Activity add = Screens.launch(ADD_INCOME);
        assertEquals(Screens.reportDates()[0], Screens.text(add, R.id.txtviewdate));
        // Month 2, counted from 0, is March, so the field shows 7/3/2025: day, then month plus 1,
        // then year, with no zero padding.
        Screens.pickDate(add, 2025, 2, 7);
        assertEquals("7/3/2025", Screens.text(add, R.id.txtviewdate));

        // Position 1 of this screen's spinner stores Salary, while the same position on the
        // expense screen stores Food.
        Screens.fill(add, "900", 1, "June pay");
        add.findViewById(R.id.btnadd).performClick();

        assertEquals("Income added Succesfully", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("", "", ""), asList(Screens.text(add, R.id.txtamount),
                Screens.text(add, R.id.txtdec), Screens.text(add, R.id.txtviewdate)));
        // The stored date is the picked one, not the today default the screen opened with.
        assertEquals(asList("900", "Salary", "June pay", "7/3/2025"),
                Screens.onlyRow(new ExpenseDb(add).getAllincome()));
        assertTrue(Screens.open(add, add.findViewById(R.id.buttview)) instanceof ViewincomeActivity);
    }

    @Test
    public void incomeListShowsEveryIncomeOnceTheAdAnswers() {
        Activity add = Screens.launch(ADD_INCOME);
        ExpenseDb db = new ExpenseDb(add);
        // addincome takes amount, category, description and date, in the same order as addExpense.
        db.addincome("1500", "Salary", "May", "1/5/2026");
        db.addincome("80", "Gift", "", "2/5/2026");

        Activity list = Screens.open(add, add.findViewById(R.id.buttview));

        assertEquals(asList("Date: 1/5/2026 | Amount: 1500 | Category: Salary | Description: May",
                "Date: 2/5/2026 | Amount: 80 | Category: Gift | Description: "), Screens.lines(list));
        Screens.checkWaitDialogGone();
    }

    @Test
    public void reportMenuOpensTheFourReportsWhichShowNothingWithoutIncome() {
        Activity menu = Screens.launch(INCOME_REPORTS);
        assertTrue(menu instanceof IncomeReportsMainActivity);
        Screens.checkMenuOpensEmptyReports(menu, ViewAllIncomeActivity.class,
                ViewallyearIncomeActivity.class, ViewallmonthIncomeActivity.class,
                ViewCurrentDayIncoActivity.class);
    }

    @Test
    public void reportsShowTheRowsOfTheirPeriodAndTheirTotal() {
        Activity menu = Screens.launch(INCOME_REPORTS);
        String[] dates = Screens.reportDates();
        ExpenseDb db = new ExpenseDb(menu);
        for (int i = 0; i < dates.length; i++) {
            // The rows are laid out as in the expense test: report totals of 1234, 1230, 1200 and
            // 1000 show that all, year, month and day each drop one more of the four dated rows.
            db.addincome(Screens.AMOUNTS[i], "Salary", "row " + i, dates[i]);
        }
        Screens.checkReports(menu, "Salary", "Your Total Income is : ");
    }

    @Test
    public void checksStopAtTheFirstMissingFieldInOrderAndSaveNothing() {
        Activity add = Screens.launch(ADD_INCOME);
        Screens.checkRefusals(add);
        // With nothing stored, getAllincome returns null, as getAllExpenses does for expenses.
        assertNull(new ExpenseDb(add).getAllincome());
    }

    @Test
    public void expensesAndIncomeAreKeptApart() {
        Activity add = Screens.launch(ADD_INCOME);
        String today = Screens.reportDates()[0];
        ExpenseDb db = new ExpenseDb(add);
        // Both rows share today's date and the same ExpenseDb, so only the table each call writes
        // keeps them apart in the four screens below.
        db.addExpense("12", "Food", "spent", today);
        db.addincome("34", "Gift", "earned", today);

        String spent = "Date: " + today + " | Amount: 12 | Category: Food | Description: spent";
        String earned = "Date: " + today + " | Amount: 34 | Category: Gift | Description: earned";
        assertEquals(asList(spent), Screens.lines(create(ViewExpenseActivity.class)));
        // The day report adds a total line after its rows, while the plain list screen shows rows
        // only.
        assertEquals(asList(spent, "Your Total Expense is : 12"),
                Screens.lines(create(ViewCurrentDayExpenseActivity.class)));
        assertEquals(asList(earned), Screens.lines(create(ViewincomeActivity.class)));
        assertEquals(asList(earned, "Your Total Income is : 34"),
                Screens.lines(create(ViewCurrentDayIncoActivity.class)));
    }

    /**
     * Builds a screen directly through Robolectric, with no launching Intent, for screens that no
     * button path in these tests reaches.
     */
    private static Activity create(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }
}
