package com.obdelor.AnimeChannelStations.model;

/**
 * A manga kept in the favourite manga table.
 */
public class ModelKomikFav extends ModelKomikHistory {
}
