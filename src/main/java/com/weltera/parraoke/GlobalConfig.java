package com.weltera.parraoke;

import android.content.Context;

public class GlobalConfig {

    /**
     * The app folder's name, which is the app's name.
     */
    public static String getFolder(Context context){
        // Resolved for the current locale, so a translated app_name gives another name.
        return context.getString(R.string.app_name);
    }
}
