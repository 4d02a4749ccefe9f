/*
 * Shows stored counter records on a month calendar and lists the ones for the selected day.
 * onCreate runs initialize, setView, setData, setListener and setColor in that order. setData
 * loads every row from DBHelper, turns each row's date string into a CalendarDay, marks those days
 * with filled circles and lists today's records. Picking another date only re-filters that
 * in-memory copy, so rows written to the database after the screen opens are not shown until the
 * activity is created again.
 */
package com.brinodex.multicounter.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.brinodex.multicounter.R;
import com.brinodex.multicounter.adapter.SlotListDatewiseAdapter;
import com.brinodex.multicounter.api.APIServer;
import com.brinodex.multicounter.database.DBHelper;
import com.brinodex.multicounter.global.Utility;
import com.brinodex.multicounter.model.CircleDecorator;
import com.brinodex.multicounter.model.CounterData;
import com.brinodex.multicounter.model.CounterDatewiseData;
import com.brinodex.multicounter.sharedPrefrence.AppPrefrece;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalenderListActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    AppPrefrece appPrefrece;
    APIServer apiServer;
    ImageLoader imageLoader;
    DBHelper dbHelper;

    ImageView imgv_back;
    MaterialCalendarView mtrl_cal;
    ListView lstv_hw;
    SlotListDatewiseAdapter slotListDatewiseAdapter;

    Calendar calendar;

    /**
     * Every record loaded from the database, kept for the life of the screen; each day's list is
     * filtered from it.
     */
    ArrayList<CounterDatewiseData>mainCounterDataArrayList=new ArrayList<>();
    /**
     * Rows currently shown; the adapter is built on this exact list, so it is cleared and refilled
     * in place rather than reassigned.
     */
    ArrayList<CounterDatewiseData>counterDataArrayList=new ArrayList<>();
    /**
     * One entry per record, repeating a day that has several records; these are the days that get
     * a circle.
     */
    List<CalendarDay> dtRecords = new ArrayList<>();
    /**
     * Pixel inset applied to the outer transparent layer of the day circle; it is read in
     * initialize, before the drawable is built.
     */
    int paddingCircle=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_list);
        // initialize must run first because setData needs dbHelper and paddingCircle, and setView
        // must precede setData and setListener, which use the views.
        initialize();
        setView();
        setData();
        setListener();
        setColor();
    }

    private void initialize() {
        context = CalenderListActivity.this;
        Utility.setStatusColor(this);
        Utility.crashLytics(context);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        apiServer = new APIServer(context);
        appPrefrece = new AppPrefrece(context);
        calendar=Calendar.getInstance();
        dbHelper=new DBHelper(context);
        paddingCircle=context.getResources().getDimensionPixelOffset(R.dimen._8sdp);
    }

    private void setView() {
        imgv_back=findViewById(R.id.imgv_back);

        mtrl_cal=findViewById(R.id.mtrl_cal);
        lstv_hw=findViewById(R.id.lstv_hw);
    }

    private void setData() {
        slotListDatewiseAdapter=new SlotListDatewiseAdapter(context,counterDataArrayList);
        lstv_hw.setAdapter(slotListDatewiseAdapter);
        ArrayList<CounterData>dataDBArrayList=new ArrayList<>();
        dataDBArrayList.addAll(dbHelper.selectAllData());
        for (int  i=0;i<dataDBArrayList.size();i++){
            try {
                // The same calendar is reused for every row. If parsing fails, the previous row's
                // date (or the current time, for the first row) stays in it, and that record is
                // filed under that day.
                calendar.setTime(Utility.inputFormate2.parse(dataDBArrayList.get(i).getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mainCounterDataArrayList.add(new CounterDatewiseData(dataDBArrayList.get(i).getId(),dataDBArrayList.get(i).getName(),dataDBArrayList.get(i).getCount(),CalendarDay.from(calendar),false));
            dtRecords.add(CalendarDay.from(calendar));
        }
        // Today is selected and its records are listed before the listener is attached, so
        // setDayRecords is called directly here.
        mtrl_cal.setSelectedDate(CalendarDay.today());
        setRecordCircles();
        setDayRecords(CalendarDay.today());
    }

    private void setListener() {
        imgv_back.setOnClickListener(this);
        mtrl_cal.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                setDayRecords(date);
            }
        });
    }

    private void setColor() {
        imgv_back.setColorFilter(context.getResources().getColor(R.color.white_image));
    }

    @Override
    public void onClick(View view) {
        // The back image is the only view registered with this listener.
        if (view==imgv_back){
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utility.gotoBack(context);
    }

    /**
     * Matching uses CalendarDay.equals, so records are grouped by calendar day; for example, with
     * three records on the 5th and one on the 6th, choosing the 5th shows three rows. A day with
     * no records leaves the list empty.
     */
    private void setDayRecords(CalendarDay date) {
        counterDataArrayList.clear();
        for(int i=0;i<mainCounterDataArrayList.size();i++){
            if(date.equals(mainCounterDataArrayList.get(i).getDate())){
                counterDataArrayList.add(mainCounterDataArrayList.get(i));
            }
        }
        // Needed because the adapter's list was changed in place.
        slotListDatewiseAdapter.notifyDataSetChanged();
    }

    private void setRecordCircles(){
        // A single decorator covers all recorded days; any exception while building it is
        // swallowed, leaving the calendar without circles.
        try {
            mtrl_cal.addDecorator(new CircleDecorator(context,dtRecords,generateCircleDrawable(context.getResources().getColor(R.color.blue))));
        }catch (Exception e){}

    }
    /**
     * Stacks a transparent oval carrying paddingCircle on every side under a filled oval of the
     * given color, so the visible circle is drawn inset by that padding within each day cell.
     */
    private Drawable generateCircleDrawable(int color) {
        ShapeDrawable circleBorder = new ShapeDrawable(new OvalShape());
        circleBorder.getPaint().setColor(Color.TRANSPARENT);
        circleBorder.setPadding(paddingCircle,paddingCircle,paddingCircle,paddingCircle);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        return new LayerDrawable(new Drawable[] {circleBorder, circle });
    }
}
