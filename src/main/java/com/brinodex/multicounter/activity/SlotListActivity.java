package com.brinodex.multicounter.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinodex.multicounter.R;
import com.brinodex.multicounter.adapter.SlotListAdapter;
import com.brinodex.multicounter.database.DBHelper;
import com.brinodex.multicounter.global.Utility;
import com.brinodex.multicounter.model.CounterData;

import java.util.ArrayList;

/**
 * Lists every slot; a tapped row becomes the selected slot, a swiped one can be deleted.
 */
public class SlotListActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    DBHelper dbHelper;

    ImageView imgv_back;
    ListView lstv_slot;
    SlotListAdapter slotListAdapter;

    ArrayList<CounterData> counterDataArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot_list);
        initialize();
        setView();
        setData();
        setListener();
        setColor();
    }

    private void initialize() {
        context = SlotListActivity.this;
        Utility.setStatusColor(this);
        Utility.crashLytics(context);
        dbHelper = new DBHelper(context);
    }

    private void setView() {
        imgv_back = findViewById(R.id.imgv_back);
        lstv_slot = findViewById(R.id.lstv_slot);
    }

    private void setData() {
        counterDataArrayList.addAll(dbHelper.selectMainAllData());
        slotListAdapter = new SlotListAdapter(context, counterDataArrayList);
        lstv_slot.setAdapter(slotListAdapter);
    }

    private void setListener() {
        imgv_back.setOnClickListener(this);
    }

    private void setColor() {
        imgv_back.setColorFilter(context.getResources().getColor(R.color.white_image));
    }

    @Override
    public void onClick(View view) {
        if (view == imgv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utility.gotoBack(context);
    }
}
