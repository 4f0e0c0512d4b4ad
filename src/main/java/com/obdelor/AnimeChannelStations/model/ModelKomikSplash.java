/*
 * Adds genre, view count and rate strings to the id, name and image it inherits. AdapterKomikCard
 * passes the rate and the view count to each card unparsed.
 */
package com.obdelor.AnimeChannelStations.model;

/**
 * A manga title as the home list shows it.
 */
public class ModelKomikSplash extends ModelKomikHistory {

    private String mangaGenre, mangaView, mangaRate;

    public void setMangaGenre(String mangaGenre) {
        this.mangaGenre = mangaGenre;
    }

    public String getMangaView() {
        return mangaView;
    }

    public void setMangaView(String mangaView) {
        this.mangaView = mangaView;
    }

    public String getMangaRate() {
        return mangaRate;
    }

    public void setMangaRate(String mangaRate) {
        this.mangaRate = mangaRate;
    }
}
