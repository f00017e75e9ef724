/*
 * Models a single reported event: its text, source link, date, position, city, poster, tweet id,
 * media link and a type code that picks its map icon. The type is derived from the text with
 * keyword lists from string-array resources, checked in the order bomb, fire, jail, gunfire, air
 * raid; the first list with a substring match wins, except that a jail match does not stop the
 * search, so a later gunfire or air-raid match replaces it. Empty text gives the blue-dot type.
 * customizedList sorts a list by date and returns its newest entries.
 */
package com.belvovia.ukraine;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class Incident {
    private String city;
    private Date date;
    private String lang;
    private LatLng location;
    private String mediaURL;
    private String source;
    private String text;
    private String time;
    public long twitterID;
    /**
     * Icon code from the CustomIcons constants; 0 when the text matched no keyword list.
     */
    private int type;
    public String poster;

    public String getMediaURL() {
        return this.mediaURL;
    }

    public void setMediaURL(String mediaURL) {
        this.mediaURL = mediaURL;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * text must not be null since equals is called on it; the context only supplies the keyword
     * arrays and is not stored.
     */
    public Incident(Context context, String source, LatLng location, String text, Date date) {
        this.type = 0;
        this.twitterID = 0L;
        this.city = "";
        this.lang = "eng";
        this.poster = "";
        this.date = date;
        this.source = source;
        this.location = location;
        this.text = text;
        if (text.equals("")) {
            this.type = CustomIcons.BLUE_DOT;
        } else {
            // Keyword arrays are reloaded from resources on every call; matching is a
            // case-sensitive substring test.
            String[] bombKeywords = context.getResources().getStringArray(R.array.bomb_keywords);
            String[] airRaidKeywords = context.getResources().getStringArray(R.array.air_raid);
            String[] fireKeywords = context.getResources().getStringArray(R.array.fire);
            String[] gunfireKeywords = context.getResources().getStringArray(R.array.gunfire);
            String[] jailKeywords = context.getResources().getStringArray(R.array.jail);
            // Earlier lists win: a text containing both a bomb and a fire keyword gets BOMB_RED,
            // code 1.
            for (String keyword : bombKeywords) {
                if (text.indexOf(keyword) != -1) {
                    this.type = CustomIcons.BOMB_RED;
                    return;
                }
            }
            for (String keyword : fireKeywords) {
                if (text.indexOf(keyword) != -1) {
                    this.type = CustomIcons.FIRE_RED;
                    return;
                }
            }
            // This loop does not return, so a text matching the jail and gunfire lists ends as
            // GUN_RED, while jail alone stays JAIL.
            for (String keyword : jailKeywords) {
                if (text.indexOf(keyword) != -1) {
                    this.type = CustomIcons.JAIL;
                }
            }
            for (String keyword : gunfireKeywords) {
                if (text.indexOf(keyword) != -1) {
                    this.type = CustomIcons.GUN_RED;
                    return;
                }
            }
            for (String keyword : airRaidKeywords) {
                if (text.indexOf(keyword) != -1) {
                    this.type = CustomIcons.RAID_RED;
                    return;
                }
            }
        }
    }

    /**
     * Builds a plain position marker: type is BLUE_DOT whatever the text, and date, source, time
     * and mediaURL stay null.
     */
    public Incident(LatLng location, String text) {
        this.twitterID = 0L;
        this.city = "";
        this.lang = "eng";
        this.poster = "";
        this.type = CustomIcons.BLUE_DOT;
        this.location = location;
        this.text = text;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public LatLng getLocation() {
        return this.location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Replaces the text and re-derives the type in the constructor's order; if no keyword matches,
     * the previous type is kept rather than reset to 0.
     */
    public void setText(Context context, String text) {
        this.text = text;
        if (text.equals("")) {
            this.type = CustomIcons.BLUE_DOT;
            return;
        }
        String[] bombKeywords = context.getResources().getStringArray(R.array.bomb_keywords);
        String[] airRaidKeywords = context.getResources().getStringArray(R.array.air_raid);
        String[] fireKeywords = context.getResources().getStringArray(R.array.fire);
        String[] gunfireKeywords = context.getResources().getStringArray(R.array.gunfire);
        String[] jailKeywords = context.getResources().getStringArray(R.array.jail);
        for (String keyword : bombKeywords) {
            if (text.indexOf(keyword) != -1) {
                this.type = CustomIcons.BOMB_RED;
                return;
            }
        }
        for (String keyword : fireKeywords) {
            if (text.indexOf(keyword) != -1) {
                this.type = CustomIcons.FIRE_RED;
                return;
            }
        }
        for (String keyword : jailKeywords) {
            if (text.indexOf(keyword) != -1) {
                this.type = CustomIcons.JAIL;
            }
        }
        for (String keyword : gunfireKeywords) {
            if (text.indexOf(keyword) != -1) {
                this.type = CustomIcons.GUN_RED;
                return;
            }
        }
        for (String keyword : airRaidKeywords) {
            if (text.indexOf(keyword) != -1) {
                this.type = CustomIcons.RAID_RED;
                return;
            }
        }
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getCity() {
        return this.city;
    }

    public long getTwitterID() {
        return this.twitterID;
    }

    public void setTwitterID(long twitterID) {
        this.twitterID = twitterID;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Classifies the given string without storing it, so the type can come from text other than
     * this incident's own; as with setText, no match leaves the type unchanged.
     */
    public void setType(Context context, String text) {
        if (text.equals("")) {
            this.type = CustomIcons.BLUE_DOT;
            return;
        }
        String[] bombKeywords = context.getResources().getStringArray(R.array.bomb_keywords);
        String[] airRaidKeywords = context.getResources().getStringArray(R.array.air_raid);
        String[] fireKeywords = context.getResources().getStringArray(R.array.fire);
        String[] gunfireKeywords = context.getResources().getStringArray(R.array.gunfire);
        String[] jailKeywords = context.getResources().getStringArray(R.array.jail);
        for (String keyword : bombKeywords) {
            if (text.indexOf(keyword) != -1) {
                this.type = CustomIcons.BOMB_RED;
                return;
            }
        }
        for (String keyword : fireKeywords) {
            if (text.indexOf(keyword) != -1) {
                this.type = CustomIcons.FIRE_RED;
                return;
            }
        }
        for (String keyword : jailKeywords) {
            if (text.indexOf(keyword) != -1) {
                this.type = CustomIcons.JAIL;
            }
        }
        for (String keyword : gunfireKeywords) {
            if (text.indexOf(keyword) != -1) {
                this.type = CustomIcons.GUN_RED;
                return;
            }
        }
        for (String keyword : airRaidKeywords) {
            if (text.indexOf(keyword) != -1) {
                this.type = CustomIcons.RAID_RED;
                return;
            }
        }
    }

    public String getLang() {
        return this.lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getPoster() {
        return this.poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    // Sorts by date and returns the newest entries, newest first
    public static ArrayList<Incident> customizedList(ArrayList<Incident> incidents, int count) {
        // The caller's list is sorted in place, oldest first, and every incident in it must have a
        // non-null date for the comparison.
        ArrayList<Incident> newest = new ArrayList<>();
        if (incidents.size() > 0) {
            // Long.compare avoids the overflow that subtracting two millisecond values could
            // cause.
            Collections.sort(incidents, new Comparator<Incident>() {
                @Override // java.util.Comparator
                public int compare(Incident incident, Incident incident2) {
                    return Long.compare(incident.getDate().getTime(), incident2.getDate().getTime());
                }
            });
            // Takes count entries from the end; e.g. dates 1, 3, 2 with count 2 sort to 1, 2, 3
            // and return [3, 2]. A count larger than the list size makes get throw
            // IndexOutOfBoundsException, while an empty list returns empty whatever count is.
            for (int offset = 1; offset <= count; offset++) {
                newest.add(incidents.get(incidents.size() - offset));
            }
        }
        return newest;
    }

    /**
     * Removes every case-sensitive occurrence of "also", even inside longer words, so "they also
     * fled" becomes "they  fled" with two spaces; the same object is changed and returned, and its
     * type is not recomputed.
     */
    public static Incident reWriteIncident(Incident incident) {
        incident.text = incident.getText().replaceAll("also", "");
        return incident;
    }
}
