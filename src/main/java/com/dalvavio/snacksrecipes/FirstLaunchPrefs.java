/*
 * Persists one first-launch flag in a private SharedPreferences file. isFirstTimeLaunch reads the
 * flag, and setFirstTimeLaunch writes it.
 */
package com.dalvavio.snacksrecipes;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstLaunchPrefs {
    Context context;
    int counter = 0;

    public FirstLaunchPrefs(Context context) {
        this.context = context;
        // Shared pref mode
        prefs = context.getSharedPreferences("mickyappz-welcome", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public boolean isFirstTimeLaunch() {
        // Returns true until setFirstTimeLaunch(false) has been stored, because the default
        // applies while the key is absent.
        return prefs.getBoolean("IsFirstTimeLaunch", true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean("IsFirstTimeLaunch", isFirstTime);
        editor.commit();
    }
}
