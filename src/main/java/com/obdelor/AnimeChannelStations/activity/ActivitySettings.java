/*
 * Shows the stored user name and offers a logout button. Logout clears the sign-in flag and the
 * stored id and name, then goes home through goHome. Back also goes through goHome, but leaves the
 * stored data as it is.
 */
package com.obdelor.AnimeChannelStations.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.obdelor.AnimeChannelStations.MyApplication;
import com.obdelor.AnimeChannelStations.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The signed-in user's name and the logout; home finished itself to open this screen, so leaving it
 * opens home again.
 */
public class ActivitySettings extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings);
        setSupportActionBar(toolbar);

        // The name is read once, so the screen shows the value stored at creation.
        final MyApplication myApplication = MyApplication.getInstance();
        TextView textName = findViewById(R.id.text_name);
        textName.setText(myApplication.getUserName());
        findViewById(R.id.button_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared on its own because getIsLogin reads only the flag, not the
                // stored user.
                myApplication.saveIsLogin(false);
                myApplication.saveLogin("", "");
                goHome();
            }
        });
    }

    @Override
    public void onBackPressed() {
        goHome();
    }

    private void goHome() {
        // Starts a new ActivityHome, then finishes this screen so it is not left behind it.
        startActivity(new Intent(this, ActivityHome.class));
        finish();
    }
}
