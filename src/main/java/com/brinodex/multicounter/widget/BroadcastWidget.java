package com.brinodex.multicounter.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.brinodex.multicounter.R;
import com.brinodex.multicounter.database.DBHelper;
import com.brinodex.multicounter.model.CounterData;
import com.brinodex.multicounter.sharedPrefrence.AppPrefrece;

/**
 * Home-screen widget showing the selected slot and its count.
 */
public class BroadcastWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.broadcast_widget);
        // Before the app's first start no slot is selected yet, and the widget keeps its layout.
        DBHelper dbHelper = new DBHelper(context);
        CounterData counterData = dbHelper.selectSingleData(new AppPrefrece(context).getLastCategorySelect());
        dbHelper.close();
        if (counterData != null) {
            views.setTextViewText(R.id.txt_selected, counterData.getName());
            views.setTextViewText(R.id.txt_count, "" + counterData.getCount());
        }
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
