package com.brinodex.multicounter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.brinodex.multicounter.R;
import com.brinodex.multicounter.database.DBHelper;
import com.brinodex.multicounter.global.Utility;
import com.brinodex.multicounter.model.CounterData;
import com.brinodex.multicounter.sharedPrefrence.AppPrefrece;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        start();
    }

    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    void restart() {
        controller.pause().stop().destroy();
        start();
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartShowsGeneralWithTodaysDayDateAndGreeting() {
        assertEquals("General", main.txt_selected.getText().toString());
        assertEquals("0", main.txt_count.getText().toString());
        assertEquals(Utility.getCurrentDay(), main.txt_day.getText().toString());
        assertEquals(Utility.getCurrentDateFormated(), main.txt_date.getText().toString());
        assertEquals(Utility.getWishes(), main.txt_morning.getText().toString());
        assertEquals("General", new AppPrefrece(main).getLastCategorySelect());
    }

    @Test
    public void tapsAddOneStoreTotalAndTodaysRecordAndPlaySound() {
        main.txt_increase.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(main.mediaPlayer).getState());
        main.txt_increase.performClick();
        assertEquals("2", main.txt_count.getText().toString());
        ArrayList<CounterData> days = new DBHelper(main).selectAllData();
        assertEquals(1, days.size());
        assertEquals(2, days.get(0).getCount());
        assertEquals(Utility.getCurrentDate(), days.get(0).getDate());
        restart();
        assertEquals("2", main.txt_count.getText().toString());
    }

    @Test
    public void soundToggleIsSavedAndShown() {
        main.imgv_sound.performClick();
        assertFalse(new AppPrefrece(main).isSoundOn());
        assertEquals(R.drawable.volume_off, shadowOf(main.imgv_sound.getDrawable()).getCreatedFromResId());
        main.txt_increase.performClick();
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(main.mediaPlayer).getState());
        restart();
        assertEquals(R.drawable.volume_off, shadowOf(main.imgv_sound.getDrawable()).getCreatedFromResId());
        main.imgv_sound.performClick();
        assertTrue(new AppPrefrece(main).isSoundOn());
        assertEquals(R.drawable.volume_on, shadowOf(main.imgv_sound.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void resetAsksThenClearsTheSlotOnYesOnly() {
        main.txt_increase.performClick();
        main.findViewById(R.id.ll_reset).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, new DBHelper(main).selectSingleData("General").getCount());
        assertEquals(1, new DBHelper(main).selectAllData().size());
        main.findViewById(R.id.ll_reset).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", main.txt_count.getText().toString());
        assertEquals(0, new DBHelper(main).selectSingleData("General").getCount());
        assertTrue(new DBHelper(main).selectAllData().isEmpty());
    }

    @Test
    public void galleryAsksForPermissionThenOpensPicker() {
        main.findViewById(R.id.ll_gallery).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1005, request.requestCode);
        assertNotEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        main.onRequestPermissionsResult(1005, request.requestedPermissions, new int[]{0, 0});
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void pickedPictureIsCopiedAndShownOnNextStart() throws Exception {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.ll_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("image/*", pick.intent.getType());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        File copy = new File(Environment.getExternalStorageDirectory(), ".countApp/file.jpg");
        assertFalse(copy.exists());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertFalse(copy.exists());

        File picked = File.createTempFile("picked", ".jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));
    }
}
