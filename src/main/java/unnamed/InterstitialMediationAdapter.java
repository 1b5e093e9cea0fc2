/*
 * Interstitial adapter contract: requestInterstitialAd starts a load that reports failures to the
 * listener, and showInterstitial displays the loaded ad.
 */
package unnamed;

import android.app.Activity;

@Deprecated
public interface InterstitialMediationAdapter<ADDITIONAL_PARAMETERS extends AdExtras, SERVER_PARAMETERS extends AdServerParameters> extends MediationAdapterBase<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
    void requestInterstitialAd(InterstitialListener interstitialListener, Activity activity, SERVER_PARAMETERS serverParameters, TargetingParams targetingParams, ADDITIONAL_PARAMETERS additionalParameters);

    void showInterstitial();
}
