// Ad SDK stand-in (an ad service, not rebuilt): only what the app calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here; the SDK's initialize sets the SDK up.
     */
    public static void initialize(Context context) {
    }
}
