package com.example.imagecropvideoeditlib.onlinefont.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the font list: isFont and isNewFont stay true (the default) until the bundled and the
 * downloaded fonts have been put in the font table, which then clears them.
 */
public class MySharedPreferences_new {
    private static final String PREFS = "font_prefs";
    private final SharedPreferences prefs;

    public MySharedPreferences_new(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Boolean getIsFont() {
        return prefs.getBoolean("isFont", true);
    }

    public void setIsFont(Boolean value) {
        prefs.edit().putBoolean("isFont", value).apply();
    }

    public Boolean getIsNewFont() {
        return prefs.getBoolean("isNewFont", true);
    }

    public void setIsNewFont(Boolean value) {
        prefs.edit().putBoolean("isNewFont", value).apply();
    }
}
