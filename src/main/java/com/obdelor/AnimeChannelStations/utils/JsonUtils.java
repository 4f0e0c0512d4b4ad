/*
 * Fetches the body of a URL as a UTF-8 string, and reports whether a network connection is
 * currently up.
 */
package com.obdelor.AnimeChannelStations.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonUtils {

    /**
     * Returns the body of the answer, or null when the request fails.
     */
    public static String getJSONString(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                StringBuilder body = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line endings, so each line gets a newline back; a non-empty
                    // body therefore always ends with one.
                    body.append(line).append('\n');
                }
                return body.toString();
            } finally {
                // Runs after the reader has closed, on success and on failure alike.
                connection.disconnect();
            }
        } catch (IOException e) {
            // Error statuses make getInputStream throw an IOException, so they also end here and
            // return null.
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // must come first.
        return info != null && info.isConnected();
    }
}
