package com.brinodex.multicounter.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinodex.multicounter.R;
import com.brinodex.multicounter.database.DBHelper;
import com.brinodex.multicounter.global.Utility;

/**
 * Adds a slot with count 0 under a new name.
 */
public class AddSlotActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    DBHelper dbHelper;

    ImageView imgv_back;
    EditText edt_slot_name;
    TextView txt_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_slot);
        initialize();
        setView();
        setListener();
        setColor();
    }

    private void initialize() {
        context = AddSlotActivity.this;
        Utility.setStatusColor(this);
        Utility.crashLytics(context);
        dbHelper = new DBHelper(context);
    }

    private void setView() {
        imgv_back = findViewById(R.id.imgv_back);
        edt_slot_name = findViewById(R.id.edt_slot_name);
        txt_save = findViewById(R.id.txt_save);
    }

    private void setListener() {
        imgv_back.setOnClickListener(this);
        txt_save.setOnClickListener(this);
    }

    private void setColor() {
        imgv_back.setColorFilter(context.getResources().getColor(R.color.white_image));
    }

    @Override
    public void onClick(View view) {
        if (view == imgv_back) {
            onBackPressed();
        } else if (view == txt_save) {
            String name = edt_slot_name.getText().toString().trim();
            if (name.equals("")) {
                Toast.makeText(context, "Please enter slot name", Toast.LENGTH_SHORT).show();
            } else if (dbHelper.checkDataInMain(name)) {
                Toast.makeText(context, "Slot " + name + " already exists", Toast.LENGTH_SHORT).show();
            } else {
                dbHelper.insertDataMain(0, name, Utility.getCurrentDate());
                Utility.gotoBack(context);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utility.gotoBack(context);
    }
}
