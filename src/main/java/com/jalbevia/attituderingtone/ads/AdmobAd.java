/*
 * Manages at most one banner, one interstitial and one native ad per instance. Each is loaded by
 * its create method and later shown or hidden by its show method. The show methods do nothing
 * until their create method has produced a view or ad. Loading is asynchronous, and results arrive
 * only through the caller's callbacks. The interstitial reloads itself after each dismissal with
 * the same callback, so one createInterstitial call starts a chain of loads. Config.firebaseData
 * must already be filled when any create method runs.
 */
package com.jalbevia.attituderingtone.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalbevia.attituderingtone.Config;

/**
 * Wraps Google AdMob banner, interstitial and native ads for one activity. Unit IDs are read from
 * Config.firebaseData at create time.
 */
public class AdmobAd {
    /**
     * Serves as the context for ad views, as the host for showing the interstitial, and as the
     * thread target for show.
     */
    private Activity activity = null;
    private AdView adView;
    /**
     * Null before the first load, and null again after a dismissal or a failed load.
     */
    private InterstitialAd interstitialAd;
    /**
     * Kept so that the previous native ad can be destroyed when a newer one arrives.
     */
    private NativeAd nativeAd;
    /**
     * Set by createNative. show_native_ad toggles this container, not the ad view inside it.
     */
    private FrameLayout frameLayout;

    public AdmobAd(Activity activity) {
        this.activity = activity;
    }

    public interface CallbackBanner {
        void onAdLoaded();
    }

    /**
     * Each call makes a new AdView, and the field keeps only the latest one. Only success is
     * reported; a failed load calls nothing.
     */
    public void createBanner(FrameLayout parentView, AdSize adSize, final CallbackBanner callbackBanner) {
        adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(Config.firebaseData.getAdmobBannerUnitId());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                callbackBanner.onAdLoaded();
            }
        });
        // The view joins the layout before loading starts, so it holds its place while the ad
        // loads.
        parentView.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void show_banner_ad(boolean isShow) {
        show(adView, isShow);
    }

    public interface CallbackInterstitial {
        void onAdLoaded();

        void onAdDismiss();

        void onFailedToLoad();
    }

    /**
     * There is no retry after a failure; the caller learns of it through onFailedToLoad.
     */
    public void createInterstitial(final CallbackInterstitial callbackInterstitial) {
        InterstitialAd.load(activity, Config.firebaseData.getAdmobInterUnitId(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    // The shown ad is used up: load the next one.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The field is cleared before the callback runs, so a show_interstitial_ad
                        // call inside onAdDismiss does nothing until the next load completes.
                        interstitialAd = null;
                        callbackInterstitial.onAdDismiss();
                        createInterstitial(callbackInterstitial);
                    }
                });
                callbackInterstitial.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
                callbackInterstitial.onFailedToLoad();
            }
        });
    }

    /**
     * Shows nothing if no ad is loaded, and the caller gets no signal of that.
     */
    public void show_interstitial_ad() {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    public interface CallbackNative {
        void onAdLoaded();
    }

    public void createNative(final FrameLayout frameLayout, final CallbackNative callbackNative) {
        this.frameLayout = frameLayout;
        AdLoader adLoader = new AdLoader.Builder(activity, Config.firebaseData.getAdmobNativeUnitId())
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // The old ad is destroyed before the field is overwritten, so at most one
                        // native ad is held at a time.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = ad;
                        // A minimal ad view is built in code: only a headline text is registered,
                        // and it is registered before setNativeAd binds the ad.
                        NativeAdView nativeAdView = new NativeAdView(activity);
                        TextView headline = new TextView(activity);
                        headline.setText(ad.getHeadline());
                        nativeAdView.addView(headline);
                        nativeAdView.setHeadlineView(headline);
                        nativeAdView.setNativeAd(ad);
                        // The container is emptied first, so it only ever holds the latest ad.
                        frameLayout.removeAllViews();
                        frameLayout.addView(nativeAdView);
                        callbackNative.onAdLoaded();
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void show_native_ad(boolean isShow) {
        show(frameLayout, isShow);
    }

    // Does nothing before the view exists. INVISIBLE keeps its layout space; a GONE view stays GONE.
    private void show(final View view, final boolean isShow) {
        if (view == null) {
            return;
        }
        // Posting to the UI thread lets the show methods be called from any thread, for example
        // from an ad callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Disabling the view as well stops a hidden ad from taking clicks.
                view.setEnabled(isShow);
                if (!isShow) {
                    view.setVisibility(View.INVISIBLE);
                } else if (view.getVisibility() == View.INVISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
