package com.obdelor.AnimeChannelStations.model;

/**
 * An episode in the recently played table.
 */
public class ModelHistory extends ModelFavourite {
}
