/*
 * Keeps named counters in a local SQLite database with two tables. The main table holds one row
 * per unique name with its current count and date. The sub table holds entries per name and date.
 * The database is opened as soon as the object is built, so onCreate has already run before any
 * method is called, and every method works through the shared db field. Writes report success as a
 * boolean and hide exceptions. Reads turn each cursor row into a CounterData whose last flag is
 * false. Deleting a category removes its sub rows before its main row.
 */
package com.brinodex.multicounter.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinodex.multicounter.model.CounterData;
import com.brinodex.multicounter.sharedPrefrence.AppPrefrece;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper implements DBOperation {

    /**
     * SQLiteOpenHelper compares this number with the version stored in the file to decide whether
     * to call onUpgrade, which has an empty body here.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "db_cart";
    private static final String TABLE_COUNT_MAIN = "tbl_count";
    private static final String KEY_MAIN_NAME = "name";
    /**
     * Both tables use the same column names, so each KEY_MAIN_* constant holds the same string as
     * its KEY_SUB_* match.
     */
    public static final String KEY_MAIN_ID = "uuid";
    public static final String KEY_MAIN_COUNT = "count";
    public static final String KEY_MAIN_DATE = "date";

    private static final String TABLE_COUNT_SUB = "tbl_count_sub";
    private static final String KEY_SUB_NAME = "name";
    public static final String KEY_SUB_ID = "uuid";
    public static final String KEY_SUB_COUNT = "count";
    public static final String KEY_SUB_DATE = "date";



    /**
     * Name is UNIQUE, so inserting a name that already exists fails and db.insert returns -1
     * rather than adding a row.
     */
    String CREATE_TABLE_COUNT_MAIN = "CREATE TABLE IF NOT EXISTS "+ TABLE_COUNT_MAIN +
            "("+KEY_MAIN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            KEY_MAIN_COUNT+" INTEGER, " +
            KEY_MAIN_NAME+" TEXT UNIQUE, " +
            KEY_MAIN_DATE+" TEXT );";

    /**
     * Name is not unique here; one row per name and date pair is kept only because
     * insertOrUpdateDataSub updates before it inserts.
     */
    String CREATE_TABLE_COUNT_SUB = "CREATE TABLE IF NOT EXISTS "+ TABLE_COUNT_SUB +
            "("+KEY_SUB_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            KEY_SUB_COUNT+" INTEGER, " +
            KEY_SUB_NAME+" TEXT, " +
            KEY_SUB_DATE+" TEXT );";

    AppPrefrece appPrefrece;

    /**
     * This initializer runs after super(...) returns and after the CREATE strings above are set.
     * The onCreate that fires when a new file is opened therefore sees them; moved above those
     * fields, it would hand null to execSQL.
     */
    SQLiteDatabase db = this.getWritableDatabase();


    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        appPrefrece = new AppPrefrece(context);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_COUNT_MAIN);
        sqLiteDatabase.execSQL(CREATE_TABLE_COUNT_SUB);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }


    @Override
    public boolean insertDataMain(int cnt, String name, String date) {
        db = this.getWritableDatabase();
        long rowId;
        try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(KEY_MAIN_NAME, name);
                contentValues.put(KEY_MAIN_COUNT, cnt);
                contentValues.put(KEY_MAIN_DATE, date);

                // A failed insert, such as a duplicate name, returns -1 and gives false.
                rowId = db.insert(TABLE_COUNT_MAIN, null, contentValues);

        } catch (Exception e) {
            return false;
        }

        return rowId != -1;
    }


    /* Updates the sub entry for this name and date, inserting it if none exists */
    @Override
    public boolean insertOrUpdateDataSub(int cnt, String name, String date) {
        db = this.getWritableDatabase();

        long id;

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_SUB_NAME, name);
            contentValues.put(KEY_SUB_COUNT, cnt);
            contentValues.put(KEY_SUB_DATE, date);

            // update returns the number of rows changed, and 0 means no entry yet for this name
            // and date. For example, the first call with ("Water", "d1") updates 0 rows and
            // inserts one. A later call with cnt 5 updates 1 row and replaces its count with 5
            // rather than adding 5.
            id = db.update(TABLE_COUNT_SUB, contentValues, KEY_SUB_NAME + " = ? and " + KEY_SUB_DATE + " = ?", new String[]{name, date});

            if(id==0)
            {
                id= db.insert(TABLE_COUNT_SUB, null, contentValues);
            }
        } catch (Exception e)
        {
            return false;
        }

        // id is either the number of rows updated (at least 1) or the new row id, so the result is
        // false only when the insert fails.
        return id != -1;
    }


    @Override
    public ArrayList<CounterData> selectMainAllData()
    {
        ArrayList<CounterData> data = new ArrayList<>();
        CounterData counterData;
        db = this.getReadableDatabase();
        Cursor cursor = null;

        try {
             // If an exception is thrown partway through, the rows read so far are still returned.
             cursor = db.rawQuery("select * from "+TABLE_COUNT_MAIN, null);
            while (cursor.moveToNext())
            {
                // Columns are looked up by name, so their order in the table does not matter.
                counterData = new CounterData(cursor.getInt(cursor.getColumnIndex(KEY_MAIN_ID)), cursor.getString(cursor.getColumnIndex(KEY_MAIN_NAME)),
                        cursor.getInt(cursor.getColumnIndex(KEY_MAIN_COUNT)), cursor.getString(cursor.getColumnIndex(KEY_MAIN_DATE)), false);
                data.add(counterData);
            }
            cursor.close();
        }
        catch (Exception e)
        {
        }
        return data;
    }

    @Override
    public ArrayList<CounterData> selectAllData()
    {
        ArrayList<CounterData> data = new ArrayList<>();
        CounterData counterData;
        db = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery("select * from "+ TABLE_COUNT_SUB, null);
            while (cursor.moveToNext())
            {
                counterData = new CounterData(cursor.getInt(cursor.getColumnIndex(KEY_SUB_ID)), cursor.getString(cursor.getColumnIndex(KEY_SUB_NAME)),
                        cursor.getInt(cursor.getColumnIndex(KEY_SUB_COUNT)), cursor.getString(cursor.getColumnIndex(KEY_SUB_DATE)), false);
                data.add(counterData);
            }
            cursor.close();
        }
        catch (Exception e)
        {
        }
        return data;
    }

    @Override
    public CounterData selectSingleData(String name)
    {
        db = this.getReadableDatabase();
        CounterData counterData = null;
        try {
            Cursor cs = db.rawQuery("select * from "+TABLE_COUNT_MAIN+" where " + KEY_MAIN_NAME + " = ?", new String[]{name});
            // Because names are UNIQUE in the main table, at most one row matches. The result
            // stays null when none does or the query throws.
            while (cs.moveToNext())
            {
                counterData = new CounterData(cs.getInt(cs.getColumnIndex(KEY_MAIN_ID)), cs.getString(cs.getColumnIndex(KEY_MAIN_NAME)),
                        cs.getInt(cs.getColumnIndex(KEY_MAIN_COUNT)), cs.getString(cs.getColumnIndex(KEY_MAIN_DATE)), false);
            }
            cs.close();
        }
        catch (Exception ignored) {

        }
        return counterData;
    }



    /*Delete the category and all its sub entries*/
    @Override
    public boolean deleteCategory(String name)
    {
        long rowId;
        // Sub rows go first, but the result depends only on whether a main row was deleted.
        db.delete(TABLE_COUNT_SUB, KEY_SUB_NAME + " = ?", new String[]{name});
        rowId = db.delete(TABLE_COUNT_MAIN, KEY_MAIN_NAME + " = ?", new String[]{name});
        return (rowId>0);
    }


    /**
     * Removes every sub entry for the name across all dates. It uses the db field as already
     * opened, without calling getWritableDatabase again.
     */
    public boolean deleteSubCategory(String name)
    {
        long rowId = db.delete(TABLE_COUNT_SUB, KEY_SUB_NAME + " = ?", new String[]{name});
        return (rowId>0);
    }


    @Override
    public boolean updateDetails(String name, int cnt) {

        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_MAIN_COUNT, cnt);
        // Replaces the stored count with cnt. The result is true only when a main row with this
        // name exists.
        long rowId = db.update(TABLE_COUNT_MAIN, contentValues, KEY_MAIN_NAME + " = ?", new String[]{name});
        return (rowId>0);
    }


    /*Delete all records from both tables*/
    @Override
    public boolean deleteAllRecord() {

        db = this.getWritableDatabase();

        // A null where clause deletes every row. The method returns true whatever those calls
        // remove.
        db.delete(TABLE_COUNT_MAIN, null,null);
        db.delete(TABLE_COUNT_SUB, null,null);

        return true;
    }


    @Override
    public String countRecord() {
        // Counts main rows only and turns the number into text, so 3 rows give "3".
        return DatabaseUtils.queryNumEntries(db, TABLE_COUNT_MAIN) + "";
    }


    @Override
    public boolean checkDataInMain(String name) {
        db = this.getWritableDatabase();
        String check_query = "Select * from "+TABLE_COUNT_MAIN+" where "+KEY_MAIN_NAME+" = ?";
        Cursor cursor = db.rawQuery(check_query, new String[]{name});
        // Returns true when at least one main row has this name.
        if(cursor.getCount() <= 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }


}
