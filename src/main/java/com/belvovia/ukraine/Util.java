/*
 * Holds static helpers. They split a sentence into bare words, parse a prefixed coordinate string
 * into a LatLng, parse a date string, test for a jpg or png ending, stream a URL into a file, and
 * measure planar distance between two points.
 */
package com.belvovia.ukraine;

import com.google.android.gms.maps.model.LatLng;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {


    public static String[] wordsOfSentence(String sentence){
        // Splits on runs of whitespace, then strips non-word characters. For example, "Hi, there!"
        // becomes ["Hi", "there"]. Leading whitespace yields an empty first element.
        String[] words = sentence.split("\\s+");
        for (int i = 0; i < words.length; i++) {
            // You may want to check for a non-word character before blindly
            // performing a replacement
            // It may also be necessary to adjust the character class
            words[i] = words[i].replaceAll("[^\\w]", "");
        }
        return words;
    }


    /**
     * A null location returns (0, 0). For a 10-character prefix, "lat/lng: (50.45,30.52)" becomes
     * "50.45,30.52" and then lat 50.45, lng 30.52.
     */
    public static LatLng stringToLatLng(String location) {
        String[] latlng = null;
        double lat = 0;
        double lng =0;

        if(location !=null) {
            // drop the 10-character prefix before the coordinates
            location = location.substring(10);
            location = location.replaceAll("[(){}]","");
            latlng = location.split(",");

         lat = Double.parseDouble(latlng[0]);
            lng = Double.parseDouble(latlng[1]);
        }

        return new LatLng(lat,lng);
    }

    public static Date stringToDate(String date) throws ParseException {
        // Day and month names are matched in the default locale. Text that does not fit the
        // pattern throws ParseException.
        SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");

        Date d = formatter.parse(date);

        return d;
    }


    /**
     * Case-sensitive and needs at least four characters. For example, "a.png" is true, while
     * "a.PNG" and "a.jpeg" are false.
     */
    public static boolean isImageFile(String filename) {
        if (filename != null && filename.length() > 3) {

            String extension = filename.substring(filename.length() - 3); // e.g. png

            if (extension.equals("jpg") || extension.equals("png")) {
                return true;
            }

        }
        return false;
    }

    /**
     * The File argument is opened directly as the output file. Any IOException is rethrown wrapped
     * in a RuntimeException.
     */
    public static void downloadFile(String fileURL, File directory) {
        try {
            URL u = new URL(fileURL);

            DataInputStream in = new DataInputStream(u.openStream());
            DataOutputStream f;
            // If the output cannot be opened, the already open input stream is closed before
            // rethrowing.
            try {
                f = new DataOutputStream(new FileOutputStream(directory));
            } catch (IOException e) {
                in.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    f.write(buffer, 0, read);
                }
                f.flush();
            } finally {
                in.close();
                f.close();
            }

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Straight-line distance in degrees, not metres. For example, (0,0) to (3,4) gives 5.
     */
    private double distanceBetweenPoints(LatLng p1, LatLng p2) {
        double xs = p2.longitude - p1.longitude;
        xs = Math.pow(xs, 2);
        double ys = p2.latitude - p1.latitude;
        ys = Math.pow(ys, 2);
        return Math.sqrt(xs + ys);
    }



}
