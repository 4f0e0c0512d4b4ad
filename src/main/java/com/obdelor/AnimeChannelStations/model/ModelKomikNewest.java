package com.obdelor.AnimeChannelStations.model;

/**
 * A manga title of the newest list.
 */
public class ModelKomikNewest extends ModelKomikBestRate {
}
