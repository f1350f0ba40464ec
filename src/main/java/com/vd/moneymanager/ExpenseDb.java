package com.vd.moneymanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Calendar;

/**
 * Thin wrapper around one writable SQLite handle opened in the constructor. Every query method
 * returns null instead of an empty cursor, so callers must check for null before reading rows.
 */
public class ExpenseDb {
    //version number to upgrade database version each time we make any change in database
    public static final int DATABASE_VERSION = 1;
    //name of database
    public static final String DATABASE_NAME = "myexpense";

    //Names of tables
    public static final String TABLE_addexpense = "addexpense";
    /**
     * Both tables share one schema, so the column constants below hold the same strings for each
     * table.
     */
    public static final String TABLE_addincome = "addincome";

    //Columns for table Add expenses
    public static final String COLUMN_AMOUNT = "amount";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_DESC = "desc";
    public static final String COLUMN_EDATE = "edate";

    //Columns for table Add Income
    public static final String COLUMN_AMOUNT1 = "amount";
    public static final String COLUMN_CATEGORY1 = "category";
    public static final String COLUMN_DESC1 = "desc";
    public static final String COLUMN_EDATE1 = "edate";

    //variable to access devices database
    private SQLiteDatabase myDB;
    private ExpenseDbHelper myDBHelper;
    /**
     * getWritableDatabase runs onCreate the first time the database is opened. When
     * DATABASE_VERSION is raised it runs onUpgrade, which drops both tables and creates them
     * again.
     */
    public ExpenseDb(Context c) throws SQLException{
        myDBHelper = new ExpenseDbHelper(c);
        myDB = myDBHelper.getWritableDatabase();
    }

    //Method that will make entry into the expense table
    public long addExpense(String amount, String category, String desc, String date){
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_AMOUNT, amount);
        cv.put(COLUMN_CATEGORY, category);
        cv.put(COLUMN_DESC, desc);
        cv.put(COLUMN_EDATE, date);
        return myDB.insert(TABLE_addexpense, null, cv);
    }
    //Method that will make entry into income table
    public long addincome(String amount,String category,String desc,String date){
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_AMOUNT1, amount);
        cv.put(COLUMN_CATEGORY1, category);
        cv.put(COLUMN_DESC1, desc);
        cv.put(COLUMN_EDATE1, date);
        return myDB.insert(TABLE_addincome,null,cv);
    }

    //method to get all expenses
    public Cursor getAllExpenses(){
        Cursor c = myDB.rawQuery("SELECT * FROM addexpense",null);
        // Because zero rows gives null, a non-null result always holds at least one row.
        if (c!=null && c.getCount() > 0)
            return c;
        else if (c!=null)
            c.close();
        return null;
    }
    //method to get all Income
    public Cursor getAllincome(){
        Cursor c = myDB.rawQuery("SELECT * FROM addincome",null);
        if (c!=null && c.getCount() > 0)
            return c;
        else if (c!=null)
            c.close();
        return null;
    }
    //method to get all expenses of the current year
    public Cursor getAllyear(){
        Calendar c = Calendar.getInstance();
        Integer yy = c.get(Calendar.YEAR);
        // Dates are stored as text in the day/month/year form written by the add screens. Any row
        // whose text contains the year digits anywhere is selected.
        Cursor cc = myDB.rawQuery("SELECT * FROM addexpense WHERE edate GLOB '*"+yy+"*'",null);
        if (cc!=null && cc.getCount() > 0)
            return cc;
        else if (cc!=null)
            cc.close();
        return null;
    }
    //method to get all incomes of the current year
    public Cursor getAllyearIncome(){
        Calendar c = Calendar.getInstance();
        Integer yy = c.get(Calendar.YEAR);
        Cursor cc = myDB.rawQuery("SELECT * FROM addincome WHERE edate GLOB '*"+yy+"*'",null);
        if (cc!=null && cc.getCount() > 0)
            return cc;
        else if (cc!=null)
            cc.close();
        return null;
    }
    //method to get all expenses of the current month
    public Cursor getAllmonth(){
        Calendar c = Calendar.getInstance();
        Integer mm = c.get(Calendar.MONTH);
        Integer yy = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, while stored dates use the one-based month with no
        // padding. Month index 2 must therefore become 3 to match text like "d/3/yyyy".
        mm = mm+1;
        // The pattern expects the month between slashes and the year at the very end of the text,
        // as in "d/m/yyyy".
        Cursor cc = myDB.rawQuery("SELECT * FROM addexpense WHERE edate GLOB '*?/"+mm+"/*"+yy+"'",null);
        if (cc!=null && cc.getCount() > 0)
            return cc;
        else if (cc!=null)
            cc.close();
        return null;
    }
    //method to get all incomes of the current month
    public Cursor getAllmonthIncome(){
        Calendar c = Calendar.getInstance();
        Integer mm = c.get(Calendar.MONTH);
        Integer yy = c.get(Calendar.YEAR);
        mm = mm+1;
        Cursor cc = myDB.rawQuery("SELECT * FROM addincome WHERE edate GLOB '*?/"+mm+"/*"+yy+"'",null);
        if (cc!=null && cc.getCount() > 0)
            return cc;
        else if (cc!=null)
            cc.close();
        return null;
    }
    //method to get all expenses of the current day
    public Cursor getAllday(){
        Calendar c = Calendar.getInstance();
        Integer dd = c.get(Calendar.DATE);
        Integer mm = c.get(Calendar.MONTH)+1;
        Integer yy = c.get(Calendar.YEAR);
        // The whole stored text must be today's date, day/month/year as the add screens write it.
        Cursor cc = myDB.rawQuery("SELECT * FROM addexpense WHERE edate GLOB ?",new String[]{dd+"/"+mm+"/"+yy});
        if (cc!=null && cc.getCount() > 0)
            return cc;
        else if (cc!=null)
            cc.close();
        return null;
    }
    //method to get all incomes of the current day
    public Cursor getAlldayIncome(){
        Calendar c = Calendar.getInstance();
        Integer dd = c.get(Calendar.DATE);
        Integer mm = c.get(Calendar.MONTH)+1;
        Integer yy = c.get(Calendar.YEAR);
        Cursor cc = myDB.rawQuery("SELECT * FROM addincome WHERE edate GLOB ?",new String[]{dd+"/"+mm+"/"+yy});
        if (cc!=null && cc.getCount() > 0)
            return cc;
        else if (cc!=null)
            cc.close();
        return null;
    }


    //method to close the database handle opened in the constructor
    public void close(){
        myDBHelper.close();
    }

    public int getDBVersion(){
        return myDB.getVersion();
    }
    private static class ExpenseDbHelper extends SQLiteOpenHelper{
        public ExpenseDbHelper(Context context){
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        /**
         * The column order here fixes the cursor indexes read elsewhere: 0 amount, 1 category, 2
         * desc, 3 edate.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            //query to create table expense
            String q = "CREATE TABLE addexpense(amount text not null, category text not null, desc text not null, edate text not null);";
            //following line executes query
            db.execSQL(q);
            //query to create table income
            String q1 = "CREATE TABLE addincome(amount text not null, category text not null, desc text not null, edate text not null);";
            //following line executes query
            db.execSQL(q1);
        }

        //upgrade the database on version change
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(ExpenseDbHelper.class.getName(),
                    "Upgrading database from version " + oldVersion + " to "
                            + newVersion + ", which will destroy all old data.");
            // Raising DATABASE_VERSION therefore deletes every stored expense and income.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_addexpense);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_addincome);
            onCreate(db);
        }
    }
}
