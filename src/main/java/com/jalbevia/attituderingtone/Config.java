package com.jalbevia.attituderingtone;

import com.jalbevia.attituderingtone.Model.FirebaseData;

/**
 * Compile-time switches that select where the data model comes from. As shown, only
 * onlineOutDataJson is true.
 */
public class Config {


    //  ************************************************************
    //  **************  for firebase data model  *******************
    //  ************************************************************

    //true for use firebase for data model
    public static final boolean onlineFirebaseDataJson = false;

    /**
     * Null until something assigns it. It is a shared mutable static, so every reader sees the
     * last value set.
     */
    public static FirebaseData firebaseData;






    //  ************************************************************
    //  ***************  for online data json  *********************
    //  ************************************************************


    /*true for use online json file for data model
    * */

    public static final boolean onlineOutDataJson = true;     // <========= true for Online Json
    public static String jsonDataUrl = "https://adscontroller.example/Attitude/AdsController.json";     // <========= Online Json url
    // Base URL of the online ringtone files listed by MoreRingtonesFragment
    public static String ringtoneBaseUrl = "https://adscontroller.example/Attitude/Ringtones/";






//  ************************************************************
//  **************  for offline data json  *********************
//  ************************************************************
/*
true for use offline json file for data model
 */

    public static final boolean offlineDataJson = false;  // <========= true for local asset Json



    public static final int Number_of_rating = 4;
    public static final boolean showNoInternetActivity = true;
    public static final int Number_of_inter_clicks = 5;

    public static final String AppRef = "Ads Controller";

    //ad networks
    public static final String Facebook = "facebook";
    /**
     * These network keys are plain lowercase strings. Any value matched against them must use this
     * exact spelling.
     */
    public static final String Max = "max";
    public static final String Admob = "admob";

}
