/*
 * Holds the ad configuration as one immutable value. It carries unit IDs for AdMob, Facebook and
 * AppLovin MAX, each in banner, interstitial and native form, plus three ModeAds strings, a
 * native-ads flag and a ModeBtnMore string. All fields are final and set only by the constructor,
 * and the class exposes only getters, so a changed setting needs a new instance. The ad wrappers
 * read their unit IDs from the instance held in Config.firebaseData when they build an ad.
 */
package com.jalbevia.attituderingtone.Model;

public class FirebaseData {
    private final String AdmobBannerUnitId;
    private final String AdmobInterUnitId;
    private final String AdmobNativeUnitId;
    private final String FacebookBannerUnitId;
    private final String FacebookInterUnitId;
    private final String FacebookNativeUnitId;
    private final String ApplovinMaxBannerUnitId;
    private final String ApplovinMaxInterUnitId;
    private final String ApplovinMaxNativeUnitId;
    /**
     * The three ModeAds values are kept as raw strings, and nothing here checks or parses them.
     */
    private final String ModeAdsBanner;
    private final String ModeAdsInterstitial;
    private final String ModeAdsNative;
    /**
     * Stored apart from ModeAdsNative, so the flag and that string can disagree, and this class
     * does not reconcile them.
     */
    private final boolean ModeAdsNativeEnabled;
    private final String ModeBtnMore;

    /**
     * Thirteen of the fourteen parameters are Strings, so arguments passed in the wrong position
     * still compile. Callers must follow this exact order.
     */
    public FirebaseData(String AdmobBannerUnitId, String AdmobInterUnitId, String AdmobNativeUnitId,
                        String FacebookBannerUnitId, String FacebookInterUnitId, String FacebookNativeUnitId,
                        String ApplovinMaxBannerUnitId, String ApplovinMaxInterUnitId, String ApplovinMaxNativeUnitId,
                        String ModeAdsBanner, String ModeAdsInterstitial, String ModeAdsNative, boolean ModeAdsNativeEnabled, String ModeBtnMore) {
        this.AdmobBannerUnitId = AdmobBannerUnitId;
        this.AdmobInterUnitId = AdmobInterUnitId;
        this.AdmobNativeUnitId = AdmobNativeUnitId;
        this.FacebookBannerUnitId = FacebookBannerUnitId;
        this.FacebookInterUnitId = FacebookInterUnitId;
        this.FacebookNativeUnitId = FacebookNativeUnitId;
        this.ApplovinMaxBannerUnitId = ApplovinMaxBannerUnitId;
        this.ApplovinMaxInterUnitId = ApplovinMaxInterUnitId;
        this.ApplovinMaxNativeUnitId = ApplovinMaxNativeUnitId;
        this.ModeAdsBanner = ModeAdsBanner;
        this.ModeAdsInterstitial = ModeAdsInterstitial;
        this.ModeAdsNative = ModeAdsNative;
        this.ModeAdsNativeEnabled = ModeAdsNativeEnabled;
        this.ModeBtnMore = ModeBtnMore;
    }

    public String getAdmobBannerUnitId() {
        return AdmobBannerUnitId;
    }

    public String getAdmobInterUnitId() {
        return AdmobInterUnitId;
    }

    public String getAdmobNativeUnitId() {
        return AdmobNativeUnitId;
    }

    public String getFacebookBannerUnitId() {
        return FacebookBannerUnitId;
    }

    public String getFacebookInterUnitId() {
        return FacebookInterUnitId;
    }

    public String getFacebookNativeUnitId() {
        return FacebookNativeUnitId;
    }

    public String getApplovinMaxBannerUnitId() {
        return ApplovinMaxBannerUnitId;
    }

    public String getApplovinMaxInterUnitId() {
        return ApplovinMaxInterUnitId;
    }

    public String getApplovinMaxNativeUnitId() {
        return ApplovinMaxNativeUnitId;
    }

    public String getModeAdsBanner() {
        return ModeAdsBanner;
    }

    public String getModeAdsInterstitial() {
        return ModeAdsInterstitial;
    }

    public String getModeAdsNative() {
        return ModeAdsNative;
    }

    public boolean isModeAdsNativeEnabled() {
        return ModeAdsNativeEnabled;
    }

    public String getModeBtnMore() {
        return ModeBtnMore;
    }
}
