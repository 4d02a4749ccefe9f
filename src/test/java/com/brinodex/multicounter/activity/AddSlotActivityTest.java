package com.brinodex.multicounter.activity;

import com.brinodex.multicounter.R;
import com.brinodex.multicounter.database.DBHelper;
import com.brinodex.multicounter.model.CounterData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddSlotActivityTest {

    MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    AddSlotActivity save(String name) {
        main.findViewById(R.id.ll_add_slot).performClick();
        AddSlotActivity addSlot = Robolectric.buildActivity(AddSlotActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        addSlot.edt_slot_name.setText(name);
        addSlot.txt_save.performClick();
        return addSlot;
    }

    @Test
    public void newNamesBecomeSlotsWithCountZero() {
        assertTrue(save("Water").isFinishing());
        save("Steps");
        ArrayList<CounterData> slots = new DBHelper(main).selectMainAllData();
        assertEquals(3, slots.size());
        assertEquals("Water", slots.get(1).getName());
        assertEquals("Steps", slots.get(2).getName());
        assertEquals(0, slots.get(2).getCount());
    }

    @Test
    public void blankAndRepeatedNamesAreRefused() {
        assertFalse(save("  ").isFinishing());
        assertEquals("Please enter slot name", ShadowToast.getTextOfLatestToast());
        assertFalse(save("General").isFinishing());
        assertEquals("Slot General already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DBHelper(main).selectMainAllData().size());
    }
}
