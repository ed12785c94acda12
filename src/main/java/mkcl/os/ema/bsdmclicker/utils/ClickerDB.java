/*
 * Keeps a local SQLite record of question submissions, one row per class pin, learner pin,
 * question code, session id and aggregation id, each stamped with the current date. addRecord
 * inserts a row, isExist looks for an exact match of all five fields, dropPrevious purges rows
 * from other days and isValidUser ties a class pin to a learner. Each method opens its own
 * database handle.
 */
package mkcl.os.ema.bsdmclicker.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ClickerDB extends SQLiteOpenHelper {

    private static String DB_NAME = "ClickerDB";
    private static int DB_VERSION = 1;

    private static String TBL_QUESTION = "Question";

    //QUESTION TABLE
    private static String QUE_DATE = "QDate";
    private static String QUE_CLASS_PIN = "ClassPin";
    private static String QUE_LEARNER_PIN = "LearnerPin";
    private static String QUE_QUESTION_CODE = "QuestionCode";
    private static String QUE_SESSION_ID = "SessionId";
    private static String QUE_AGGREGATION_ID = "AggregationId";

    /**
     * Builds a new helper on every call, so callers do not share one instance.
     */
    public static ClickerDB getInstance(Context context) {
        return new ClickerDB(context);
    }

    public ClickerDB(Context aContext) {
        super(aContext, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All six columns are plain TEXT with no key or unique constraint, so the table itself
        // allows duplicate rows; isExist is the check for that.
        db.execSQL("CREATE TABLE " + TBL_QUESTION + "(" + QUE_DATE + " TEXT," + QUE_CLASS_PIN + " TEXT," + QUE_LEARNER_PIN + " TEXT," + QUE_QUESTION_CODE + " TEXT," + QUE_SESSION_ID + " TEXT," + QUE_AGGREGATION_ID + " TEXT" + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change throws away every stored record before the table is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + TBL_QUESTION);
        onCreate(db);
    }

    public void addRecord(String classPin, String learnerPIN, String queCode, String SessionId, String AggregationId) {
        ContentValues values = new ContentValues();
        // This stored date is the value dropPrevious later compares with, so a row survives only
        // while that value stays the same.
        values.put(QUE_DATE, DateUtils.getTodaysDate());
        values.put(QUE_CLASS_PIN, classPin);
        values.put(QUE_LEARNER_PIN, learnerPIN);
        values.put(QUE_QUESTION_CODE, queCode);
        values.put(QUE_SESSION_ID, SessionId);
        values.put(QUE_AGGREGATION_ID, AggregationId);
        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(TBL_QUESTION, null, values);
        db.close();
    }

    public void dropPrevious() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row whose date differs from today's, so only records added today remain.
        db.delete(TBL_QUESTION, QUE_DATE + " != ?", new String[]{DateUtils.getTodaysDate()});
        db.close();
    }

    public boolean isExist(String classPin, String learnerPIN, String queCode, String SessionId, String AggregationId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // All five fields must match exactly, and the date is not part of the match, so a row from
        // an earlier day still counts until dropPrevious removes it.
        Cursor cursor = db.query(TBL_QUESTION, null, QUE_CLASS_PIN + "=? AND " + QUE_LEARNER_PIN + "=? AND " + QUE_QUESTION_CODE + "=? AND " + QUE_SESSION_ID + "=? AND " + QUE_AGGREGATION_ID + "=?", new String[]{classPin, learnerPIN, queCode, SessionId, AggregationId}, null, null, null);
        boolean status = cursor.getCount() > 0;
        cursor.close();
        db.close();
        return status;
    }

    public boolean isValidUser(String classPin, String learnerPIN) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Only the first row returned for the class pin is examined, and a class with no rows
        // accepts any learner. For example, if the first row for class A holds learner 7, learner
        // 7 passes and learner 8 fails.
        Cursor cursor = db.query(TBL_QUESTION, new String[]{QUE_LEARNER_PIN}, QUE_CLASS_PIN + "=?", new String[]{classPin}, null, null, null);
        if (cursor.moveToNext()) {
            String leaPin = cursor.getString(0);
            if(leaPin.equals(learnerPIN)) {
                cursor.close();
                return true;
            }else {
                cursor.close();
                return false;
            }
        }
        cursor.close();
        return true;
    }

}
