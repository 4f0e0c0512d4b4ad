/*
 * Holds a manga's id and name as strings; ModelKomikHistory extends it, and through that so does
 * every manga card and stored-manga model.
 */
package com.obdelor.AnimeChannelStations.model;

/**
 * A manga in a manga list.
 */
public class ModelKomikList {

    private String mangaId, mangaName;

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
}
