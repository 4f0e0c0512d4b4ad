/*
 * Holds an episode's id, title and address as strings, with a getter and a setter for each and no
 * check on any of them.
 */
package com.obdelor.AnimeChannelStations.model;

/**
 * An episode of an anime.
 */
public class ModelVideo {

    private String videoID, videoTitle, videoUrl;

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
