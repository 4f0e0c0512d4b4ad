package com.obdelor.AnimeChannelStations.model;

/**
 * An anime title of the action list.
 */
public class ModelAction extends ModelSplashAnime {
}
