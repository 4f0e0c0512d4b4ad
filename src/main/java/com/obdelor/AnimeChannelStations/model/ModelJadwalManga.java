/*
 * Holds one schedule entry as three strings, hari, tanggal and animeName, each with a getter and a
 * setter, and none of them checked or parsed.
 */
package com.obdelor.AnimeChannelStations.model;

/**
 * One day of the manga update schedule.
 */
public class ModelJadwalManga {

    private String hari, tanggal, animeName;

    public String getHari() {
        return hari;
    }

    public void setHari(String hari) {
        this.hari = hari;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getAnimeName() {
        return animeName;
    }

    public void setAnimeName(String animeName) {
        this.animeName = animeName;
    }
}
