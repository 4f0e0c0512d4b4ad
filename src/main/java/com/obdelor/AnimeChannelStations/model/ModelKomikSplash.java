package com.obdelor.AnimeChannelStations.model;

/**
 * A manga title as the home list shows it.
 */
public class ModelKomikSplash {

    private String mangaId, mangaName, mangaImage, mangaGenre, mangaView, mangaRate;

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

    public String getMangaGenre() {
        return mangaGenre;
    }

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
