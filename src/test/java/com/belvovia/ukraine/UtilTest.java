/*
 * Pins Util's string helpers and its download on small inputs. Words lose punctuation, hash signs
 * and apostrophes. LatLng and Date survive a round trip through toString. Image detection looks at
 * a three-character suffix. A file: URL is copied into a TemporaryFolder, so no network is needed.
 */
package com.belvovia.ukraine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void wordsOfSentenceStripsPunctuation() {
        // The comma, exclamation mark, hash sign and apostrophe all vanish, so "#Kyiv's" becomes
        // "Kyivs".
        assertArrayEquals(new String[] {"Hi", "there", "Kyivs"}, Util.wordsOfSentence("Hi, there! #Kyiv's"));
    }

    @Test
    public void stringsBackToLatLngAndDate() throws Exception {
        LatLng location = new LatLng(50.45, 30.52);
        assertEquals(location, Util.stringToLatLng(location.toString()));
        // Null gives (0, 0) rather than an exception.
        assertEquals(new LatLng(0, 0), Util.stringToLatLng(null));

        // 1650000000000 is a whole second. Date.toString drops milliseconds, so a time with
        // milliseconds would not come back equal.
        Date date = new Date(1650000000000L);
        assertEquals(date, Util.stringToDate(date.toString()));
    }

    @Test
    public void isImageFileLooksAtTheLastThreeCharacters() {
        assertTrue(Util.isImageFile("https://example.com/a.jpg"));
        assertTrue(Util.isImageFile("a.png"));
        // The check is case-sensitive, so "PNG" is not an image.
        assertFalse(Util.isImageFile("a.PNG"));
        assertFalse(Util.isImageFile("https://example.com/v.mp4"));
        assertFalse(Util.isImageFile(null));
    }

    @Test
    public void downloadFileCopiesTheUrlIntoTheFile() throws Exception {
        File source = folder.newFile("source.txt");
        Files.write(source.toPath(), "incident".getBytes());
        File target = new File(folder.getRoot(), "target.txt");
        // A file: URL lets the download run without a network.
        Util.downloadFile(source.toURI().toURL().toString(), target);
        assertEquals("incident", new String(Files.readAllBytes(target.toPath())));

        // A failed download is reported, not passed over as done.
        String missing = new File(folder.getRoot(), "missing.txt").toURI().toURL().toString();
        // A missing source file surfaces as a RuntimeException.
        assertThrows(RuntimeException.class, () -> Util.downloadFile(missing, target));
    }
}
