/*
 * Follows the home-screen widget through one run of use. It checks the slot and count the widget
 * shows after MainActivity starts, after two increases, and after another slot is chosen in
 * SlotListActivity and MainActivity resumes.
 */
package com.brinodex.multicounter.widget;

import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brinodex.multicounter.R;
import com.brinodex.multicounter.activity.MainActivity;
import com.brinodex.multicounter.activity.SlotListActivity;
import com.brinodex.multicounter.database.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BroadcastWidgetTest {

    @Test
    public void widgetShowsSelectedSlotAndItsCount() {
        // Registers empty media info for any data source, as Robolectric's MediaPlayer fails on
        // sources with none registered.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Created after MainActivity's setup, the widget starts on "General" at 0.
        int id = widgets.createWidget(BroadcastWidget.class, R.layout.broadcast_widget);
        assertEquals("General", ((TextView) widgets.getViewFor(id).findViewById(R.id.txt_selected)).getText().toString());
        assertEquals("0", ((TextView) widgets.getViewFor(id).findViewById(R.id.txt_count)).getText().toString());

        controller.get().findViewById(R.id.txt_increase).performClick();
        controller.get().findViewById(R.id.txt_increase).performClick();
        // Each click on the activity's increase button reaches the widget: two clicks give 2.
        assertEquals("2", ((TextView) widgets.getViewFor(id).findViewById(R.id.txt_count)).getText().toString());

        // "Work" is written directly with a total of 4, so the list opened next has it at row 1.
        new DBHelper(controller.get()).insertDataMain(4, "Work", "2026-01-02");
        controller.get().findViewById(R.id.ll_slot_list).performClick();
        // MainActivity is paused while the list is in front and resumed after the choice, as when
        // a user comes back from it.
        controller.pause();
        SlotListActivity slotList = Robolectric.buildActivity(SlotListActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView slots = slotList.findViewById(R.id.lstv_slot);
        slots.getChildAt(1).findViewById(R.id.front_layout).performClick();
        controller.resume();
        assertEquals("Work", ((TextView) widgets.getViewFor(id).findViewById(R.id.txt_selected)).getText().toString());
        assertEquals("4", ((TextView) widgets.getViewFor(id).findViewById(R.id.txt_count)).getText().toString());
    }
}
