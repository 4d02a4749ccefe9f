/*
 * Checks that MenuAdapter and TempAdapter each give one row per MenuData entry. TempAdapter rows
 * must carry the title, and MenuAdapter rows must get a bitmap icon through Universal Image
 * Loader.
 */
package com.brinodex.multicounter.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinodex.multicounter.R;
import com.brinodex.multicounter.model.MenuData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuAdaptersTest {

    @Test
    public void bothAdaptersBindTitlesAndMenuAdapterLoadsIcons() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ImageLoader singleton is set up before any getView, as the icon check below waits on
        // its loading.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        ArrayList<MenuData> items = new ArrayList<>(Arrays.asList(
                new MenuData("Volume", R.drawable.volume_on), new MenuData("Mute", R.drawable.volume_off)));
        LinearLayout parent = new LinearLayout(activity);
        MenuAdapter menuAdapter = new MenuAdapter(activity, items);
        TempAdapter tempAdapter = new TempAdapter(activity, items);
        assertEquals(2, menuAdapter.getCount());
        assertEquals(2, tempAdapter.getCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(items.get(i).getTitle(), ((TextView) tempAdapter.getView(i, null, parent).findViewById(R.id.txt_title)).getText().toString());
            ImageView icon = menuAdapter.getView(i, null, parent).findViewById(R.id.imgv_icon);
            // The icon may arrive later, so the loop polls up to 50 times with 100 ms sleeps,
            // about 5 seconds in all. It idles the main looper each time so posted work runs, and
            // stops once a BitmapDrawable is set.
            for (int wait = 0; wait < 50 && !(icon.getDrawable() instanceof BitmapDrawable); wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(icon.getDrawable() instanceof BitmapDrawable);
        }
    }
}
