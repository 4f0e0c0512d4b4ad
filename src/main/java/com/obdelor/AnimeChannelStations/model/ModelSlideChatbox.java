package com.obdelor.AnimeChannelStations.model;

/**
 * A slide of the chatbox section slider.
 */
public class ModelSlideChatbox extends ModelSlider {
}
