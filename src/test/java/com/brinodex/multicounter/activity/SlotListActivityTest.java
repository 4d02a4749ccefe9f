package com.brinodex.multicounter.activity;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brinodex.multicounter.R;
import com.brinodex.multicounter.database.DBHelper;
import com.brinodex.multicounter.global.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SlotListActivityTest {

    ActivityController<MainActivity> mainController;
    DBHelper dbHelper;
    SlotListActivity slotList;

    @Before
    public void setUp() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        dbHelper = new DBHelper(mainController.get());
        dbHelper.insertDataMain(5, "Work", "2026-01-02");
        dbHelper.insertOrUpdateDataSub(5, "Work", "2026-01-02");
        mainController.get().findViewById(R.id.ll_slot_list).performClick();
        mainController.pause();
        slotList = Robolectric.buildActivity(SlotListActivity.class,
                shadowOf(mainController.get()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    View row(int position) {
        return slotList.lstv_slot.getChildAt(position);
    }

    void swipeLeft(View row) {
        long time = SystemClock.uptimeMillis();
        float right = row.getWidth() - 5, y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, right, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, right - 30, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 5, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 5, y, 0));
    }

    @Test
    public void listShowsSlotsAndTappedRowBecomesSelected() {
        assertEquals("Work", ((TextView) row(1).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("2026-01-02", ((TextView) row(1).findViewById(R.id.txt_date)).getText().toString());
        assertEquals("5", ((TextView) row(1).findViewById(R.id.txt_count)).getText().toString());
        assertEquals(Utility.getCurrentDate(), ((TextView) row(0).findViewById(R.id.txt_date)).getText().toString());
        row(1).findViewById(R.id.front_layout).performClick();
        assertTrue(slotList.isFinishing());
        mainController.resume();
        assertEquals("Work", mainController.get().txt_selected.getText().toString());
        assertEquals("5", mainController.get().txt_count.getText().toString());
        mainController.pause().stop().destroy();
        assertEquals("Work", Robolectric.buildActivity(MainActivity.class).setup().get().txt_selected.getText().toString());
    }

    @Test
    public void swipeRevealsDeleteThatRemovesSlotOnYesOnly() {
        View front = row(1).findViewById(R.id.front_layout);
        swipeLeft(row(1));
        assertEquals(-row(1).findViewById(R.id.delete_layout).getWidth(), front.getTranslationX(), 0);
        row(1).findViewById(R.id.delete_layout).performClick();
        MainActivityTest.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, slotList.lstv_slot.getAdapter().getCount());

        row(1).findViewById(R.id.delete_layout).performClick();
        MainActivityTest.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, slotList.lstv_slot.getAdapter().getCount());
        assertNull(dbHelper.selectSingleData("Work"));
        assertTrue(dbHelper.selectAllData().isEmpty());
        mainController.resume();
        assertEquals("General", mainController.get().txt_selected.getText().toString());
    }

    @Test
    public void generalRowClosesWhenSwipedOpen() {
        swipeLeft(row(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, row(0).findViewById(R.id.front_layout).getTranslationX(), 0);
    }
}
