package com.obdelor.AnimeChannelStations.model;

/**
 * An anime title of the home payload's cbox list.
 */
public class ModelCbox extends ModelSplashAnime {
}
