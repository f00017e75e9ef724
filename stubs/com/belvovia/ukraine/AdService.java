package com.belvovia.ukraine;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the ad service, which is not rebuilt here. showAd shows a plain placeholder
 * where an ad would appear.
 */
public class AdService {
    public static void showAd(Context context) {
        Toast.makeText(context, R.string.ad_placeholder, Toast.LENGTH_SHORT).show();
    }
}
