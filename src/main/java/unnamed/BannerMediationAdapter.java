/*
 * Banner adapter contract, typed by its extras and server-parameter classes: requestBannerAd
 * starts a load that reports to the listener, and getBannerView returns the banner view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

@Deprecated
public interface BannerMediationAdapter<ADDITIONAL_PARAMETERS extends AdExtras, SERVER_PARAMETERS extends AdServerParameters> extends MediationAdapterBase<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
    void requestBannerAd(BannerListener bannerListener, Activity activity, SERVER_PARAMETERS serverParameters, AdConfig adConfig, TargetingParams targetingParams, ADDITIONAL_PARAMETERS additionalParameters);

    View getBannerView();
}
