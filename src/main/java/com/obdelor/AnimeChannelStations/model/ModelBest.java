package com.obdelor.AnimeChannelStations.model;

/**
 * An anime title of the best-rated list.
 */
public class ModelBest extends ModelSplashAnime {
}
