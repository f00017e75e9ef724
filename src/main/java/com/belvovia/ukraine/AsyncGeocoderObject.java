/*
 * Carries what one AsyncGeocoder run needs: a context for building the Incident, the geocoder, the
 * listener to notify and the tweet to place.
 */
package com.belvovia.ukraine;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;

import twitter4j.Status;

public class AsyncGeocoderObject {
    public AsyncGeocoder.AsyncListener asyncListener;
    private Context context;
    /**
     * Package-private, so AsyncGeocoder reads it directly.
     */
    Geocoder geocoder;
    public Status status;
    public List<Address> addresses = null;

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public Context getContext() {
        return this.context;
    }

    public AsyncGeocoderObject(Context context, Geocoder geocoder, AsyncGeocoder.AsyncListener asyncListener, Status status) {
        this.geocoder = geocoder;
        this.context = context;
        this.asyncListener = asyncListener;
        this.status = status;
    }
}
