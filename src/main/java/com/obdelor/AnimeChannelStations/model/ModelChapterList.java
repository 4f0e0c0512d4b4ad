/*
 * Holds a chapter's name and image as strings, with a getter and a setter for each; nothing is
 * validated, so either may be null.
 */
package com.obdelor.AnimeChannelStations.model;

/**
 * A chapter in the chapter list.
 */
public class ModelChapterList {

    private String chapName, chapImage;

    public String getChapName() {
        return chapName;
    }

    public void setChapName(String chapName) {
        this.chapName = chapName;
    }

    public String getChapImage() {
        return chapImage;
    }

    public void setChapImage(String chapImage) {
        this.chapImage = chapImage;
    }
}
