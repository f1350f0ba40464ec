/*
 * Runs under Robolectric and, for each launcher button index from 0 to 3, uses Screens.launch to
 * build MainActivity, press that child of its top layout and build the activity the click started.
 * It then checks that the class is the expected screen and that the screen did not finish during
 * setup. The action bar title is only printed, not asserted.
 */
package com.vd.moneymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.vd.moneymanager.expense.AddexpensesActivity;
import com.vd.moneymanager.expensereports.ExpenseReportmainActivity;
import com.vd.moneymanager.income.AddincomeActivity;
import com.vd.moneymanager.incomereports.IncomeReportsMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher's four buttons open the four top screens, and each screen opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensTheFourTopScreens() {
        // Order matters: entry i of this array must be the screen that launcher child i opens.
        Class<?>[] screens = {AddexpensesActivity.class, AddincomeActivity.class,
                ExpenseReportmainActivity.class, IncomeReportsMainActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Screens.launch(i);
            assertEquals(screens[i], screen.getClass());
            assertFalse(screen.isFinishing());
            // The cast needs an AppCompatActivity, and a screen with no support action bar would
            // throw here before printing.
            CharSequence title = ((AppCompatActivity) screen).getSupportActionBar().getTitle();
            System.out.println("Launcher button " + (i + 1) + " opened "
                    + screens[i].getSimpleName() + ", titled \"" + title + "\"");
        }
    }
}
