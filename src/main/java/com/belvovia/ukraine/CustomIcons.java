/*
 * Loads the map-marker bitmaps for an instance and hands them out by type code. The constructor
 * looks up six drawables by name, decodes each and scales it to 104 by 89 pixels, then draws a
 * blue circle drawable at half its intrinsic size into its own bitmap. getIcon maps a code to one
 * of these bitmaps; the codes are the values Incident stores as its type, so an incident's type
 * chooses its marker.
 */
package com.belvovia.ukraine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class CustomIcons {
    public static final int BLUE_DOT = 7;
    public static final int BOMB_RED = 1;
    private static final int BTMP_HEIGHT = 89;
    private static final int BTMP_WIDTH = 104;
    public static final int FIRE_RED = 3;
    public static final int FLAG_RED = 4;
    public static final int GUN_RED = 2;
    public static final int JAIL = 8;
    public static final int RAID_RED = 6;
    public static final int TANK_RED = 5;
    private Bitmap airraid;
    private Bitmap blueDot;
    private Context context;
    private Bitmap fire;
    private Bitmap flag;
    private Bitmap guns;
    private Bitmap jail;
    private Bitmap tanks;
    private Bitmap bomb;

    /**
     * Decoding happens eagerly here, so constructing an instance costs six decodes and scales plus
     * one draw.
     */
    public CustomIcons(Context context) {
        this.context = context;
        // getIdentifier resolves the drawable by name at run time; the false argument turns off
        // filtering when scaling.
        this.flag = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("flag", "drawable", context.getPackageName())), BTMP_WIDTH, BTMP_HEIGHT, false);
        this.bomb = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("explosion", "drawable", context.getPackageName())), BTMP_WIDTH, BTMP_HEIGHT, false);
        this.fire = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("fire", "drawable", context.getPackageName())), BTMP_WIDTH, BTMP_HEIGHT, false);
        this.guns = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("gun", "drawable", context.getPackageName())), BTMP_WIDTH, BTMP_HEIGHT, false);
        this.airraid = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("exclam", "drawable", context.getPackageName())), BTMP_WIDTH, BTMP_HEIGHT, false);
        this.jail = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("jail", "drawable", context.getPackageName())), BTMP_WIDTH, BTMP_HEIGHT, false);
        // Render the blue circle drawable at half its intrinsic size
        Drawable drawable = context.getResources().getDrawable(R.drawable.bluecircle);
        Canvas canvas = new Canvas();
        // Halving uses integer division, so a 25 by 25 circle yields a 12 by 12 bitmap; setBounds
        // uses the same size so the drawable fills the whole bitmap.
        this.blueDot = Bitmap.createBitmap(drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(this.blueDot);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
        drawable.draw(canvas);
    }

    /**
     * An Incident left at type 0, like any other unlisted code, gets the flag through the default
     * branch.
     */
    public Bitmap getIcon(int iconType) {
        switch (iconType) {
            case BOMB_RED:
                return this.bomb;
            case GUN_RED:
                return this.guns;
            case FIRE_RED:
                return this.fire;
            case FLAG_RED:
                return this.flag;
            case TANK_RED:
                return this.tanks;
            case RAID_RED:
                return this.airraid;
            case BLUE_DOT:
                return this.blueDot;
            case JAIL:
                return this.jail;
            default:
                return this.flag;
        }
    }
}
