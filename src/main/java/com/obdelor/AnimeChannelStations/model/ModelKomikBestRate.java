package com.obdelor.AnimeChannelStations.model;

/**
 * A manga title with its status, of the best-rated list.
 */
public class ModelKomikBestRate extends ModelKomikSplash {

    /**
     * AdapterKomikCard reads this status for every subclass.
     */
    private String mangaStatus;

    public String getMangaStatus() {
        return mangaStatus;
    }

    public void setMangaStatus(String mangaStatus) {
        this.mangaStatus = mangaStatus;
    }
}
