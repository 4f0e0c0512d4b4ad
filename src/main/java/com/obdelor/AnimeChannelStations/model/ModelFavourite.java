package com.obdelor.AnimeChannelStations.model;

/**
 * An anime kept in the favourites table.
 */
public class ModelFavourite {

    private String id, title, image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
