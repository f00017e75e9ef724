/*
 * Both tables are static and shared by every test in the run, so each test must reset them, as
 * AsyncGeocoderTest's setUp does.
 */
package com.belvovia.ukraine;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers Geocoder's look-ups by name from PLACES, and fails those in FAILING with an I/O error.
 * On SDK 33 and later the synchronous getFromLocationName goes through this listener form, which
 * Robolectric's own ShadowGeocoder leaves unanswered until it times out.
 */
@Implements(Geocoder.class)
public class GeocoderShadow {
    static final Map<String, List<Address>> PLACES = new HashMap<>();
    static final Set<String> FAILING = new HashSet<>();

    @Implementation
    protected void getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude,
            double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude,
            Geocoder.GeocodeListener listener) {
        // Checked before PLACES, so a name in both tables always fails.
        if (FAILING.contains(locationName)) {
            listener.onError("offline");
            return;
        }
        // A name in neither table answers with an empty list rather than an error. The result
        // count and bounding box are ignored.
        listener.onGeocode(PLACES.getOrDefault(locationName, new ArrayList<>()));
    }
}
