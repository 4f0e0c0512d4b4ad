/*
 * Keeps the one Application object in a static field so any screen can reach the "login"
 * preferences through getInstance, and sets Calligraphy's default font once at start. The sign-in
 * flag and the user id and name are separate keys, so sign-in and logout each write both.
 */
package com.obdelor.AnimeChannelStations;

import android.app.Application;
import android.content.SharedPreferences;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The application: keeps the sign-in state, and gives the screens the app's default font.
 */
public class MyApplication extends Application {

    private static MyApplication mInstance;
    private SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs; Android creates the Application before
        // any activity, so screens always see it set.
        mInstance = this;
        preferences = getSharedPreferences("login", MODE_PRIVATE);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Lato-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    public boolean getIsLogin() {
        return preferences.getBoolean("IsLoggedIn", false);
    }

    public void saveIsLogin(boolean isLogin) {
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        preferences.edit().putBoolean("IsLoggedIn", isLogin).apply();
    }

    public void saveLogin(String userId, String userName) {
        preferences.edit().putString("user_id", userId).putString("user_name", userName).apply();
    }

    public String getUserId_2() {
        // An empty string stands for no user, and logout stores exactly that.
        return preferences.getString("user_id", "");
    }

    public String getUserName() {
        return preferences.getString("user_name", "");
    }

    /**
     * This app's page in the store.
     */
    public String getHomeLink() {
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    public String getInterID() {
        return getString(R.string.admob_interstitial_id);
    }
}
