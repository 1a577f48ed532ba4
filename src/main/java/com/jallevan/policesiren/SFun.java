package com.jallevan.policesiren;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps named values in the app's default SharedPreferences, so they outlive the activity.
 */
public class SFun {

    private final SharedPreferences prefs;

    public SFun(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setVar(String name, String value) {
        prefs.edit().putString(name, value).apply();
    }
}
