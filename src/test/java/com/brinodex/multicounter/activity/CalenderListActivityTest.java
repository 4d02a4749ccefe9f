package com.brinodex.multicounter.activity;

import android.os.Looper;
import android.view.View;

import com.brinodex.multicounter.R;
import com.brinodex.multicounter.database.DBHelper;
import com.brinodex.multicounter.model.CounterDatewiseData;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalenderListActivityTest {

    CalenderListActivity calendar;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.txt_increase.performClick();
        main.txt_increase.performClick();
        new DBHelper(main).insertOrUpdateDataSub(7, "General", "2026-03-04");
        main.findViewById(R.id.ll_calender).performClick();
        calendar = Robolectric.buildActivity(CalenderListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    View dayView(CalendarDay day) {
        calendar.mtrl_cal.setCurrentDate(day);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> views = new ArrayList<>();
        calendar.mtrl_cal.findViewsWithText(views, String.valueOf(day.getDay()), View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (view.isShown() && day.equals(ReflectionHelpers.callInstanceMethod(view, "getDate")))
                return view;
        }
        throw new AssertionError("no day view for " + day);
    }

    static Object circle(View dayView) {
        return ReflectionHelpers.getField(dayView, "customBackground");
    }

    @Test
    public void opensOnTodayWithItsRecordsAndCircles() {
        assertEquals(CalendarDay.today(), calendar.mtrl_cal.getSelectedDate());
        assertEquals(1, calendar.lstv_hw.getAdapter().getCount());
        CounterDatewiseData today = (CounterDatewiseData) calendar.lstv_hw.getAdapter().getItem(0);
        assertEquals("General", today.getName());
        assertEquals(2, today.getCount());
        assertNotNull(circle(dayView(CalendarDay.today())));
        assertNull(circle(dayView(CalendarDay.from(2026, 2, 5))));
        assertNotNull(circle(dayView(CalendarDay.from(2026, 2, 4))));
        calendar.imgv_back.performClick();
        assertTrue(calendar.isFinishing());
    }

    @Test
    public void pickingADayListsThatDaysRecords() {
        dayView(CalendarDay.from(2026, 2, 4)).performClick();
        assertEquals(1, calendar.lstv_hw.getAdapter().getCount());
        assertEquals(7, ((CounterDatewiseData) calendar.lstv_hw.getAdapter().getItem(0)).getCount());
        dayView(CalendarDay.from(2026, 2, 5)).performClick();
        assertEquals(0, calendar.lstv_hw.getAdapter().getCount());
    }
}
