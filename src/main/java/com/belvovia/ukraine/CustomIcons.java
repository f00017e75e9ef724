package com.belvovia.ukraine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Builds every marker bitmap once in the constructor; getIcon then hands them out by the type
 * constants. These numbers match the values Incident assigns to its type: 1 bomb, 2 gunfire, 3
 * fire, 6 air raid, 7 empty text, 8 jail.
 */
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

    public CustomIcons(Context context) {
        this.context = context;
        // Drawables are found by name at runtime. getIdentifier returns 0 for a missing name, so
        // renaming a drawable is not caught at compile time. Each bitmap is scaled to BTMP_WIDTH
        // by BTMP_HEIGHT (104x89) without filtering.
        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("flag", "drawable", context.getPackageName()));
        this.flag = Bitmap.createScaledBitmap(decodeResource, 104, 89, false);
        Bitmap decodeResource2 = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("explosion", "drawable", context.getPackageName()));
        this.bomb = Bitmap.createScaledBitmap(decodeResource2, 104, 89, false);
        Bitmap decodeResource3 = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("fire", "drawable", context.getPackageName()));
        this.fire = Bitmap.createScaledBitmap(decodeResource3, 104, 89, false);
        Bitmap decodeResource4 = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("gun", "drawable", context.getPackageName()));
        this.guns = Bitmap.createScaledBitmap(decodeResource4, 104, 89, false);
        Bitmap decodeResource5 = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("exclam", "drawable", context.getPackageName()));
        this.airraid = Bitmap.createScaledBitmap(decodeResource5, 104, 89, false);
        Bitmap decodeResource6 = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("jail", "drawable", context.getPackageName()));
        this.jail = Bitmap.createScaledBitmap(decodeResource6, 104, 89, false);
        // Render the blue circle drawable at half its intrinsic size
        Drawable drawable = context.getResources().getDrawable(R.drawable.bluecircle);
        Canvas canvas = new Canvas();
        // Integer division halves the intrinsic size, so a 41x40 drawable gives a 20x20 bitmap.
        Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(createBitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
        drawable.draw(canvas);
        this.blueDot = createBitmap;
    }

    public Bitmap getIcon(int iconType) {
        Bitmap bitmap;
        // Unknown types, including 0 for an incident with no keyword match, fall back to the flag.
        switch (iconType) {
            case 1:
                bitmap = this.bomb;
                break;
            case 2:
                bitmap = this.guns;
                break;
            case 3:
                bitmap = this.fire;
                break;
            case 4:
                return this.flag;
            case 5:
                bitmap = this.tanks;
                break;
            case 6:
                bitmap = this.airraid;
                break;
            case 7:
                return this.blueDot;
            case 8:
                bitmap = this.jail;
                break;
            default:
                bitmap = this.flag;
                break;
        }
        return bitmap;
    }
}
