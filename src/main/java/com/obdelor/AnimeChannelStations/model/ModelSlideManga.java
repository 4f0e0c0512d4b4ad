package com.obdelor.AnimeChannelStations.model;

/**
 * A slide of the manga section slider.
 */
public class ModelSlideManga extends ModelSlider {
}
