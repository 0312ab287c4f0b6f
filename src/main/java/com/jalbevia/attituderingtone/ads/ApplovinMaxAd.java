/*
 * Wraps AppLovin MAX banner, interstitial and native ads for a single activity, taking each unit
 * ID from Config.firebaseData at creation time. Each create method builds its ad object, attaches
 * a listener that reports loads through a small callback interface, and starts the first load. The
 * matching show method then acts on the stored object or container, and returns early if its
 * create method has not run. Show methods post their work with runOnUiThread, so they may be
 * called from any thread. The interstitial loads its next ad itself after being hidden or failing
 * to display, so one createInterstitial call keeps it supplied.
 */
package com.jalbevia.attituderingtone.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.jalbevia.attituderingtone.Config;
import com.jalbevia.attituderingtone.R;

public class ApplovinMaxAd {

    private Activity activity = null;

    private MaxAdView adView;
    private MaxInterstitialAd interstitialAd;

    /**
     * Set true when an interstitial loads and false once it is clicked or displayed.
     */
    private boolean adInterstitialAdLoaded = false;
    private boolean adRewardLoaded = false;

    private boolean onRewarded= false;

    private MaxRewardedAd rewardedAd;
    /**
     * The container passed to createNative. Once it is non-null, show_native_ad can act on it,
     * even before any native ad has loaded.
     */
    private FrameLayout frameLayout;
    /**
     * The currently displayed native ad, kept so it can be destroyed when a newer one replaces it.
     */
    private MaxAd nativeAd;
    private int retryAttempt;

    public ApplovinMaxAd(Activity activity) {
        this.activity = activity;
    }


    public void createBanner(FrameLayout parentView, final ApplovinMaxAd.CallbackBanner callbackBanner) {
        adView = new MaxAdView(Config.firebaseData.getApplovinMaxBannerUnitId(), activity);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                // getDimensionPixelSize converts the dimension resource to whole pixels for the
                // current screen density.
                int height = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);

                // Stretch to the width of the parent
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                adView.setLayoutParams(params);

                adView.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                // The banner joins the parent only once an ad has loaded, and a refresh keeps it
                // there. On a load failure nothing is added and the callback never runs.
                if (adView.getParent() == null) {
                    parentView.addView(adView);
                }
                callbackBanner.onAdLoaded();
            }
            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
            }
            @Override
            public void onAdClicked(final MaxAd ad) { }
            @Override
            public void onAdDisplayed(final MaxAd ad) {}
            @Override
            public void onAdHidden(final MaxAd ad) {}

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {

            }

            @Override
            public void onAdCollapsed(final MaxAd ad) { }
            @Override
            public void onAdExpanded(final MaxAd ad) { }
        });
        // Load the first ad
        adView.loadAd();
    }

    /**
     * Toggles the banner's enabled state and switches it between VISIBLE and INVISIBLE, so the
     * banner keeps its layout space when hidden. A banner set to GONE elsewhere is not made
     * visible again, since only INVISIBLE is checked.
     */
    public void show_banner_ad(boolean isShow) {
        if(adView==null){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isShow){
                    if(!adView.isEnabled()){
                        adView.setEnabled(true);
                    }
                    if(adView.getVisibility() == View.INVISIBLE){
                        adView.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(adView.isEnabled()){
                        adView.setEnabled(false);
                    }
                    if(adView.getVisibility() != View.INVISIBLE){
                        adView.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
    }


    /**
     * Each call replaces the stored interstitial and its listener. The first load starts at the
     * end of this method.
     */
    public void createInterstitial(final ApplovinMaxAd.CallbackInterstitial callbackInterstitial) {
        interstitialAd = new MaxInterstitialAd(Config.firebaseData.getApplovinMaxInterUnitId(),activity );
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                adInterstitialAdLoaded = true;
                callbackInterstitial.onAdLoaded();
            }
            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                callbackInterstitial.onFailedToLoad();
            }
            @Override
            public void onAdClicked(final MaxAd ad) {
                adInterstitialAdLoaded = false;
            }
            @Override
            public void onAdDisplayed(final MaxAd ad) {
                adInterstitialAdLoaded = false;
            }
            @Override
            public void onAdHidden(final MaxAd ad) {
                // The next ad starts loading before the caller is told of the dismissal, so it can
                // be ready for the following show.
                interstitialAd.loadAd();
                callbackInterstitial.onDismiss();
            }

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
                // Ends like a dismissal: the next interstitial loads and the caller goes on.
                interstitialAd.loadAd();
                callbackInterstitial.onDismiss();
            }

        });
        interstitialAd.loadAd();
    }

    /**
     * When no ad is ready the call does nothing and no callback fires, so a caller waiting for
     * onDismiss must not depend on it.
     */
    public void show_interstitial_ad() {

        if(interstitialAd == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isReady()) {
                    interstitialAd.showAd();
                }
            }
        });
    }

    /**
     * The container is stored before loading so that show_native_ad can hide or show it while the
     * request is pending.
     */
    public void createNative(final FrameLayout frameLayout, final CallbackNative callbackNative) {
        this.frameLayout = frameLayout;
        final MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(Config.firebaseData.getApplovinMaxNativeUnitId(), activity);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // Clean up any pre-existing native ad
                if (nativeAd != null) {
                    // Destroys the previous ad through the same loader before the field is
                    // overwritten, so the old ad is released when the new one takes its place.
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd= ad;
                // removeAllViews makes the new ad view the container's only child.
                ApplovinMaxAd.this.frameLayout.removeAllViews();
                ApplovinMaxAd.this.frameLayout.addView(nativeAdView);
                callbackNative.onAdLoaded();
            }
            // A failed load is ignored: the container keeps its earlier content and callbackNative
            // never runs.
            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            }
            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }
        });
        nativeAdLoader.loadAd();
    }

    public void show_native_ad(boolean isShow) {
        if(frameLayout==null){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isShow){
                    if(!frameLayout.isEnabled()){
                        frameLayout.setEnabled(true);
                    }
                    if(frameLayout.getVisibility() == View.INVISIBLE){
                        frameLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(frameLayout.isEnabled()){
                        frameLayout.setEnabled(false);
                    }
                    if(frameLayout.getVisibility() != View.INVISIBLE){
                        frameLayout.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
    }


    /**
     * Reports interstitial loads, load failures and the end of a shown ad. onDismiss also runs
     * when display fails.
     */
    public interface CallbackInterstitial {
        void onAdLoaded();

        void onFailedToLoad();

        void onDismiss();
    }

    public interface AdFinished {
        void onAdFinished();
    }

    public interface CallbackNative {
        void onAdLoaded();
    }

    public interface CallbackBanner {
        void onAdLoaded();
    }
}
