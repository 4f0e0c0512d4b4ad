/*
 * Holds a single avatar string, profileImages, with a getter and a setter and nothing else.
 */
package com.obdelor.AnimeChannelStations.model;

/**
 * The signed-in user's avatar address.
 */
public class ModelProfile {

    private String profileImages;

    public String getProfileImages() {
        return profileImages;
    }

    public void setProfileImages(String profileImages) {
        this.profileImages = profileImages;
    }
}
