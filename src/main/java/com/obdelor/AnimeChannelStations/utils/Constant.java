package com.obdelor.AnimeChannelStations.utils;

/**
 * The servers' addresses and the values that the screens hand on to each other.
 */
public class Constant {

    // The anime and the manga server. By default the server replacement on this machine; the start
    // and the tests point them at the port that it listens on.
    public static String SERVER_URL = "http://localhost:8080/anime/";
    /**
     * Both end with a slash, so endpoint names are appended without one.
     */
    public static String SERVER_URL2 = "http://localhost:8080/manga/";

    // The build's version name, as in the manifest.
    public static String versionName = "2.0";

    // The anime and the manga that a detail screen loaded last.
    public static int catId, mangId;
    /**
     * Static and shared by every screen, so the last writer wins. The values are lost when the
     * process dies.
     */
    public static String catName, catStatus, catImage, catGenlist, catViews, catDesc;

    // The id of the episode that was opened last.
    public static String LATEST_IDD;
}
