package com.vd.moneymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Test helper: walks the screens as the app joins them, fills them in and reads what they show. */
public final class Screens {

    /** Amounts of the rows dated reportDates(): each report's total tells which rows it holds. */
    public static final String[] AMOUNTS = {"1000", "200", "30", "4"};

    private Screens() {
    }

    /** Opens the launcher and presses its button at the given index. */
    public static Activity launch(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return press(main, button);
    }

    /** Presses a child of the screen's top layout (the launcher and report menus are such lists). */
    public static Activity press(Activity screen, int child) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        ViewGroup top = (ViewGroup) content.getChildAt(0);
        return open(screen, top.getChildAt(child));
    }

    /** Clicks the view and creates the screen that the click starts. */
    public static Activity open(Activity screen, View view) {
        view.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** What a list screen shows: a line per card, its texts joined by " | ", then any total line. */
    public static List<String> lines(Activity list) {
        ViewGroup parent = list.findViewById(R.id.layoutParent);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof CardView) {
                ViewGroup texts = (ViewGroup) ((CardView) child).getChildAt(0);
                StringBuilder line = new StringBuilder();
                for (int j = 0; j < texts.getChildCount(); j++) {
                    line.append(j == 0 ? "" : " | ").append(((TextView) texts.getChildAt(j)).getText());
                }
                lines.add(line.toString());
            } else {
                lines.add(((TextView) child).getText().toString());
            }
        }
        return lines;
    }

    /** A date as the add screens write it, d/m/yyyy, with the month counted from 1. */
    private static String date(int day, int month, int year) {
        return day + "/" + month + "/" + year;
    }

    /**
     * Today, another day of this month (on the 1st to the 3rd, one whose number begins with
     * today's), today's day of another month of this year and today's day and month of last year:
     * the year, month and day reports each take one row fewer.
     */
    public static String[] reportDates() {
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH);
        int month = now.get(Calendar.MONTH) + 1;
        int year = now.get(Calendar.YEAR);
        int otherDay = day < 4 ? day * 10 : day - 1;
        int otherMonth = month == 1 ? 2 : 1;
        return new String[] {date(day, month, year), date(otherDay, month, year),
                date(day, otherMonth, year), date(day, month, year - 1)};
    }

    /** Fills in an add screen's amount, category (spinner position) and description. */
    public static void fill(Activity add, String amount, int category, String desc) {
        ((TextView) add.findViewById(R.id.txtamount)).setText(amount);
        ((Spinner) add.findViewById(R.id.sprcateogry)).setSelection(category);
        ((TextView) add.findViewById(R.id.txtdec)).setText(desc);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * With rows of AMOUNTS at reportDates() in the given category, described "row i", checks the
     * menu's all, year, month and day reports: each shows its rows, then the total line.
     */
    public static void checkReports(Activity menu, String category, String totalLabel) {
        String[] dates = reportDates();
        for (int report = 0; report < 4; report++) {
            List<String> expected = new ArrayList<>();
            int total = 0;
            for (int i = 0; i < 4 - report; i++) {
                expected.add("Date: " + dates[i] + " | Amount: " + AMOUNTS[i] + " | Category: "
                        + category + " | Description: row " + i);
                total += Integer.parseInt(AMOUNTS[i]);
            }
            expected.add(totalLabel + total);
            assertEquals(expected, lines(press(menu, report + 1)));
        }
    }

    /** Taps an add screen's date and sets the picker to the date given, month counted from 0. */
    public static void pickDate(Activity add, int year, int month, int day) {
        add.findViewById(R.id.txtviewdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses an add screen's add button with one field missing at a time, in the order checked. */
    public static void checkRefusals(Activity add) {
        String[][] forms = {
                {"", "0", "", "Please add amount"},
                {"5", "0", "", "Please select category"},
                {"5", "2", "", "Please select date"},
        };
        for (String[] form : forms) {
            fill(add, form[0], Integer.parseInt(form[1]), "x");
            ((TextView) add.findViewById(R.id.txtviewdate)).setText(form[2]);
            add.findViewById(R.id.btnadd).performClick();
            assertEquals(form[3], ShadowToast.getTextOfLatestToast());
        }
    }

    /** The values of the one row of a cursor: amount, category, description and date. */
    public static List<String> onlyRow(Cursor c) {
        assertEquals(1, c.getCount());
        c.moveToFirst();
        return Arrays.asList(c.getString(0), c.getString(1), c.getString(2), c.getString(3));
    }

    /** The list screens' "Please wait.." dialog is gone, the ad stand-in having answered. */
    public static void checkWaitDialogGone() {
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog);
        assertFalse(wait.isShowing());
    }

    /** The menu's four buttons open the given reports, which show nothing with no rows stored. */
    public static void checkMenuOpensEmptyReports(Activity menu, Class<?>... reports) {
        for (int i = 0; i < reports.length; i++) {
            Activity report = press(menu, i + 1);
            assertEquals(reports[i], report.getClass());
            assertEquals(new ArrayList<String>(), lines(report));
        }
    }
}
