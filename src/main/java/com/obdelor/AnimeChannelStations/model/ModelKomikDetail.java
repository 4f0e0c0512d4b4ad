/*
 * Holds a chapter's mangId, chapterId, name and image as strings. AdapterKomikDetail reads the
 * name for each cell's title and the image for its circular picture.
 */
package com.obdelor.AnimeChannelStations.model;

/**
 * A chapter of a manga in the detail grid.
 */
public class ModelKomikDetail {

    private String mangId, chapterId, chapterName, chapterImage;

    public void setMangId(String mangId) {
        this.mangId = mangId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterImage() {
        return chapterImage;
    }

    public void setChapterImage(String chapterImage) {
        this.chapterImage = chapterImage;
    }
}
