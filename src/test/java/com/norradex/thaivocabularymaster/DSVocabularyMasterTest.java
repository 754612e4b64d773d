/*
 * Tests the level rows kept by DSVocabularyMaster. insertLevelInit fills vm_level up to 35 rows
 * and leaves existing rows alone. setUnlockNextLevel and getNextLevelId decide where play goes
 * after a level.
 */
package com.norradex.thaivocabularymaster;

import static com.norradex.thaivocabularymaster.AppTest.data;
import static com.norradex.thaivocabularymaster.DBSQLiteHelperTest.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DSVocabularyMasterTest {

    @Test
    public void levelRowsAreToppedUpTo35AndKeptAsTheyAre() {
        DSVocabularyMaster data = data();
        data.insertLevelInit();
        data.setUnlockNextLevel(1);
        // A second run adds no rows and keeps level 2 unlocked.
        data.insertLevelInit();
        assertEquals(35, DatabaseUtils.queryNumEntries(file(), "vm_level"));
        assertFalse(data.isLevelLock(2));
        assertTrue(data.isLevelLock(3));

        // Ten rows, all open: the first new one is open too; one of them locked: none is.
        file().execSQL("DELETE FROM vm_level WHERE lv_id > 10");
        file().execSQL("UPDATE vm_level SET lv_is_lock='N'");
        data.insertLevelInit();
        assertFalse(data.isLevelLock(11));
        // Only the first added row can start open; rows from 12 on stay locked.
        assertTrue(data.isLevelLock(12));
        file().execSQL("DELETE FROM vm_level WHERE lv_id > 10");
        file().execSQL("UPDATE vm_level SET lv_is_lock='Y' WHERE lv_id=10");
        data.insertLevelInit();
        assertTrue(data.isLevelLock(11));
        assertEquals(35, DatabaseUtils.queryNumEntries(file(), "vm_level"));
    }

    @Test
    public void theNextLevelIsTheNextOpenOneOrElseTheFirst() {
        DSVocabularyMaster data = data();
        data.insertLevelInit();
        // While level 2 is still locked, the next level falls back to 1.
        assertEquals(1, data.getNextLevelId(1));
        assertTrue(data.setUnlockNextLevel(1));
        // The second call returns false because level 2 is already open.
        assertFalse(data.setUnlockNextLevel(1));
        assertEquals(2, data.getNextLevelId(1));
        // Level 35 has no next level, so nothing is unlocked.
        assertFalse(data.setUnlockNextLevel(35));
    }
}
