/*
 * Checks ClickerDB's stored answers: a record is found only by all five of its keys, a classroom
 * pin is held by the learner of its records, and dropPrevious removes rows dated on other days.
 * Each test expects to start with no records.
 */
package mkcl.os.ema.bsdmclicker.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickerDBTest {

    private ClickerDB db;

    @Before
    public void setUp() {
        db = ClickerDB.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anAnswerExistsOnlyWhenAllFiveKeysMatch() {
        db.addRecord("1234", "1111", "Q1", "S1", "A1");
        // Each following check changes exactly one of the five values, so any single mismatch must
        // make isExist false.
        assertTrue(db.isExist("1234", "1111", "Q1", "S1", "A1"));
        assertFalse(db.isExist("9999", "1111", "Q1", "S1", "A1"));
        assertFalse(db.isExist("1234", "2222", "Q1", "S1", "A1"));
        assertFalse(db.isExist("1234", "1111", "Q2", "S1", "A1"));
        assertFalse(db.isExist("1234", "1111", "Q1", "S2", "A1"));
        assertFalse(db.isExist("1234", "1111", "Q1", "S1", "A2"));
    }

    @Test
    public void aClassroomKeepsItsFirstLearnerAndAnEmptyOneTakesAny() {
        // With no records, pin 1234 accepts any learner.
        assertTrue(db.isValidUser("1234", "2222"));
        db.addRecord("1234", "1111", "Q1", "S1", "A1");
        assertTrue(db.isValidUser("1234", "1111"));
        // Once learner 1111 has a record under 1234, another learner is refused there.
        assertFalse(db.isValidUser("1234", "2222"));
        assertTrue(db.isValidUser("5678", "2222"));
    }

    @Test
    public void dropPreviousRemovesOtherDaysAndKeepsToday() {
        db.addRecord("1234", "1111", "Q1", "S1", "A1");
        ContentValues yesterday = new ContentValues();
        // A fixed past date puts this row on another day than the record addRecord stored.
        yesterday.put("QDate", "01-01-2000");
        yesterday.put("ClassPin", "1234");
        yesterday.put("LearnerPin", "1111");
        yesterday.put("QuestionCode", "Q0");
        yesterday.put("SessionId", "S1");
        yesterday.put("AggregationId", "A1");
        // A raw insert lets the test set QDate, which addRecord does not take.
        db.getWritableDatabase().insert("Question", null, yesterday);
        // isExist finds the old row before dropPrevious runs, so its absence afterwards comes from
        // the drop.
        assertTrue(db.isExist("1234", "1111", "Q0", "S1", "A1"));

        db.dropPrevious();
        assertFalse(db.isExist("1234", "1111", "Q0", "S1", "A1"));
        assertTrue(db.isExist("1234", "1111", "Q1", "S1", "A1"));
    }
}
