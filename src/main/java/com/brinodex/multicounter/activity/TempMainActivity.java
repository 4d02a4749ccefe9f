/*
 * Shows a counter for one slot that is chosen from a dropdown list of slots read from DBHelper,
 * and lets the user add slots through a dialog and raise the shown count by taps.
 * counterDataArrayList is the single list shared by the adapter, the dropdown click, the item
 * click and the add dialog. Each of these reloads the list from selectMainAllData and calls
 * notifyDataSetChanged so the ListView matches. The chosen slot is flagged through setSelected and
 * named in txt_selected, which the tap handler uses as the key for updateDetails. onCreate runs
 * initialize, setView, setData, setListener and setColor in that order.
 */
package com.brinodex.multicounter.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brinodex.multicounter.R;
import com.brinodex.multicounter.adapter.SpinnerPopupAdapter;
import com.brinodex.multicounter.api.APIServer;
import com.brinodex.multicounter.database.DBHelper;
import com.brinodex.multicounter.global.Utility;
import com.brinodex.multicounter.model.CounterData;
import com.brinodex.multicounter.sharedPrefrence.AppPrefrece;

import java.util.ArrayList;

public class TempMainActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    TextView txt_count,txt_increase,txt_selected;
    LinearLayout ll_dropdown;
    ListView lst_dropdown;
    ImageView imgv_add;

    /**
     * Set in initialize to the latest instance and returned by getInstance; it is null before any
     * onCreate.
     */
    public static TempMainActivity mainActivity;
    /**
     * Backing list owned by this activity and handed to SpinnerPopupAdapter, so it is changed in
     * place with clear and addAll, never replaced.
     */
    ArrayList<CounterData> counterDataArrayList=new ArrayList<>();
    SpinnerPopupAdapter spinnerPopupAdapter;

    APIServer apiServer;
    AppPrefrece appPrefrece;
    ImageLoader imageLoader;

    DBHelper dbHelper;

    public static TempMainActivity getInstance() {
        return mainActivity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_main);
        initialize();
        setView();
        setData();
        setListener();
        setColor();
    }

    private void initialize() {
        context = this;
        mainActivity=this;
        // Status bar colour is set here, unlike MainActivity, which uses immersive flags.
        Utility.setStatusColor(this);
        Utility.crashLytics(context);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        apiServer=new APIServer(context);
        appPrefrece=new AppPrefrece(context);
        dbHelper=new DBHelper(context);
    }

    private void setView() {
        txt_count=findViewById(R.id.txt_count);
        txt_increase=findViewById(R.id.txt_increase);
        lst_dropdown=findViewById(R.id.lst_dropdown);
        imgv_add=findViewById(R.id.imgv_add);
        ll_dropdown=findViewById(R.id.ll_dropdown);
        txt_selected=findViewById(R.id.txt_selected);
        txt_count.setText("0");
    }

    private void setData() {
        // The list starts empty; it is filled from the database only when the dropdown opens or an
        // item is tapped, or when the add dialog is done.
        spinnerPopupAdapter=new SpinnerPopupAdapter(context,counterDataArrayList);
        lst_dropdown.setAdapter(spinnerPopupAdapter);
        // More than 6 slots get a fixed 200sdp list height so the list scrolls; fewer are sized to
        // fit their rows. For example, 7 slots give 200sdp and 3 slots give the height of three
        // rows.
        if(counterDataArrayList.size()>6)
        {
            lst_dropdown.getLayoutParams().height=(int)context.getResources().getDimension(R.dimen._200sdp);
        }
        else
        {
            Utility.setCommonListViewHeightBasedOnChildren(lst_dropdown);
        }

    }
    private void setListener() {
       txt_increase.setOnClickListener(this);
       imgv_add.setOnClickListener(this);
       ll_dropdown.setOnClickListener(this);
       lst_dropdown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // position is applied to the freshly reloaded list. It picks the tapped row only
               // while selectMainAllData returns rows in the same order as when the dropdown was
               // filled.
               counterDataArrayList.clear();
               counterDataArrayList.addAll(dbHelper.selectMainAllData());
               spinnerPopupAdapter.notifyDataSetChanged();

                // Every flag is cleared before the tapped entry is set, so exactly one entry is
                // marked selected.
                for(int i=0;i<counterDataArrayList.size();i++)
               {
                   counterDataArrayList.get(i).setSelected(false);
               }
               counterDataArrayList.get(position).setSelected(true);
               txt_selected.setText(counterDataArrayList.get(position).getName());
               txt_count.setText(""+counterDataArrayList.get(position).getCount());
               // Hides the dropdown after a choice; it becomes visible again only through
               // ll_dropdown.
               lst_dropdown.setVisibility(View.GONE);
               spinnerPopupAdapter.notifyDataSetChanged();
           }
       });
    }

    private void setColor()
    {

    }

    @Override
    public void onClick(View v) {
        if(v==txt_increase)
        {
            // Adds one to the shown number, for example "9" becomes "10", and stores it as the
            // count of the slot named in txt_selected. Unlike MainActivity, this plays no sound,
            // writes no dated record and refreshes no widget.
            txt_count.setText(""+(Integer.parseInt(txt_count.getText().toString())+1));
            dbHelper.updateDetails(txt_selected.getText().toString(),Integer.parseInt(txt_count.getText().toString()));
        }
        else if(v==imgv_add)
        {
            addCategoryDialog();
        }
        else if(v==ll_dropdown)
        {
            // Reloads the slots, resizes the list by the same more-than-6 rule, and then shows it.
            counterDataArrayList.clear();
            counterDataArrayList.addAll(dbHelper.selectMainAllData());
            spinnerPopupAdapter.notifyDataSetChanged();
            if(counterDataArrayList.size()>6)
            {
                lst_dropdown.getLayoutParams().height=(int)context.getResources().getDimension(R.dimen._200sdp);
            }
            else
            {
                Utility.setCommonListViewHeightBasedOnChildren(lst_dropdown);
            }
            lst_dropdown.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void addCategoryDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the dialog; only Done or Cancel do.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_add_category);
        // Transparent window background so only the shape drawn by the dialog layout shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        EditText edit_new_text = dialog.findViewById(R.id.edt_add_text);

        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        TextView txt_done=dialog.findViewById(R.id.txt_done);

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank names are refused with a toast. A new name is added as a slot with count 0
                // (an existing one is not inserted again), then the slot of that name is shown.
                if(!edit_new_text.getText().toString().equals(""))
                {
                    dbHelper.insertDataMain(0,edit_new_text.getText().toString(),Utility.getCurrentDate());
                    counterDataArrayList.clear();
                    counterDataArrayList.addAll(dbHelper.selectMainAllData());
                    for(int i=0;i<counterDataArrayList.size();i++)
                    {
                        if(counterDataArrayList.get(i).getName().equals(edit_new_text.getText().toString()))
                        {
                            counterDataArrayList.get(i).setSelected(true);
                            txt_selected.setText(counterDataArrayList.get(i).getName());
                            txt_count.setText(""+counterDataArrayList.get(i).getCount());
                        }
                        else
                        {
                            counterDataArrayList.get(i).setSelected(false);
                        }
                    }
                    spinnerPopupAdapter.notifyDataSetChanged();

                }
                else
                {
                    Toast.makeText(context,"Please enter slot name",Toast.LENGTH_SHORT).show();
                }
              // Runs after either branch, so a blank name also closes the dialog after its toast.
              dialog.dismiss();
            }
        });

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; this screen starts no activity for a result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only forwards to the superclass; this screen acts on no permission result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
       
    }
}
