/*
 * Exercises DBHelper through its DBOperation interface on the Robolectric application. It covers
 * the slot table of unique names with totals and the per-day records kept for each slot.
 */
package com.brinodex.multicounter.database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    DBOperation db = new DBHelper(RuntimeEnvironment.getApplication());

    @Test
    public void slotsAreUniqueByNameAndKeepTheirTotals() {
        assertTrue(db.insertDataMain(0, "General", "2026-01-01"));
        assertTrue(db.insertDataMain(2, "Work", "2026-01-02"));
        // A second "Work" is refused, and the first row keeps its own date, as the check at the
        // end shows.
        assertFalse(db.insertDataMain(9, "Work", "2026-01-03"));
        assertEquals("2", db.countRecord());
        assertTrue(db.checkDataInMain("Work"));
        assertFalse(db.checkDataInMain("Home"));
        assertNull(db.selectSingleData("Home"));
        assertTrue(db.updateDetails("Work", 5));
        assertFalse(db.updateDetails("Home", 5));
        assertEquals(5, db.selectSingleData("Work").getCount());
        assertEquals("2026-01-02", db.selectMainAllData().get(1).getDate());
    }

    @Test
    public void oneRecordPerSlotAndDayRemovedWithItsSlot() {
        db.insertDataMain(0, "General", "2026-01-01");
        db.insertDataMain(0, "Work", "2026-01-01");
        db.insertOrUpdateDataSub(1, "Work", "2026-01-01");
        // The same slot and day again replaces the value rather than adding to it: that record
        // reads 2, not 3, and three records remain in all.
        db.insertOrUpdateDataSub(2, "Work", "2026-01-01");
        db.insertOrUpdateDataSub(1, "Work", "2026-01-02");
        db.insertOrUpdateDataSub(4, "General", "2026-01-02");
        assertEquals(3, db.selectAllData().size());
        assertEquals(2, db.selectAllData().get(0).getCount());

        // Called through a DBHelper cast, it removes only General's record and leaves the General
        // slot, which is why one slot remains after Work is deleted.
        assertTrue(((DBHelper) db).deleteSubCategory("General"));
        assertEquals(2, db.selectAllData().size());
        // Deleting a slot also removes its dated records, and deleting it again gives false.
        assertTrue(db.deleteCategory("Work"));
        assertTrue(db.selectAllData().isEmpty());
        assertEquals(1, db.selectMainAllData().size());
        assertFalse(db.deleteCategory("Work"));

        assertTrue(db.deleteAllRecord());
        assertEquals("0", db.countRecord());
    }
}
