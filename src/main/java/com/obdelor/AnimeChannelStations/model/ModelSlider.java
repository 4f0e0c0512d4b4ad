/*
 * Holds a slide's name, image and link as strings; ModelSlideAnime, ModelSlideChatbox and
 * ModelSlideManga extend it without adding fields.
 */
package com.obdelor.AnimeChannelStations.model;

/**
 * A banner or section slide: its caption, image and link.
 */
public class ModelSlider {

    private String name, image, link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
