/*
 * Reads the same ad configuration from the bundled asset OfflineJsonData.json and stores it in
 * Config.firebaseData, synchronously on the calling thread. The JSON must follow the Firebase
 * layout: an object keyed by Config.AppRef holding "Ad Units" (Facebook, Admob, Max) and "App
 * Config".
 */
package com.jalbevia.attituderingtone.utils;

import android.content.Context;
import android.util.Log;

import com.jalbevia.attituderingtone.Config;
import com.jalbevia.attituderingtone.Model.FirebaseData;

import org.json.JSONObject;

public class GetOfflineData {
    Context context;
    public GetOfflineData(Context context) {
        this.context = context;
    }

    public void loadAllData() {
        // Returns null when the asset cannot be opened, and the parse below then fails into the
        // catch.
        String json = Utils.readJsonFromAssets(context, "OfflineJsonData.json");
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject adsController = jsonObject.getJSONObject(Config.AppRef);
            JSONObject adUnits = adsController.getJSONObject("Ad Units");
            // getJSONObject and getString throw on any absent key, so one missing entry aborts the
            // whole load.
            JSONObject facebook = adUnits.getJSONObject("Facebook");
            String facebookBannerId = facebook.getString("facebook_banner_id");
            String facebookInterstitialId = facebook.getString("facebook_interstitial_id");
            String facebookNativeId = facebook.getString("facebook_native_id");
            JSONObject admob = adUnits.getJSONObject("Admob");
            String admobBannerId = admob.getString("admob_banner_id");
            String admobInterstitialId = admob.getString("admob_interstitial_id");
            String admobNativeId = admob.getString("admob_native_id");
            JSONObject max = adUnits.getJSONObject("Max");
            String maxBannerId = max.getString("max_banner_id");
            String maxInterstitialId = max.getString("max_interstitial_id");
            String maxNativeId = max.getString("max_native_id");
            JSONObject appConfig = adsController.getJSONObject("App Config");
            String modeAdsBanner = appConfig.getString("mode_ads_banner");
            String modeAdsInterstitial = appConfig.getString("mode_ads_interstitial");
            // getBoolean needs the key present with a value the parser accepts as a boolean;
            // otherwise the exception skips the store below.
            boolean modeAdsNativeEnabled = appConfig.getBoolean("mode_ads_native_enabled");
            String modeAdsNative = appConfig.getString("mode_ads_native");
            String modeBtnMore = appConfig.getString("mode_btn_more");


            // Config.firebaseData is written only when every key parsed, so a broken asset leaves
            // the previous value, or null, in place.
            Config.firebaseData = new FirebaseData(
                    admobBannerId,
                    admobInterstitialId,
                    admobNativeId,
                    facebookBannerId,
                    facebookInterstitialId,
                    facebookNativeId,
                    maxBannerId,
                    maxInterstitialId,
                    maxNativeId,
                    modeAdsBanner,
                    modeAdsInterstitial,
                    modeAdsNative,
                    modeAdsNativeEnabled,
                    modeBtnMore);


        } catch (Exception e) {
            // The tag reads "SplashActivity" whoever the caller is; the message carries the
            // parser's reason.
            Log.e("SplashActivity", "Json parsing error: " + e.getMessage());
        }

    }




}
