/*
 * Holds a named, indexed place with a position, an icon counter and four boolean flags, each read
 * and written through plain accessors. Coordinates stay null until setCoordinates is called; the
 * flags start false and the counter at zero.
 */
package com.belvovia.ukraine;

import com.google.android.gms.maps.model.LatLng;

public class City {
    LatLng coordinates;
    boolean alreadybomb = false;
    private boolean alreadyFire = false;
    String name;
    boolean alreadyARW = false;
    int numberOficons = 0;
    boolean gunfire = false;
    int index;

    public String getName() {
        return this.name;
    }

    public int getNumberOficons() {
        return this.numberOficons;
    }

    public boolean isAlreadyARW() {
        return this.alreadyARW;
    }

    /**
     * Reads the gunfire field, whose setter is setGunfire rather than following the setAlready
     * naming of the other flags.
     */
    public boolean isAlreadyGunfire() {
        return this.gunfire;
    }

    public void setGunfire(boolean gunfire) {
        this.gunfire = gunfire;
    }

    /**
     * Only name and index are set; the position must be supplied later through setCoordinates.
     */
    public City(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public boolean isAlreadyFire() {
        return this.alreadyFire;
    }

    public void setAlreadyFire(boolean alreadyFire) {
        this.alreadyFire = alreadyFire;
    }

    public void setAlreadyARW(boolean alreadyARW) {
        this.alreadyARW = alreadyARW;
    }

    public boolean isAlreadybomb() {
        return this.alreadybomb;
    }

    public void setAlreadybomb(boolean alreadybomb) {
        this.alreadybomb = alreadybomb;
    }

    public void setNumberOficons(int numberOficons) {
        this.numberOficons = numberOficons;
    }

    public int getIndex() {
        return this.index;
    }

    public LatLng getCoordinates() {
        return this.coordinates;
    }

    public void setCoordinates(LatLng coordinates) {
        this.coordinates = coordinates;
    }
}
