/*
 * Checks the two fields, builds a users_login URL with both values URL-encoded, and sends it
 * through LoginTask when the network is up. LoginTask reads the first entry of the answer's array.
 * A success of "1" stores the flag, id and name in MyApplication and opens ActivityHome; any other
 * value shows the server's msg as a toast.
 */
package com.obdelor.AnimeChannelStations.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obdelor.AnimeChannelStations.MyApplication;
import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.utils.Constant;
import com.obdelor.AnimeChannelStations.utils.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Signs in with email and password; on success the app keeps the user and goes back to home.
 */
public class ActivitySign extends AppCompatActivity {

    EditText edtEmail, edtPassword;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.sign_in);
        setSupportActionBar(toolbar);

        edtEmail = findViewById(R.id.edt_email);
        edtPassword = findViewById(R.id.edt_password);
        Button buttonLogin = findViewById(R.id.button_login);
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The email is trimmed but the password is kept as typed, so spaces count. A
                // password of only spaces therefore passes the empty check.
                String email = edtEmail.getText().toString().trim();
                String password = edtPassword.getText().toString();
                // Either field empty stops here with a toast, and no request is sent.
                if (email.length() == 0 || password.length() == 0) {
                    showToast(getString(R.string.fill_all));
                } else if (JsonUtils.isNetworkAvailable(ActivitySign.this)) {
                    try {
                        // URLEncoder turns spaces into "+" and escapes "&" and "=", so the values
                        // cannot split the query; for example "a&b" becomes "a%26b".
                        new LoginTask().execute(Constant.SERVER_URL + "api.php?users_login&email=" + URLEncoder.encode(email, "UTF-8")
                                + "&password=" + URLEncoder.encode(password, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        // Every Java platform supports UTF-8, so this branch is not expected to
                        // run.
                        e.printStackTrace();
                    }
                } else {
                    showToast(getString(R.string.network_msg));
                }
            }
        });
    }

    private class LoginTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The fetch gave nothing; the screen stays open with the typed values.
            if (null == result || result.length() == 0) {
                showToast(getString(R.string.no_data_found));
                return;
            }
            try {
                // Only the first entry is read; an empty array throws JSONException, which is only
                // logged.
                JSONObject objJson = new JSONObject(result).getJSONArray("BENKKSTUDIO").getJSONObject(0);
                // getString turns a numeric 1 into "1", so either a string or a number counts as
                // success.
                if (objJson.getString("success").equals("1")) {
                    MyApplication myApplication = MyApplication.getInstance();
                    myApplication.saveIsLogin(true);
                    myApplication.saveLogin(objJson.getString("user_id"), objJson.getString("name"));
                    Intent intent = new Intent(ActivitySign.this, ActivityHome.class);
                    // If an ActivityHome is already in the task, CLEAR_TOP closes the screens
                    // above it and brings it forward; otherwise a new one starts.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Finishing keeps the sign-in screen from reappearing on back.
                    finish();
                } else {
                    showToast(objJson.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
