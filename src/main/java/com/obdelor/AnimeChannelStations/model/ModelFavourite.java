package com.obdelor.AnimeChannelStations.model;

/**
 * An anime kept in the favourites table.
 */
public class ModelFavourite {

    private String id, title, image;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
