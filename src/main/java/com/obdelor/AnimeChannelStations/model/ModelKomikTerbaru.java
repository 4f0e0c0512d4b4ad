package com.obdelor.AnimeChannelStations.model;

/**
 * A manga title of the latest-chapter list.
 */
public class ModelKomikTerbaru extends ModelKomikBestRate {
}
