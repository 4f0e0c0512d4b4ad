/*
 * Holds an announcement's title and description as strings, with a getter and a setter for each
 * and no check on either.
 */
package com.obdelor.AnimeChannelStations.model;

/**
 * An announcement; its description is HTML.
 */
public class ModelAnnouncement {

    private String announcementTitle, announcementDesc;

    public String getAnnouncementTitle() {
        return announcementTitle;
    }

    public void setAnnouncementTitle(String announcementTitle) {
        this.announcementTitle = announcementTitle;
    }

    public String getAnnouncementDesc() {
        return announcementDesc;
    }

    public void setAnnouncementDesc(String announcementDesc) {
        this.announcementDesc = announcementDesc;
    }
}
