/*
 * Turns one tweet into a located Incident off the main thread. doInBackground builds the Incident
 * from the tweet's author, id, text, date and first media item, then geocodes capitalised words
 * until one yields an address in Ukraine or a country the word names exactly. onPostExecute, on
 * the main thread, reads the incident and listener that doInBackground left in fields, sets the
 * position and locality from the first returned address and passes the incident on. A null or
 * empty result means the listener is never called.
 */
package com.belvovia.ukraine;

import android.location.Address;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import twitter4j.MediaEntity;

public class AsyncGeocoder extends AsyncTask<AsyncGeocoderObject, Void, List<Address>> {
    /**
     * Both fields are written in doInBackground and read later in onPostExecute, so the two steps
     * share this instance's state.
     */
    AsyncListener asyncListener;
    private Incident incident;

    /**
     * Called on the main thread only when geocoding returned at least one address, with the
     * incident already located.
     */
    public interface AsyncListener {
        void handleIncident(Incident incident);
    }

    @Override // android.os.AsyncTask
    protected List<Address> doInBackground(AsyncGeocoderObject... asyncGeocoderObjects) {
        AsyncGeocoderObject asyncGeocoderObject = asyncGeocoderObjects[0];
        this.asyncListener = asyncGeocoderObject.asyncListener;
        twitter4j.Status status = asyncGeocoderObject.status;
        // Returning null skips the callback, so retweets never produce an incident.
        if (status.isRetweet()) {
            return null;
        }
        String screenName = status.getUser().getScreenName();
        long id = status.getId();
        // E.g. author abc and id 42 give Twitter.com/abc/status/42, wrapped in an HTML anchor as
        // the incident's source.
        String sourceUrl = "Twitter.com/" + screenName + "/status/" + id;
        String sourceLink = "<a href=\"" + sourceUrl + "\">Source</a>";
        Log.d("src", "screen name = " + status.getUser().getScreenName());
        this.incident = new Incident(asyncGeocoderObject.getContext(), sourceLink, null, status.getText(), status.getCreatedAt());
        this.incident.setPoster(screenName);
        this.incident.setTwitterID(id);
        MediaEntity[] mediaEntities = status.getMediaEntities();
        if (mediaEntities != null && mediaEntities.length != 0) {
            // Only the first media entity is examined; for non-video media its HTTPS URL becomes
            // the media link.
            MediaEntity mediaEntity = mediaEntities[0];
            Log.d("imgs", mediaEntity.getType());
            Log.d("imgs", mediaEntity.getMediaURL());
            if (mediaEntity.getType().equals("video")) {
                MediaEntity.Variant[] videoVariants = mediaEntity.getVideoVariants();
                if (videoVariants != null) {
                    for (MediaEntity.Variant variant : videoVariants) {
                        Log.d("imgs", variant.getUrl());
                    }
                    // The second variant's URL is taken, or the third when the second contains
                    // "container" and a third exists; with a single variant no media URL is set.
                    if (videoVariants.length > 1) {
                        String url = videoVariants[1].getUrl();
                        if (url.indexOf("container") != -1 && videoVariants.length > 2) {
                            url = videoVariants[2].getUrl();
                        }
                        this.incident.setMediaURL(url);
                    }
                }
            } else {
                this.incident.setMediaURL(mediaEntities[0].getMediaURLHttps());
            }
        }
        List<Address> list = null;
        try {
            String[] wordsOfSentence = Util.wordsOfSentence(status.getText());
            ArrayList<Address> matches = new ArrayList<>();
            for (String word : wordsOfSentence) {
                boolean found = false;
                // Dropping # lets a hashtag such as #Kharkiv be geocoded as Kharkiv.
                word = word.replace("#", "");
                // Country names alone are too generic to place an incident
                if (word.equals("Ukraine") || word.equals("Ukraine's") || word.equals("Russia's") || word.equals("Ukrainian") || word.equals("Ukrainians") || word.equals("Russia") || word.equals("Russian") || word.equals("Russians")) {
                    continue;
                }
                // Only words longer than three characters with an uppercase first letter reach the
                // geocoder, at most five results each; "Kyiv" qualifies, "city" does not.
                if (word.length() > 3 && Character.isUpperCase(word.charAt(0))) {
                    list = asyncGeocoderObject.geocoder.getFromLocationName(word, 5);
                    if (list != null && !list.isEmpty()) {
                        // A top result with no locality whose country is Ukraine names only the
                        // country, so that word is skipped.
                        if (list.get(0).getLocality() == null && list.get(0).getCountryName() != null && list.get(0).getCountryName().equals("Ukraine")) {
                            continue;
                        }
                        // The first result located in Ukraine is kept and the rest of this list is
                        // not scanned.
                        Iterator<Address> it = list.iterator();
                        while (it.hasNext()) {
                            Address next = it.next();
                            if (next.getCountryName() != null && next.getCountryName().equals("Ukraine")) {
                                matches.add(next);
                                found = true;
                                break;
                            }
                        }
                        // A word equal to a result's country name also counts, but only when the
                        // tweet mentions Ukraine, Russia or Ukrainian; the city set here is later
                        // replaced by the locality in onPostExecute.
                        for (Address address : list) {
                            if (word.equals(address.getCountryName()) && (status.getText().indexOf("Ukraine") != -1 || status.getText().indexOf("Russian") != -1 || status.getText().indexOf("Russia") != -1 || status.getText().indexOf("Ukrainian") != -1)) {
                                matches.add(address);
                                this.incident.setCity(address.getCountryName());
                                found = true;
                            }
                        }
                    }
                }
                // Stops at the first word that matched, so matches holds results for one word and
                // onPostExecute uses its first entry.
                if (found) {
                    break;
                }
            }
            // One specific account takes another path: only its siren-alert posts are kept and
            // rewritten, and list stays the last raw geocoder reply rather than matches, which may
            // be null.
            if (screenName.equals("UkraineAlert")) {
                if (this.incident.getText().indexOf("Ukraine Siren Alert") != -1) {
                    String[] lines = this.incident.getText().split("\\r?\\n");
                    if (lines != null && lines.length > 3) {
                        // The region is the fourth line after its first colon; a line "Region: X"
                        // gives " X" with the leading space, and a line without a colon is used
                        // whole since indexOf returns -1.
                        String region = lines[3].substring(lines[3].indexOf(':') + 1);
                        this.incident.setCity(region);
                        this.incident.setText(asyncGeocoderObject.getContext(), "Air raid sirens going off in " + region + "! Take Cover!");
                    }
                } else {
                    return null;
                }
            } else {
                list = matches;
            }
        } catch (IOException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(List<Address> list) {
        Log.v("onPostExecute", "location: " + list);
        // Only the first address is used; its locality, possibly null for a country-level match,
        // replaces the city set earlier.
        if (list != null && !list.isEmpty()) {
            Address address = list.get(0);
            this.incident.setLocation(new LatLng(address.getLatitude(), address.getLongitude()));
            this.incident.setCity(address.getLocality());
            this.asyncListener.handleIncident(this.incident);
        }
    }
}
