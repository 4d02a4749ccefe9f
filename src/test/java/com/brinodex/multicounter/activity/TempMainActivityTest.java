/*
 * Drives TempMainActivity under Robolectric over a database seeded with the slot "Work" at a total
 * of 3. The tests click its dropdown, add dialog and increase button, then check both the shown
 * text and what DBHelper reads back.
 */
package com.brinodex.multicounter.activity;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinodex.multicounter.R;
import com.brinodex.multicounter.database.DBHelper;
import com.brinodex.multicounter.model.CounterData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TempMainActivityTest {

    TempMainActivity temp;
    DBHelper dbHelper;

    @Before
    public void setUp() {
        dbHelper = new DBHelper(Robolectric.buildActivity(MainActivity.class).setup().get());
        dbHelper.insertDataMain(3, "Work", "2026-01-02");
        dbHelper.insertOrUpdateDataSub(1, "Work", "2026-01-02");
        dbHelper.insertOrUpdateDataSub(3, "Work", "2026-01-03");
        // Built only after the rows above are written, so its first screen already holds them.
        temp = Robolectric.buildActivity(TempMainActivity.class).setup().get();
    }

    /**
     * Opens the add dialog, types the name and presses the given button. The dialog must close
     * with either button, even Done with a blank name.
     */
    void addInDialog(String name, int button) {
        temp.imgv_add.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_add_text)).setText(name);
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dropdownListsEachSlotOnceAndPickedOneCounts() {
        temp.ll_dropdown.performClick();
        assertEquals(View.VISIBLE, temp.lst_dropdown.getVisibility());
        // There is one more entry than the slots inserted here, and the two dated "Work" records
        // add none.
        assertEquals(2, temp.lst_dropdown.getAdapter().getCount());
        temp.lst_dropdown.performItemClick(null, 1, 1);
        assertEquals("Work", temp.txt_selected.getText().toString());
        assertEquals("3", temp.txt_count.getText().toString());
        // The increase is written to the database: the stored total of "Work" goes from 3 to 4.
        temp.txt_increase.performClick();
        assertEquals(4, dbHelper.selectSingleData("Work").getCount());
    }

    @Test
    public void dialogAddsNewSwitchesToExistingAndRefusesBlank() {
        addInDialog("", R.id.txt_done);
        assertEquals("Please enter slot name", ShadowToast.getTextOfLatestToast());
        // Cancel stores nothing, so the slot table keeps its two rows.
        addInDialog("Steps", R.id.txt_cancel);
        assertEquals(2, dbHelper.selectMainAllData().size());

        addInDialog("Steps", R.id.txt_done);
        assertEquals("Steps", temp.txt_selected.getText().toString());
        assertEquals("0", temp.txt_count.getText().toString());
        assertEquals(3, dbHelper.selectMainAllData().size());

        // An existing name adds no row but selects "Work" again, which stays at position 1 and is
        // drawn bold.
        addInDialog("Work", R.id.txt_done);
        assertEquals("3", temp.txt_count.getText().toString());
        CounterData work = (CounterData) temp.lst_dropdown.getAdapter().getItem(1);
        assertTrue(work.isSelected());
        TextView row = (TextView) temp.lst_dropdown.getAdapter().getView(1, null, temp.lst_dropdown);
        assertEquals(Typeface.BOLD, row.getTypeface().getStyle());
    }
}
