package com.obdelor.AnimeChannelStations.model;

/**
 * A slide of the anime section slider.
 */
public class ModelSlideAnime extends ModelSlider {
}
