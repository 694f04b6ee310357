package com.selsano.bloodsvscrips.scene;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.selsano.bloodsvscrips.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * Full-screen activity that loads one interstitial, shows it as soon as it arrives, and finishes
 * itself on any outcome.
 */
public  class InterstitialSample extends Activity {

  private static final String LOG_TAG = "DfpInterstitialSample";
  private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN"; 
  private PublisherInterstitialAd interstitialAd;         

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

    setContentView(R.layout.main);

    interstitialAd = new PublisherInterstitialAd(this);
    interstitialAd.setAdUnitId(AD_UNIT_ID);
    interstitialAd.setAdListener(new InterstitialAdListener());

    // The ad is requested immediately, and onAdLoaded shows it, so there is no separate show step.
    loadInterstitial();
  }

  /** Loads an interstitial ad. */
  public void loadInterstitial() {
    interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
  }


  /** Shows an interstitial ad if one is loaded. */
  public void showInterstitial() {
    // show is called only after isLoaded returns true.
    if (interstitialAd.isLoaded()) { // проверка загрузки рекламы
      interstitialAd.show();
    }
  }
 
  public void closeActivity()
  {
    finish();
  }

  /** InterstitialAdListener. */
  private class InterstitialAdListener extends AdListener { // слушатель рекламы
    /** Called when an ad is loaded. */
    @Override
    public void onAdLoaded() {
      Log.d(LOG_TAG, "onAdLoaded");
      showInterstitial();
    }

    /** Called when an ad request failed. */
    @Override
    public void onAdFailedToLoad(int errorCode) {
      // Maps the error code to a readable reason for the log only; codes outside the four known
      // ones are logged as "Unknown error".
      String errorReason = "";
      switch(errorCode) {
        case PublisherAdRequest.ERROR_CODE_INTERNAL_ERROR:
          errorReason = "Internal error";
          break;
        case PublisherAdRequest.ERROR_CODE_INVALID_REQUEST:
          errorReason = "Invalid request";
          break;
        case PublisherAdRequest.ERROR_CODE_NETWORK_ERROR:
          errorReason = "Network Error";
          break;
        case PublisherAdRequest.ERROR_CODE_NO_FILL:
          errorReason = "No fill";
          break;
        default:
          errorReason = "Unknown error";
          break;
      }
      String toLog = String.format("onAdFailedToLoad (%s)", errorReason);
      Log.d(LOG_TAG, toLog);
      // Finishing here means a failed load never leaves the user on an empty screen.
      closeActivity();

    }

    /** Called when an ad opens an overlay that covers the screen. */
    @Override
    public void onAdOpened() {
      Log.d(LOG_TAG, "onAdOpened");
      // The activity finishes as soon as the ad overlay opens, so onAdClosed and
      // onAdLeftApplication will also reach finish after it has already been called.
      closeActivity();
    }

    /** Called when the user is about to return to the application after
     * clicking on an ad. */
    @Override
    public void onAdClosed() {
      closeActivity();
    }

    /** Called when an ad leaves the application (e.g. to go to the browser). */
    @Override
    public void onAdLeftApplication() {
      Log.d(LOG_TAG, "onAdLeftApplication");
      closeActivity();
    }
    
    
  }
  

}
