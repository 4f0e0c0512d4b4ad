package com.obdelor.AnimeChannelStations.model;

/**
 * A manga in the reading history table.
 */
public class ModelKomikHistory extends ModelKomikList {

    /**
     * Filled from the image column of the history and favourite tables.
     */
    private String mangaImage;

    public String getMangaImage() {
        return mangaImage;
    }

    public void setMangaImage(String mangaImage) {
        this.mangaImage = mangaImage;
    }
}
