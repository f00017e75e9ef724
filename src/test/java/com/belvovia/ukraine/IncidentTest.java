/*
 * Checks Incident's keyword classification, its newest-first trimming and its rewrite, and checks
 * CustomIcons' bitmap sizes, all on Incident objects built with the Robolectric application
 * context. The first test pins which word gives which icon type, that empty text gives BLUE_DOT
 * and that text with no keyword gives 0.
 */
package com.belvovia.ukraine;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class IncidentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Incident incident(String text) {
        // Builds an incident with source "src", no location and the current time, so only the text
        // decides the type.
        return new Incident(context, "src", null, text, new Date());
    }

    @Test
    public void keywordArraysGiveTheTypes() {
        assertEquals(CustomIcons.BOMB_RED, incident("Shelling in Kharkiv overnight").getType());
        assertEquals(CustomIcons.FIRE_RED, incident("A fuel depot caught fire near Lviv").getType());
        assertEquals(CustomIcons.JAIL, incident("Two volunteers detained in Kherson").getType());
        assertEquals(CustomIcons.GUN_RED, incident("Heavy gunfire reported in Bakhmut").getType());
        assertEquals(CustomIcons.RAID_RED, incident("Air raid sirens going off in Kharkiv! Take Cover!").getType());
        assertEquals(CustomIcons.BLUE_DOT, incident("").getType());
        assertEquals(0, incident("A quiet morning in Odesa").getType());

        Incident incident = incident("A quiet morning in Odesa");
        // setText classifies the new text again, so "Missile" turns type 0 into BOMB_RED.
        incident.setText(context, "Missile hit a bridge");
        assertEquals("Missile hit a bridge", incident.getText());
        assertEquals(CustomIcons.BOMB_RED, incident.getType());

        // setType classifies the string it is given but leaves the text as it was.
        incident.setType(context, "sniper fire at the checkpoint");
        assertEquals(CustomIcons.GUN_RED, incident.getType());
        assertEquals("Missile hit a bridge", incident.getText());
    }

    @Test
    public void customizedListGivesTheNewestFirst() {
        Incident oldest = new Incident(context, "src", null, "a", new Date(1000));
        Incident newest = new Incident(context, "src", null, "b", new Date(3000));
        Incident middle = new Incident(context, "src", null, "c", new Date(2000));
        // The dates are 1000, 3000 and 2000 ms. A limit of 2 keeps 3000 then 2000 and drops the
        // oldest at 1000.
        ArrayList<Incident> list = Incident.customizedList(new ArrayList<>(Arrays.asList(oldest, newest, middle)), 2);
        assertEquals(Arrays.asList(newest, middle), list);
    }

    @Test
    public void reWriteIncidentDropsAlsoAndKeepsTheType() {
        Incident incident = Incident.reWriteIncident(incident("Shelling also reported in Kharkiv"));
        // The word "also" is cut out but its surrounding spaces stay, which leaves two spaces; the
        // type is carried over.
        assertEquals("Shelling  reported in Kharkiv", incident.getText());
        assertEquals(CustomIcons.BOMB_RED, incident.getType());
    }

    @Test
    public void customIconsGiveABitmapPerType() {
        CustomIcons icons = new CustomIcons(context);
        // Every listed type gives a 104 by 89 bitmap.
        for (int type : new int[] {0, 1, 2, 3, 4, 6, 8}) {
            Bitmap icon = icons.getIcon(type);
            assertEquals(104, icon.getWidth());
            assertEquals(89, icon.getHeight());
        }
        // bluecircle.png is 40x40, drawn at half its size
        assertEquals(20, icons.getIcon(CustomIcons.BLUE_DOT).getWidth());
    }
}
