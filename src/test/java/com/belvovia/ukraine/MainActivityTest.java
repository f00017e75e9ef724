/*
 * Drives MainActivity under Robolectric through its menu and listener methods, and inspects
 * dialogs by the tags showDialog gives them. setUp builds a fresh activity per test. tearDown puts
 * back the default locale, because two tests switch it to Russian and Locale.setDefault affects
 * the whole JVM. Fragment transactions are committed asynchronously, so shown idles the main
 * looper before each lookup; it returns null once a dialog has been dismissed.
 */
package com.belvovia.ukraine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Captured when the test object is built, before any test changes the locale.
     */
    private final Locale locale = Locale.getDefault();
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private View open(int menuItem, String tag) {
        // clickMenuItem calls onOptionsItemSelected with this id.
        shadowOf(activity).clickMenuItem(menuItem);
        // If the dialog was not shown, shown returns null and this line throws.
        return shown(tag).requireView();
    }

    private DialogFragment shown(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Incident incident(String text, String media) {
        Incident incident = new Incident(activity, "", new LatLng(50.0, 36.2), text, new Date());
        incident.setPoster("reporter");
        incident.setTwitterID(42);
        incident.setCity("Kharkiv");
        incident.setMediaURL(media);
        return incident;
    }

    @Test
    public void startsWithActionBarAndMenu() {
        assertNotNull(activity.getSupportActionBar());
        // onCreate registered the activity with InterfaceHolder, which the comment preview later
        // uses to open CommentDialog.
        assertSame(activity, InterfaceHolder.get());
        // Menu items appear in main_menu's order: premium, rate, contact.
        Menu menu = new MenuBuilder(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals("Premium", menu.getItem(0).getTitle().toString());
        assertEquals("Rate us", menu.getItem(1).getTitle().toString());
        assertEquals("Contact us", menu.getItem(2).getTitle().toString());
    }

    @Test
    public void detailsDialog() {
        activity.handleIncident(incident("Shelling in Kharkiv", "https://e.com/a.jpg"));
        View view = shown("InfoDialogFrag").requireView();
        assertEquals("Shelling in Kharkiv", text(view, R.id.main_text));
        assertEquals("Kharkiv", text(view, R.id.city));
        // The label follows the locale, so English gives "Source".
        assertEquals("Source", text(view, R.id.src));
        assertEquals(View.VISIBLE, view.findViewById(R.id.time).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.image).getVisibility());
        // A .jpg URL goes to the image view and hides the video view.
        assertEquals(View.GONE, view.findViewById(R.id.video_view).getVisibility());

        // Closing it shows the ad placeholder.
        shown("InfoDialogFrag").dismiss();
        // Idling runs the dismissal, whose listener calls showAd; in the test build that shows the
        // placeholder toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Advertisement", ShadowToast.getTextOfLatestToast());

        // A video goes to the VideoView; Russian gets its own source label.
        Locale.setDefault(new Locale("ru"));
        activity.handleIncident(incident("Shelling in Kharkiv", "https://e.com/v.mp4"));
        view = shown("InfoDialogFrag").requireView();
        assertEquals(View.GONE, view.findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.video_view).getVisibility());
        assertEquals("первоисточник", text(view, R.id.src));
        shown("InfoDialogFrag").dismiss();

        // A POI hides time and source; empty text and media hide their rows.
        Incident poi = incident("", null);
        // True marks the incident as a point of interest.
        activity.showDialog(InfoDialogFrag.create(activity, poi, null, true));
        view = shown("InfoDialogFrag").requireView();
        for (int id : new int[] {R.id.time, R.id.src, R.id.main_text, R.id.image, R.id.video_view}) {
            assertEquals(View.GONE, view.findViewById(id).getVisibility());
        }
    }

    @Test
    public void commentsPreviewOpensTheCommentDialog() {
        activity.showDialog(InfoDialogFrag.create(activity, incident("Shelling in Kharkiv", null), null, false));
        View view = shown("InfoDialogFrag").requireView();
        // With null comments, both the top comment and the count show empty strings.
        assertEquals("", text(view, R.id.top_comment));
        assertEquals("", text(view, R.id.comment_number));
        shown("InfoDialogFrag").dismiss();

        ArrayList<Comment> comments = new ArrayList<>(Arrays.asList(new Comment("Heard it too", "anna"), new Comment("Stay safe", "petro")));
        activity.showDialog(InfoDialogFrag.create(activity, incident("Shelling in Kharkiv", null), comments, false));
        view = shown("InfoDialogFrag").requireView();
        assertEquals("Heard it too", text(view, R.id.top_comment));
        // The preview shows the first comment and the list size as text.
        assertEquals("2", text(view, R.id.comment_number));

        view.findViewById(R.id.comment_view).performClick();
        LinearLayout rows = shown("CommentDialog").requireView().findViewById(R.id.commentsLayout);
        assertEquals(2, rows.getChildCount());
        // Each row holds the commenter first and the comment text second.
        LinearLayout second = (LinearLayout) rows.getChildAt(1);
        assertEquals("petro", ((TextView) second.getChildAt(0)).getText().toString());
        assertEquals("Stay safe", ((TextView) second.getChildAt(1)).getText().toString());
    }

    @Test
    public void contactUs() {
        View view = open(R.id.menu_contact, "ContactUsDialog");
        assertEquals("contact@example.com", text(view, R.id.second));
        assertEquals("@example", text(view, R.id.forth));
    }

    @Test
    public void premiumIsOfferedAndAnsweredUnpaid() {
        View view = open(R.id.menu_premium, "PremiumDialog");
        assertEquals("Buy Premium", text(view, R.id.title));
        assertEquals("Subscribe for $1.99", text(view, R.id.subscribe));
        // The test build's BillingService answers false, so the not-paid toast appears.
        view.findViewById(R.id.subscribe).performClick();
        assertEquals("The purchase was not completed", ShadowToast.getTextOfLatestToast());
        // Clicking subscribe also closes the dialog.
        assertNull(shown("PremiumDialog"));

        // The language is read when the menu item is chosen, so it must be set before the click.
        Locale.setDefault(new Locale("ru"));
        view = open(R.id.menu_premium, "PremiumDialog");
        assertEquals("Купить Премиум", text(view, R.id.title));
        assertEquals("Удалить всю рекламу", text(view, R.id.second));
    }

    @Test
    public void rateUs() {
        View view = open(R.id.menu_rate, "RateMeDialog");
        view.findViewById(R.id.button_negative).performClick();
        assertNull(shown("RateMeDialog"));
        // The negative button closes the dialog without starting anything.
        assertNull(shadowOf(activity).getNextStartedActivity());

        view = open(R.id.menu_rate, "RateMeDialog");
        view.findViewById(R.id.button_positive).performClick();
        assertNull(shown("RateMeDialog"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.belvovia.ukraine", intent.getDataString());
    }
}
