// Stand-in for the ads SDK's PublisherInterstitialAd (the stand-in SDK serves no ads): every request reports no fill.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
    private String mAdUnitId;
    private AdListener mAdListener;

    public PublisherInterstitialAd(Context pContext) {
    }

    public void setAdUnitId(String pAdUnitId) {
        mAdUnitId = pAdUnitId;
    }

    public void setAdListener(AdListener pAdListener) {
        mAdListener = pAdListener;
    }

    // Reported later on the main looper, as the SDK reports a request that nothing fills.
    public void loadAd(PublisherAdRequest pAdRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(PublisherAdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * Always false here; the real ad turns true once one has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        throw new IllegalStateException("No ad is loaded for ad unit " + mAdUnitId);
    }
}
