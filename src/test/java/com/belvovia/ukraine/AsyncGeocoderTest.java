/*
 * Builds tweets as JSON, runs them through AsyncGeocoder, and answers its Geocoder look-ups from
 * GeocoderShadow. It then checks which incident comes out, either opened in MainActivity's details
 * dialog or collected in the placed list. setUp refills the shadow's static tables before each
 * test, since they would otherwise carry over between tests, and marks Mariupol as a failing
 * look-up. place waits for the task and then drains the main looper, so whatever the task posted
 * there, such as its listener call, has run before the assertions.
 */
package com.belvovia.ukraine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import twitter4j.TwitterObjectFactory;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class AsyncGeocoderTest {
    private MainActivity activity;
    /**
     * Collects, in arrival order, the incidents handed to placed::add. Later assertions index into
     * it and count it.
     */
    private final List<Incident> placed = new ArrayList<>();

    /**
     * Longitude is always 36.23, so addresses differ only in latitude; that is how a test tells
     * which place an incident used.
     */
    private static Address address(String country, String locality, double latitude) {
        Address address = new Address(Locale.US);
        address.setCountryName(country);
        address.setLocality(locality);
        address.setLatitude(latitude);
        address.setLongitude(36.23);
        return address;
    }

    /**
     * Every status has id 42 and user id 7. The extra string is spliced in just before the closing
     * brace to add fields such as extended_entities or retweeted_status.
     */
    private static String status(String screenName, String text, String extra) {
        return "{\"id\":42,\"text\":\"" + text + "\",\"created_at\":\"Sat Apr 16 10:00:00 +0000 2022\","
                + "\"user\":{\"id\":7,\"screen_name\":\"" + screenName + "\"}" + extra + "}";
    }

    /**
     * Builds one media entry of the given type. The extra string goes inside that entry, which is
     * how video_info is added.
     */
    private static String media(String type, String extra) {
        return ",\"extended_entities\":{\"media\":[{\"id\":1,\"indices\":[0,1],\"type\":\"" + type + "\","
                + "\"url\":\"https://t.co/a\",\"expanded_url\":\"https://e.com/a\",\"display_url\":\"e.com/a\",\"media_url\":\"http://e.com/a.jpg\",\"media_url_https\":\"https://e.com/a.jpg\",\"sizes\":{}" + extra + "}]}";
    }

    private void place(String json, AsyncGeocoder.AsyncListener listener) throws Exception {
        AsyncGeocoder task = new AsyncGeocoder();
        // createStatus parses the JSON into a twitter4j Status and throws if the JSON is
        // malformed, which fails the test.
        task.execute(new AsyncGeocoderObject(activity, new Geocoder(activity), listener, TwitterObjectFactory.createStatus(json)));
        // get blocks until the background work ends, and rethrows any exception from it wrapped in
        // an ExecutionException.
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        GeocoderShadow.PLACES.clear();
        GeocoderShadow.FAILING.clear();
        GeocoderShadow.FAILING.add("Mariupol");
        GeocoderShadow.PLACES.put("Kharkiv", Collections.singletonList(address("Ukraine", "Kharkiv", 49.99)));
        // Neither the Russia entry nor the Donbas entry has a locality, which placingRules relies
        // on.
        GeocoderShadow.PLACES.put("Russia", Collections.singletonList(address("Russia", null, 61.5)));
        GeocoderShadow.PLACES.put("Belgorod", Collections.singletonList(address("Russia", "Belgorod", 50.6)));
        GeocoderShadow.PLACES.put("Donbas", Collections.singletonList(address("Ukraine", null, 48.0)));
    }

    @Test
    public void aPostBecomesAnIncidentInItsDetailsDialog() throws Exception {
        place(status("reporter", "Shelling reported in Kharkiv this morning",
                media("photo", "")), activity);

        // The tag is the simple class name that MainActivity.showDialog gives every dialog.
        InfoDialogFrag dialog = (InfoDialogFrag) activity.getSupportFragmentManager().findFragmentByTag("InfoDialogFrag");
        View view = dialog.requireView();
        assertEquals("Shelling reported in Kharkiv this morning", ((TextView) view.findViewById(R.id.main_text)).getText().toString());
        assertEquals("Kharkiv", ((TextView) view.findViewById(R.id.city)).getText().toString());
        // A photo entry makes the image row visible.
        assertEquals(View.VISIBLE, view.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void placingRules() throws Exception {
        // Country words are skipped, a Russian address is dropped and a top result in Ukraine
        // with no locality is passed over, so Kharkiv places the post.
        place(status("reporter", "Russia says Belgorod was hit, and shelling in Donbas and Kharkiv", ""), placed::add);
        Incident incident = placed.get(0);
        assertEquals("Kharkiv", incident.getCity());
        // A latitude of 49.99 shows Kharkiv's own address was used, not Belgorod's 50.6 or
        // Donbas's 48.0.
        assertEquals(49.99, incident.getLocation().latitude, 0);
        assertEquals("reporter", incident.getPoster());
        assertEquals(42, incident.getTwitterID());
        // The word "shelling" in the text gives the bomb icon type.
        assertEquals(CustomIcons.BOMB_RED, incident.getType());

        // A video takes the third variant when the second is a container.
        String variant = "{\"content_type\":\"video/mp4\",\"url\":\"https://e.com/";
        place(status("reporter", "Kharkiv tonight", media("video", ",\"video_info\":{\"aspect_ratio\":[16,9],\"variants\":["
                + variant + "v.m3u8\"}," + variant + "container/v.mp4\"}," + variant + "v.mp4\"}]}")), placed::add);
        assertEquals("https://e.com/v.mp4", placed.get(1).getMediaURL());

        // A look-up that fails places nothing, not the Russian address of the word before it.
        place(status("reporter", "Belgorod and Mariupol shelled", ""), placed::add);
        assertEquals(2, placed.size());

        // A retweet gives nothing.
        place(status("reporter", "RT Kharkiv", ",\"retweeted_status\":" + status("other", "Kharkiv", "")), placed::add);
        assertEquals(2, placed.size());

        // A siren post is rewritten with its region.
        place(status("UkraineAlert", "Ukraine Siren Alert\\n\\nAir raid alert\\nRegion: Kharkiv\\n", ""), placed::add);
        Incident siren = placed.get(2);
        // The double space between "in" and "Kharkiv" is part of the expected rewritten text.
        assertEquals("Air raid sirens going off in  Kharkiv! Take Cover!", siren.getText());
        assertEquals(CustomIcons.RAID_RED, siren.getType());
        assertNotNull(siren.getLocation());
    }
}
