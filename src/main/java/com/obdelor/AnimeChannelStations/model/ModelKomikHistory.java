package com.obdelor.AnimeChannelStations.model;

/**
 * A manga in the reading history table.
 */
public class ModelKomikHistory {

    private String mangaId, mangaName, mangaImage;

    public String getMangaId() {
        return mangaId;
    }

    public void setMangaId(String mangaId) {
        this.mangaId = mangaId;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public String getMangaImage() {
        return mangaImage;
    }

    public void setMangaImage(String mangaImage) {
        this.mangaImage = mangaImage;
    }
}
