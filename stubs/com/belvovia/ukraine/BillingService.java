package com.belvovia.ukraine;

import android.app.Activity;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here. It takes the
 * subscription request and always answers that nothing was paid.
 */
public class BillingService {
    public static boolean subscribe(Activity activity) {
        return false;
    }
}
