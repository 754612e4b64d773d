/*
 * Tests the database helper against the real vm.db file. A fresh build must load the word list, an
 * older schema version must be upgraded without losing player data, and a word list that cannot be
 * read must raise an exception without blocking a later build. file() opens the same file
 * directly, so the tests can inspect and rewrite rows without going through DSVocabularyMaster.
 */
package com.norradex.thaivocabularymaster;

import static com.norradex.thaivocabularymaster.AppTest.data;
import static com.norradex.thaivocabularymaster.AppTest.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class DBSQLiteHelperTest {

    /**
     * Opens a separate read-write handle on the database the helper manages; callers use it to
     * count rows or to change them behind the data source.
     */
    static SQLiteDatabase file() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("vm.db").getPath();
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Test
    public void aFreshDatabaseHoldsTheWordsOfEveryLevel() {
        // Opening the data source is what creates the file and fills it.
        data();
        SQLiteDatabase db = file();
        // 220 words: 50 for level 1 plus 5 for each of the 34 levels from 2 to 35, so 50 + 34 × 5
        // = 220.
        assertEquals(220, DatabaseUtils.queryNumEntries(db, "vm_vocab"));
        assertEquals(50, DatabaseUtils.queryNumEntries(db, "vm_vocab", "vo_level=1"));
        for (int level = 2; level <= 35; level++) {
            assertEquals(5, DatabaseUtils.queryNumEntries(db, "vm_vocab", "vo_level=" + level));
        }
    }

    @Test
    public void anOlderDatabaseIsUpgradedKeepingTheProfileAndProgress() {
        DSVocabularyMaster data = player();
        data.setHighScoreInLevel(1, 5000);
        data.setUnlockNextLevel(1);
        data.setInfoCount();
        SQLiteDatabase db = file();
        // Keeps only level 1's words and marks the file as version 5, so the next open takes the
        // upgrade path.
        db.execSQL("DELETE FROM vm_vocab WHERE vo_level > 1");
        db.setVersion(5);
        db.close();

        // Starting MainActivity opens the database, which triggers the upgrade.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue("the what's-new notice shows again", ShadowDialog.getLatestDialog().isShowing());
        data = data();
        assertEquals(220, DatabaseUtils.queryNumEntries(file(), "vm_vocab"));
        assertEquals("Somchai", data.getProfile().getPf_name());
        assertEquals(5000, data.getHighScoreInLevel(1));
        assertFalse(data.isLevelLock(2));
        // The upgrade resets the notice counter to 0, which is why the notice shows again, while
        // the profile, the high score and the unlock are kept.
        assertEquals(0, data.getInfoCount());
    }

    @Test
    public void aWordListThatCannotBeReadIsReportedAndTheDatabaseIsBuiltAgainLater() {
        Context app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        // A context whose raw resources give a stream that fails on its first read, so the helper
        // cannot read the word list.
        Context unreadable = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        return new InputStream() {
                            @Override
                            public int read() throws IOException {
                                throw new IOException("disk error");
                            }
                        };
                    }
                };
            }
        };
        RuntimeException error = assertThrows(RuntimeException.class, () -> new DBSQLiteHelper(unreadable).getWritableDatabase());
        // The helper wraps the IOException in a RuntimeException and keeps it as the cause.
        assertEquals("disk error", error.getCause().getMessage());

        // With a normal context the full database is still built afterwards, so the failed attempt
        // did not leave a database that counts as created.
        data();
        assertEquals(220, DatabaseUtils.queryNumEntries(file(), "vm_vocab"));
    }
}
