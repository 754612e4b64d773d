package com.norradex.thaivocabularymaster;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Opens "vm.db" at version 6. A fresh install builds the schema and seeds the vocabulary rows from
 * a raw resource. A version change rebuilds only the vocabulary and info tables.
 */
public class DBSQLiteHelper extends SQLiteOpenHelper {
    // Base variables
    private static final int DATABASE_VERSION = 6;
    private static final String DATABASE_NAME = "vm.db";
    Context context;
    private int file_resource_id = 0;

    // Profile Table's Variable
    public static final String TABLE_PROFILE = "vm_profile";
    public static final String PF_ID = "pf_id";
    public static final String PF_NAME = "pf_name";
    public static final String PF_PROVINCE = "pf_province";
    public static final String PF_SUM_SCORE = "pf_sum_score";
    public static final String PF_SUM_HI_SCORE = "pf_sum_hi_score";

    // Vocabmaster Table's Variable
    public static final String TABLE_VOCAB = "vm_vocab";
    public static final String VO_ID = "vo_id";
    public static final String VO_QUESTION = "vo_question";
    public static final String VO_CH1 = "vo_ch1";
    public static final String VO_CH2 = "vo_ch2";
    public static final String VO_CH3 = "vo_ch3";
    public static final String VO_CH4 = "vo_ch4";
    public static final String VO_LEVEL = "vo_level";
    public static final String VO_SHOW = "vo_show";
    public static final String VO_DESC = "vo_desc";

    // Level Table's Variable
    public static final String TABLE_LEVEL = "vm_level";
    public static final String LV_ID = "lv_id";
    public static final String LV_HI_SCORE = "lv_hi_score";
    public static final String LV_CURRENT_SCORE = "lv_current_score";
    public static final String LV_STAR = "lv_star";
    public static final String LV_LIFE = "lv_life";
    public static final String LV_IS_LOCK = "lv_is_lock";

    // Loadmap Table's Variable
    public static final String TABLE_LOAD = "vm_load";
    public static final String LO_LEVEL = "lo_level";
    public static final String LO_ID = "lo_id";
    public static final String LO_VO_ID = "lo_vo_id";
    public static final String LO_SCORE = "lo_score";
    public static final String LO_RESULT = "lo_result";

    // Info Table's Variable
    public static final String TABLE_IN = "tb_info";
    public static final String IN_ID = "in_id";
    public static final String IN_VERSION = "in_version";

    // Create table query
    private static final String CREATE_TABLE_PROFILE = ""
            + "CREATE TABLE IF NOT EXISTS " + TABLE_PROFILE + " ("
            + PF_ID + " TEXT PRIMARY KEY,"
            + PF_NAME + " TEXT,"
            + PF_PROVINCE + " INTEGER DEFAULT 0,"
            + PF_SUM_SCORE + " INTEGER DEFAULT 0,"
            + PF_SUM_HI_SCORE + " INTEGER DEFAULT 0"
            + ");";
    private static final String CREATE_TABLE_VOCAB = ""
            + "CREATE TABLE IF NOT EXISTS " + TABLE_VOCAB + " ("
            + VO_ID + " INTEGER PRIMARY KEY,"
            + VO_QUESTION + " TEXT,"
            + VO_CH1 + " TEXT,"
            + VO_CH2 + " TEXT,"
            + VO_CH3 + " TEXT,"
            + VO_CH4 + " TEXT,"
            + VO_LEVEL + " INTEGER,"
            + VO_SHOW + " TEXT DEFAULT \"Y\","
            + VO_DESC + " TEXT"
            + ")";
    private static final String CREATE_TABLE_LEVEL = ""
            + "CREATE TABLE IF NOT EXISTS " + TABLE_LEVEL + " ("
            + LV_ID + " INTEGER PRIMARY KEY,"
            + LV_HI_SCORE + " INTEGER DEFAULT 0,"
            + LV_CURRENT_SCORE + " INTEGER DEFAULT 0,"
            + LV_STAR + " INTEGER DEFAULT 0,"
            + LV_LIFE + " INTEGER DEFAULT 0,"
            + LV_IS_LOCK + " TEXT DEFAULT \"Y\""
            + ");";
    /**
     * One row per question slot in a level; the composite key allows each (level, id) pair only
     * once.
     */
    private static final String CREATE_TABLE_LOAD = ""
            + "CREATE TABLE IF NOT EXISTS " + TABLE_LOAD + " ("
            + LO_LEVEL + " INTEGER,"
            + LO_ID + " INTEGER,"
            + LO_VO_ID + " INTEGER,"
            + LO_SCORE + " INTEGER DEFAULT 0,"
            + LO_RESULT + " TEXT DEFAULT \"X\","
            + "PRIMARY KEY (" + LO_LEVEL + ", " + LO_ID + ")"
            + ");";
    private static final String CREATE_TABLE_IN = ""
            + "CREATE TABLE IF NOT EXISTS " + TABLE_IN + " ("
            + IN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + IN_VERSION + " TEXT"
            + ");";

    // Create index query
    private static final String CREATE_INDEX_VOCAB = "CREATE INDEX IF NOT EXISTS " + VO_ID + "_idx ON " + TABLE_VOCAB + "(" + VO_ID + ");";
    private static final String CREATE_INDEX_LOAD = "CREATE INDEX IF NOT EXISTS " + LO_LEVEL + "_" + LO_ID + "_idx ON " + TABLE_LOAD + "(" + LO_LEVEL + "," + LO_ID + ");";

    public DBSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Runs when the database file does not exist yet, and again from onUpgrade. Every CREATE uses
     * IF NOT EXISTS, so tables that onUpgrade kept are left with their rows.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // create tables
        db.execSQL(CREATE_TABLE_PROFILE);
        db.execSQL(CREATE_TABLE_VOCAB);
        db.execSQL(CREATE_TABLE_LEVEL);
        db.execSQL(CREATE_TABLE_LOAD);

        // create index
        db.execSQL(CREATE_INDEX_VOCAB);
        db.execSQL(CREATE_INDEX_LOAD);

        // create info
        db.execSQL(CREATE_TABLE_IN);

        /* Initial Table "vm_vocab" */
        // Raw resource holding the initial SQL statements
        this.file_resource_id = R.raw.vocab_master_35lv_v2;
        // Get the raw resource
        InputStream inputStream = context.getResources().openRawResource(this.file_resource_id);
        /*
         * Read the resource as a text file line by line;
         * each line is one SQL statement to execute.
         */
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader inputBufferedReader = new BufferedReader(inputreader);
        String sqliteStm;
        // The seed rows commit together. If reading fails, setTransactionSuccessful is skipped,
        // endTransaction rolls the seed rows back and the error is rethrown, so the database is not
        // marked created and the next open builds it again. An SQL error from execSQL is not
        // caught here; it propagates after the finally block ends the transaction. The resource
        // is closed either way.
        try {
            // Start Transaction
            db.beginTransaction();
            // Read line by line
            while ((sqliteStm = inputBufferedReader.readLine()) != null)
                // Execute sqlite
                db.execSQL(sqliteStm);
            // Set transaction success when finish
            db.setTransactionSuccessful();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // End transaction
            db.endTransaction();
            try {
                inputBufferedReader.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Runs for any older stored version. Only the vocabulary table, its index and the info table
     * are dropped and rebuilt. Profile, level and load rows survive because onCreate recreates
     * tables only if missing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VOCAB);
        db.execSQL("DROP INDEX IF EXISTS " + VO_ID + "_idx");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IN);
        onCreate(db);
    }
}
