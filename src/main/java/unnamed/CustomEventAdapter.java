/*
 * Serves both banner and interstitial requests by creating a custom event through reflection and
 * keeping it in a field per ad kind. Each request casts the generic parameters to this adapter's
 * own ServerParameters and CustomEventExtras types, creates the event, and reports INTERNAL_ERROR
 * to the listener when creation yields null. When creation succeeds, the work passes to a
 * BannerLoadTask or InterstitialLoadTask built with this adapter and the listener. A later request
 * of the same kind overwrites the stored event.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class CustomEventAdapter implements BannerMediationAdapter, InterstitialMediationAdapter {
    private CustomEvent bannerCustomEvent;
    private CustomEvent interstitialCustomEvent;

    /**
     * Loads the class by name and calls its no-argument constructor. Any Throwable, from a missing
     * class to a constructor failure, is logged and turned into a null result, so callers need
     * only a null check. The cast to T is unchecked.
     */
    private static <T> T createCustomEvent(String className) {
        T customEvent = null;
        try {
            customEvent = (T) Class.forName(className).newInstance();
        } catch (Throwable t) {
            Logger.d("Could not instantiate custom event adapter: " + className + ". " + t.getMessage());
        }
        return customEvent;
    }

    public final Class<CustomEventExtras> getAdditionalParametersClass() {
        return CustomEventExtras.class;
    }

    public final Class<ServerParameters> getServerParametersClass() {
        return ServerParameters.class;
    }

    public final void destroy() {
        if (this.bannerCustomEvent != null) {
            CustomEvent customEvent = this.bannerCustomEvent;
        }
        if (this.interstitialCustomEvent != null) {
            CustomEvent customEvent = this.interstitialCustomEvent;
        }
    }

    public final void requestBannerAd(BannerListener bannerListener, Activity activity, AdServerParameters serverParameters, AdConfig adConfig, TargetingParams targetingParams, AdExtras adExtras) {
        // Non-ServerParameters input throws ClassCastException here; null passes through the cast.
        ServerParameters serverExtras = (ServerParameters) serverParameters;
        CustomEventExtras customEventExtras = (CustomEventExtras) adExtras;
        this.bannerCustomEvent = createCustomEvent(null);
        // Null means creation failed: the listener is told INTERNAL_ERROR, and no load task is
        // started.
        if (this.bannerCustomEvent == null) {
            bannerListener.onBannerFailedToLoad(AdErrorCode.INTERNAL_ERROR);
            return;
        }

        if (customEventExtras != null) {
            customEventExtras.getExtra(null);
        }
        new BannerLoadTask(this, bannerListener);
    }

    public final View getBannerView() {
        return null;
    }

    /**
     * Same steps as requestBannerAd, but it stores the interstitial event and reports through the
     * interstitial listener.
     */
    public final void requestInterstitialAd(InterstitialListener interstitialListener, Activity activity, AdServerParameters serverParameters, TargetingParams targetingParams, AdExtras adExtras) {
        ServerParameters serverExtras = (ServerParameters) serverParameters;
        CustomEventExtras customEventExtras = (CustomEventExtras) adExtras;
        this.interstitialCustomEvent = createCustomEvent(null);
        if (this.interstitialCustomEvent == null) {
            interstitialListener.onInterstitialFailedToLoad(AdErrorCode.INTERNAL_ERROR);
            return;
        }

        if (customEventExtras != null) {
            customEventExtras.getExtra(null);
        }
        new InterstitialLoadTask(this, this, interstitialListener);
    }

    public final void showInterstitial() {
    }
}
