/*
 * Holds an anime title's name, status, category id, image address, genre list, view total and
 * rating, all as strings. ModelAction, ModelBest and ModelCbox extend it without adding fields.
 * AdapterSplashAnime passes these fields to each card and passes the category id to
 * ActivityDetail.
 */
package com.obdelor.AnimeChannelStations.model;

/**
 * An anime title as the lists show it.
 */
public class ModelSplashAnime {

    /**
     * The view total and rating are strings, so they reach the card exactly as they were set, with
     * no number formatting here.
     */
    private String categoryName, animeStatus, categoryId, categoryImageUrl, genreList, totalViews, rating;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getAnimeStatus() {
        return animeStatus;
    }

    public void setAnimeStatus(String animeStatus) {
        this.animeStatus = animeStatus;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryImageUrl() {
        return categoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        this.categoryImageUrl = categoryImageUrl;
    }

    public void setGenreList(String genreList) {
        this.genreList = genreList;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(String totalViews) {
        this.totalViews = totalViews;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
