/*
 * Starts the ad SDK once when the process starts, and offers one method that loads an interstitial
 * ad and shows it as soon as loading finishes. Screens call that method by casting the application
 * context to this class. Each call replaces the static interstitialAd field with a new instance.
 * The listener only logs, except for onAdLoaded.
 */
package com.lanberix.telugubiblemessages;

import android.app.Application;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lanberix.telugubiblemessages.weview.MainActivity;

public class BibleMessagesApp extends Application {

    private final String TAG = MainActivity.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK is initialized here, before any activity asks for a banner or an interstitial.
        AudienceNetworkAds.initialize(this);
    }

    public void show_FB_Intertitial() {
        // Each call overwrites the shared field, so an instance that is still loading can no
        // longer be reached through it.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        final InterstitialAdListener adListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load is only logged; nothing is shown and nothing is retried.
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Shows the instance that loaded, even if a later call has replaced the field.
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }

        };
        // Loading is asynchronous, so the ad appears later, from onAdLoaded, not during this call.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    public static InterstitialAd interstitialAd;
}
