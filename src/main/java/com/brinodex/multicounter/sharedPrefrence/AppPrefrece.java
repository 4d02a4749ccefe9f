package com.brinodex.multicounter.sharedPrefrence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: sound on or off, and the slot chosen last.
 */
public class AppPrefrece {

    private static final String PREF_NAME = "multi_counter";
    private static final String KEY_SOUND_ON = "sound_on";
    private static final String KEY_LAST_CATEGORY = "last_category";

    SharedPreferences sharedPreferences;

    public AppPrefrece(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isSoundOn() {
        return sharedPreferences.getBoolean(KEY_SOUND_ON, true);
    }

    public void setSoundOnOff(boolean soundOn) {
        sharedPreferences.edit().putBoolean(KEY_SOUND_ON, soundOn).apply();
    }

    public String getLastCategorySelect() {
        return sharedPreferences.getString(KEY_LAST_CATEGORY, "");
    }

    public void setLastCategorySelect(String category) {
        sharedPreferences.edit().putString(KEY_LAST_CATEGORY, category).apply();
    }
}
