/*
 * Holds an anime's id and title as strings; ModelHistory extends it, and
 * FavouriteDatabaseHelper.fill sets both from a row.
 */
package com.obdelor.AnimeChannelStations.model;

/**
 * An anime kept in the favourites table.
 */
public class ModelFavourite {

    private String id, title;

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
}
