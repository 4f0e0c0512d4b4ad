package com.obdelor.AnimeChannelStations.model;

/**
 * A manga title of the popular list.
 */
public class ModelKomikPopular extends ModelKomikBestRate {
}
