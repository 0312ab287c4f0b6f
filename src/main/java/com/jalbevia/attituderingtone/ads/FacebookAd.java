/*
 * Wraps Facebook Audience Network banner, native and interstitial ads for a single activity,
 * taking each unit ID from Config.firebaseData. createNative loads a native ad, and when the
 * loaded ad is still the current one, inflateAd builds its layout into the caller's container and
 * registers the title and call-to-action for clicks. createBanner adds the banner view to its
 * parent and starts loading. createInterstitial builds one listener that reloads after each
 * dismissal and reuses it for every request. The public flags and is_* methods report whether a
 * native or interstitial ad is loaded and not yet shown, and onMainDestroy releases all three ad
 * objects.
 */
package com.jalbevia.attituderingtone.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.jalbevia.attituderingtone.Config;
import com.jalbevia.attituderingtone.R;

import java.util.ArrayList;
import java.util.List;

public class FacebookAd {
    private Activity activity = null;
    private NativeAd nativeAd;
    private AdView adView = null;

    /**
     * The inflated native-ad layout. It stays null until inflateAd runs, so show_native_ad does
     * nothing before the first native ad loads.
     */
    private LinearLayout adViewNative;

    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd = null;

    /**
     * Set by the interstitial listener: true only between a successful load and the ad erroring,
     * being displayed, clicked, logged or dismissed.
     */
    public boolean adInterstitialAdLoaded = false;
    /**
     * Set true by onMediaDownloaded or onAdLoaded, and false on error, click or logged impression.
     */
    public boolean adNativeAdLoaded = false;
    public boolean adRewardVideos = false;

    /**
     * The caller's container from createNative, emptied and refilled by each inflateAd.
     */
    private FrameLayout nativeAdContainer;
    private NativeAdLayout nativeAdLayout;
    private RewardedVideoAdListener rewardedVideoAdListener;
    private AdListener adListener;
    /**
     * Built once in createInterstitial and reused by every requestNewInterstitial call.
     */
    private InterstitialAdListener interstitialAdListener;

    public FacebookAd(Activity activity) {
        this.activity = activity;
    }

    /**
     * Like the other show methods, this posts to the UI thread and only swaps between VISIBLE and
     * INVISIBLE, so layout space is kept while hidden.
     */
    public void show_native_ad(boolean isShow) {
        if(adViewNative==null){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isShow){
                    if(!adViewNative.isEnabled()){
                        adViewNative.setEnabled(true);
                    }
                    if(adViewNative.getVisibility() == View.INVISIBLE){
                        adViewNative.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(adViewNative.isEnabled()){
                        adViewNative.setEnabled(false);
                    }
                    if(adViewNative.getVisibility() != View.INVISIBLE){
                        adViewNative.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
    }


    public void show_banner_ad(boolean isShow) {
        if(nativeAdContainer==null){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isShow){
                    if(!nativeAdContainer.isEnabled()){
                        nativeAdContainer.setEnabled(true);
                    }
                    if(nativeAdContainer.getVisibility() == View.INVISIBLE){
                        nativeAdContainer.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(nativeAdContainer.isEnabled()){
                        nativeAdContainer.setEnabled(false);
                    }
                    if(nativeAdContainer.getVisibility() != View.INVISIBLE){
                        nativeAdContainer.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
    }


    public interface CallbackNative {
        void onAdLoaded();
    }

    public void createNative(final FrameLayout nativeAdContainer, final CallbackNative callbackNative) {
        this.nativeAdContainer = nativeAdContainer;
        // A new NativeAd replaces the field on each call, and the identity check in onAdLoaded
        // compares against this field.
        nativeAd = new NativeAd(activity, Config.firebaseData.getFacebookNativeUnitId());
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                adNativeAdLoaded = true;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adNativeAdLoaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The callback runs before the identity check below, so it fires even for a load
                // whose ad is no longer the current one.
                callbackNative.onAdLoaded();
                adNativeAdLoaded = true;
                // Only the ad currently in the field is shown. If createNative ran again before
                // this load finished, the stale ad is skipped.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adNativeAdLoaded = false;
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adNativeAdLoaded = false;
            }
        };

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    private void inflateAd(NativeAd nativeAd) {
        // unregisterView drops any earlier view registration before new views are registered at
        // the end of this method.
        nativeAd.unregisterView();
        nativeAdLayout = new NativeAdLayout(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Add the Ad view into the ad container.
        adViewNative = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_facebook, nativeAdLayout, false);
        // adViewNative was inflated with attachToRoot false, so it is the LinearLayout itself, and
        // it is attached here explicitly.
        nativeAdLayout.addView(adViewNative);

        // Replace the container's content with the native ad layout
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(nativeAdLayout);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        // This is looked up across the whole activity. It may be absent, hence the null
        // check. Index 0 puts the options view first.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        if (adChoicesContainer != null) {
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        // These views are looked up inside the inflated layout. native_ad_layout_facebook must
        // define every one of these ids, or the setText calls below fail with a
        // NullPointerException.
        MediaView nativeAdIcon = adViewNative.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adViewNative.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adViewNative.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adViewNative.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adViewNative.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adViewNative.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adViewNative.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable. The media and
        // icon views are passed separately to registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adViewNative,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Reads the listener-maintained flag rather than asking the SDK.
     */
    public boolean is_native_ad_loaded() {
        return adNativeAdLoaded;
    }


    public interface CallbackBanner {
        void onAdLoaded();
    }

    /**
     * The banner view is added to the parent right after the load starts, so it sits in the layout
     * even if the load fails. Errors are ignored, and callbackBanner runs only on success.
     */
    public void createBanner(FrameLayout parentView, AdSize adSize, final CallbackBanner callbackBanner) {
        adView = new AdView(activity, Config.firebaseData.getFacebookBannerUnitId(), adSize);
        adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                callbackBanner.onAdLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        parentView.addView(adView);
    }


    public interface CallbackInterstitial {
        void onAdLoaded();

        void onFailedToLoad();

        void onDismiss();
    }


    /**
     * The listener must be assigned before requestNewInterstitial, which passes that field into
     * the load config. The first load starts at the end of this method.
     */
    public void createInterstitial(final CallbackInterstitial callbackInterstitial) {
        interstitialAd = new InterstitialAd(activity, Config.firebaseData.getFacebookInterUnitId());
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error is reported but no new request is made, so after a failure no
                // interstitial loads until createInterstitial is called again.
                callbackInterstitial.onFailedToLoad();
                adInterstitialAdLoaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                callbackInterstitial.onAdLoaded();
                adInterstitialAdLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
                adInterstitialAdLoaded = false;
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adInterstitialAdLoaded = false;
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                adInterstitialAdLoaded = false;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The caller is told first, then the flag is cleared and the same InterstitialAd
                // object starts loading its next ad.
                callbackInterstitial.onDismiss();
                adInterstitialAdLoaded= false;
                requestNewInterstitial();
            }
        };
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Checks the SDK's own isAdLoaded rather than adInterstitialAdLoaded. When nothing is loaded
     * the call does nothing and onDismiss never fires.
     */
    public void show_interstitial_ad() {
        if (interstitialAd == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    public boolean is_interstitial_ad_loaded() {
        return adInterstitialAdLoaded;
    }



    /**
     * Releases the banner, native and interstitial ads. The fields keep their references afterwards.
     */
    public void onMainDestroy() {
        if (adView != null)
            adView.destroy();
        if (nativeAd != null)
            nativeAd.destroy();
        if (interstitialAd != null)
            interstitialAd.destroy();
    }


    public void onMainPause() {
    }

    public void onMainResume() {
    }


}
