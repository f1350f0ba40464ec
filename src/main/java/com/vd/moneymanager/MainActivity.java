/*
 * Shows the launcher layout and opens one of four screens from four public click handlers: add
 * expense, add income, expense reports and income reports. Each click builds a fresh explicit
 * Intent, and nothing is kept between clicks.
 */
package com.vd.moneymanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.vd.moneymanager.expense.AddexpensesActivity;
import com.vd.moneymanager.expensereports.ExpenseReportmainActivity;
import com.vd.moneymanager.income.AddincomeActivity;
import com.vd.moneymanager.incomereports.IncomeReportsMainActivity;

/**
 * Launcher screen: one button for each of the four top screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Public with a single View parameter, which is the form a layout's onClick attribute needs.
     * The View itself is never read.
     */
    public void addExpense(View v) {
        Intent i = new Intent(this, AddexpensesActivity.class);
        startActivity(i);
    }

    public void addIncome(View v) {
        Intent i = new Intent(this, AddincomeActivity.class);
        startActivity(i);
    }

    public void expenseReports(View v) {
        Intent i = new Intent(this, ExpenseReportmainActivity.class);
        startActivity(i);
    }

    public void incomeReports(View v) {
        Intent i = new Intent(this, IncomeReportsMainActivity.class);
        startActivity(i);
    }
}
