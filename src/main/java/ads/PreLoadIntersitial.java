/*
 * Owns one interstitial for the app's lifetime. The constructor sets a listener that reloads after
 * every close and then starts the first load, so getAd always hands out the same object, loaded or
 * still loading.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one interstitial loading from the app's start, so screens can show it at once when it has
 * loaded. A new one is loaded each time a shown ad closes.
 */
public class PreLoadIntersitial {
    private InterstitialAd interstitialAd;

    public PreLoadIntersitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        // The listener is set before the first load, so closing any shown ad brings in the next
        // one.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });
        loadAd();
    }

    private void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Every call returns this one instance, which may not have loaded yet.
     */
    public InterstitialAd getAd() {
        return interstitialAd;
    }
}
