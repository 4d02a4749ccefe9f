/*
 * Shows a tap counter for the selected slot, with the day, date and a greeting, a chosen
 * background image, a sound toggle, and buttons that open the slot list, calendar and add-slot
 * screens or reset the slot. onCreate runs initialize, setView, setData, setListener and setColor
 * in that order, and each step uses the helpers or views that the earlier ones set up. setData
 * inserts a "General" slot and picks the last slot saved in preferences. onResume then loads that
 * slot's name and count from DBHelper and refreshes the first home-screen widget. Each tap writes
 * the new count through DBHelper, and a picked gallery image is shown and copied to file.jpg in
 * the app folder.
 */
package com.brinodex.multicounter.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brinodex.multicounter.R;
import com.brinodex.multicounter.api.APIServer;
import com.brinodex.multicounter.database.DBHelper;
import com.brinodex.multicounter.global.Utility;
import com.brinodex.multicounter.model.CounterData;
import com.brinodex.multicounter.sharedPrefrence.AppPrefrece;
import com.brinodex.multicounter.widget.BroadcastWidget;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.channels.FileChannel;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    TextView txt_count,txt_increase,txt_day,txt_date,txt_morning,txt_selected;
    LinearLayout ll_radius,ll_bottom_parent,ll_calender,ll_slot_list,ll_add_slot,ll_gallery,ll_reset;
    /**
     * Name of the slot whose count is shown. It is static, so it outlives this instance. onResume
     * loads the slot by this name and saves it as the last choice, and resetAllSlot clears the
     * slot of this name.
     */
    public static String selectedCategory="";
    ImageView imgv_calender,imgv_bg,imgv_sound,imgv_gallery,imgv_reset,imgv_slot_list,imgv_add_slot;

    /**
     * Set in initialize to the most recently created instance and returned by getInstance. It
     * stays null until some instance has run onCreate.
     */
    public static MainActivity mainActivity;

    APIServer apiServer;
    AppPrefrece appPrefrece;
    ImageLoader imageLoader;

    DBHelper dbHelper;
    /**
     * Mirrors the sound preference. setData loads it, and the sound button flips the field and the
     * preference together, so taps can check it without reading preferences.
     */
    boolean isSoundOn=true;
    MediaPlayer mediaPlayer;
    AppWidgetManager man;
    /**
     * Ids of the placed BroadcastWidget widgets; only the first id is ever updated.
     */
    int[] idsWIDGET;


    /**
     * Request code for the gallery pick. onActivityResult matches on it, and a granted permission
     * request 1005 starts the same pick.
     */
    static final int RESULT_GALLARY = 105;

    public static MainActivity getInstance() {
        return mainActivity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and later the layout is drawn behind the system bars in immersive mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        setContentView(R.layout.activity_main);
        // Must run first: it creates the ImageLoader, DBHelper, preference helper and widget
        // manager that setData and the click handler use.
        initialize();
        setView();
        setData();
        setListener();
        setColor();
    }

    private void initialize() {
        context = this;
        mainActivity=this;
        Utility.crashLytics(context);
        imageLoader = ImageLoader.getInstance();
        // The shared ImageLoader must be initialised before displayImage is called in setData and
        // onActivityResult.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        apiServer=new APIServer(context);
        appPrefrece=new AppPrefrece(context);
        dbHelper=new DBHelper(context);
        man= AppWidgetManager.getInstance(context);
    }

    private void setView() {
        txt_count=findViewById(R.id.txt_count);
        txt_increase=findViewById(R.id.txt_increase);
        txt_selected=findViewById(R.id.txt_selected);
        txt_day=findViewById(R.id.txt_day);
        txt_date=findViewById(R.id.txt_date);
        txt_morning=findViewById(R.id.txt_morning);
        ll_radius=findViewById(R.id.ll_radius);
        ll_bottom_parent=findViewById(R.id.ll_bottom_parent);
        ll_calender=findViewById(R.id.ll_calender);
        ll_slot_list=findViewById(R.id.ll_slot_list);
        ll_add_slot=findViewById(R.id.ll_add_slot);
        ll_gallery=findViewById(R.id.ll_gallery);
        ll_reset=findViewById(R.id.ll_reset);
        imgv_slot_list=findViewById(R.id.imgv_slot_list);
        imgv_calender=findViewById(R.id.imgv_calender);
        imgv_add_slot=findViewById(R.id.imgv_add_slot);
        imgv_bg=findViewById(R.id.imgv_bg);
        imgv_sound=findViewById(R.id.imgv_sound);
        imgv_gallery=findViewById(R.id.imgv_gallery);
        imgv_reset=findViewById(R.id.imgv_reset);
        // Placeholder so the text parses as a number until onResume puts in the stored count.
        txt_count.setText("0");
    }

    private void setData() {

        // Broadcasts the widget update action with no component or widget ids set on the intent.
        idsWIDGET = man.getAppWidgetIds(new ComponentName(context, BroadcastWidget.class));
        Intent intent = new Intent();
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        context.sendBroadcast(intent);

        // A saved background at this path is shown if it exists; otherwise the bundled default
        // drawable is shown.
        File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/.countApp/file.jpg");
        if(file.exists())
        {
            imageLoader.displayImage("file://"+file,imgv_bg);
        }
        else
        {
            imageLoader.displayImage("drawable://"+R.drawable.bg_default,imgv_bg);
        }

        if(appPrefrece.isSoundOn())
        {
            isSoundOn=true;
            imgv_sound.setImageResource(R.drawable.volume_on);
        }
        else
        {
            isSoundOn=false;
            imgv_sound.setImageResource(R.drawable.volume_off);
        }



        // Loaded once here and replayed by start on every tap while sound is on; onDestroy
        // releases it.
        mediaPlayer = MediaPlayer.create(this, R.raw.button_sound);

        // Inserts a "General" slot with count 0 and today's date, and makes it the default choice.
        // If the stored last slot is empty, "General" is saved; otherwise the stored name wins.
        // For example, first launch stores "General", and a later launch with "Work" stored
        // selects "Work".
        dbHelper.insertDataMain(0,"General",Utility.getCurrentDate());
        selectedCategory="General";

        if(appPrefrece.getLastCategorySelect().equalsIgnoreCase(""))
        {
            appPrefrece.setLastCategorySelect("General");
        }
        else
        {
            selectedCategory=appPrefrece.getLastCategorySelect();
        }

        txt_day.setText(Utility.getCurrentDay());
        txt_date.setText(Utility.getCurrentDateFormated());
        txt_morning.setText(Utility.getWishes());
    }
    private void setListener() {
     txt_increase.setOnClickListener(this);
     ll_slot_list.setOnClickListener(this);
     ll_calender.setOnClickListener(this);
     ll_add_slot.setOnClickListener(this);
     ll_gallery.setOnClickListener(this);
     ll_reset.setOnClickListener(this);
     imgv_sound.setOnClickListener(this);
    }

    private void setColor()
    {
        imgv_sound.setColorFilter(context.getResources().getColor(R.color.white_image));
        imgv_add_slot.setColorFilter(context.getResources().getColor(R.color.white_image));
        imgv_calender.setColorFilter(context.getResources().getColor(R.color.white_image));
        imgv_slot_list.setColorFilter(context.getResources().getColor(R.color.white_image));
        imgv_gallery.setColorFilter(context.getResources().getColor(R.color.white_image));
        imgv_reset.setColorFilter(context.getResources().getColor(R.color.white_image));

    }

    @Override
    public void onClick(View v) {
        if(v==txt_increase)
        {
            if(isSoundOn)
            mediaPlayer.start();

            // Adds one to the number shown, for example "41" becomes "42". The new value is then
            // stored for the slot named in txt_selected, both as the slot count and, with today's
            // date, through insertOrUpdateDataSub.
            txt_count.setText(""+(Integer.parseInt(txt_count.getText().toString())+1));
            dbHelper.updateDetails(txt_selected.getText().toString(),Integer.parseInt(txt_count.getText().toString()));
            dbHelper.insertOrUpdateDataSub(Integer.parseInt(txt_count.getText().toString()),txt_selected.getText().toString(),Utility.getCurrentDate());
            // Refreshes the first placed widget. When no widget is placed, idsWIDGET[0] throws,
            // and the empty catch skips the refresh.
            try {
                idsWIDGET = man.getAppWidgetIds(new ComponentName(context, BroadcastWidget.class));
                BroadcastWidget.updateAppWidget(context, man, idsWIDGET[0]);
            }catch(Exception e)
            {
            }
        }
        else if(v==ll_slot_list)
        {
            Utility.gotoNext(context,SlotListActivity.class);
        } else if (v==ll_calender)
        {
            Utility.gotoNext(context,CalenderListActivity.class);
        } else if (v==ll_add_slot) {
                Utility.gotoNext(context,AddSlotActivity.class);
        } else if (v==ll_reset) {
            // Asks for confirmation first; nothing is cleared until the user taps Yes.
            resetAllSlot();

        }
        else if(v==imgv_sound)
        {
            // Reads the stored preference rather than the field, then flips both and swaps the
            // icon to match.
            if(appPrefrece.isSoundOn())
            {
                isSoundOn=false;
                appPrefrece.setSoundOnOff(false);
                imgv_sound.setImageResource(R.drawable.volume_off);
            }else
            {
                isSoundOn=true;
                appPrefrece.setSoundOnOff(true);
                imgv_sound.setImageResource(R.drawable.volume_on);
            }
        }else if(v==ll_gallery)
        {
            // The picker opens at once only when Utility reports the permission as held. Otherwise
            // a later grant for request 1005 opens it from onRequestPermissionsResult.
            if(Utility.checkAndRequestPermissions(context))
            {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                galleryIntent.setType("image/*");
                ((Activity)context).startActivityForResult(galleryIntent, RESULT_GALLARY);
            }
        }
    }

    /**
     * The confirmation dialog names selectedCategory. Yes deletes that slot's sub rows, sets its
     * count to 0 and shows "0"; No only closes the dialog.
     */
    private void resetAllSlot() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.alert));
        builder.setMessage("Are you sure you want to reset count for slot "+selectedCategory+"?");
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dbHelper.deleteSubCategory(selectedCategory);
                        dbHelper.updateDetails(selectedCategory,0);
                        txt_count.setText("0");
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the name and count are reloaded from the
        // database. The current choice is then saved as the last selected slot.
        CounterData counterData=dbHelper.selectSingleData(selectedCategory);
        txt_selected.setText(counterData.getName());
        txt_count.setText(""+counterData.getCount());
        appPrefrece.setLastCategorySelect(selectedCategory);
        Log.e("Tag","OnResume : "+appPrefrece.getLastCategorySelect());
        try {
            idsWIDGET = man.getAppWidgetIds(new ComponentName(context, BroadcastWidget.class));
            // Same widget refresh as after a tap; with no widget placed the exception is
            // swallowed.
            BroadcastWidget.updateAppWidget(context, man, idsWIDGET[0]);
        }catch(Exception e)
        {
        }
    }

    @Override
    protected void onDestroy() {
        // MediaPlayer.create returns null when the sound cannot be loaded.
        if(mediaPlayer!=null)
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes this activity directly.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled pick leaves the background
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_GALLARY:
                    String picturePath=null;
                    Uri selectedImage = data.getData();
                    File file = null;

                    try {
                        // Resolves the picked URI to a file path. A null path or a
                        // URISyntaxException leaves picturePath null, and then nothing below runs.
                        picturePath = Utility.getRealPathFromURI(context,selectedImage);
                        if(picturePath!=null)
                        file = new File(picturePath);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    if(picturePath!=null)
                    {
                        // Shows the picked image at once from where it lies.
                        imageLoader.displayImage("file://"+file,imgv_bg);
                        // keep a copy of the picked image in the app folder as the background
                        try {
                            // Copy target in the app folder. If that folder does not exist,
                            // FileOutputStream throws and the catch only prints the trace.
                            String directoryPath = Utility.getAppPath() + "/file.jpg";

                            File source = new File(picturePath);
                            File desti = new File(directoryPath);
                            if (source.exists()) {
                                // Copies the whole source file over file.jpg, replacing any
                                // previous background. Both channels are closed, also on failure.
                                try (FileChannel src = new FileInputStream(source).getChannel();
                                     FileChannel dst = new FileOutputStream(desti).getChannel()) {
                                    dst.transferFrom(src, 0, src.size());
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case  1005:
                // grantResults is empty when the request was cancelled, and only the first result
                // is checked before the picker opens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                    galleryIntent.setType("image/*");
                    ((Activity)context).startActivityForResult(galleryIntent, RESULT_GALLARY);
                }
        }
    }
}
