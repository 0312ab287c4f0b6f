/*
 * Fetches ad-unit IDs and ad display modes once from the Firebase Realtime Database and publishes
 * them as a new FirebaseData in the static Config.firebaseData. The constructor binds to the
 * database root. loadAllData then reads the subtree under Config.AppRef with a single-value
 * listener, so it returns at once and the shared field is replaced only later, when the snapshot
 * arrives. Until then, readers of Config.firebaseData see null or an earlier value.
 */
package com.jalbevia.attituderingtone.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jalbevia.attituderingtone.Config;
import com.jalbevia.attituderingtone.Model.FirebaseData;

public class GetFirebaseData {
    FirebaseDatabase database;
    DatabaseReference myRef;
    Context context;



    public GetFirebaseData(Context context) {
        this.context = context;
        database = FirebaseDatabase.getInstance();
        // Root reference; every path read later is built under it, starting from Config.AppRef.
        myRef = database.getReference();
    }
    public void loadAllData() {
        DatabaseReference adsController = myRef.child(Config.AppRef);
        // A single-value listener fires once with the current data and then detaches, so later
        // edits in the database do not reach the app during this run.
        adsController.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // A missing child yields a null String here, so any of these fields can be null in
                // the stored FirebaseData.
                String modeAdsBanner = snapshot.child("App Config").child("mode_ads_banner").getValue(String.class);
                String modeAdsInterstitial = snapshot.child("App Config").child("mode_ads_interstitial").getValue(String.class);
                // Boolean.TRUE.equals turns a missing or null flag into false instead of failing
                // on unboxing.
                boolean modeAdsNativeEnabled = Boolean.TRUE.equals(snapshot.child("App Config").child("mode_ads_native_enabled").getValue(Boolean.class));
                String modeAdsNative = snapshot.child("App Config").child("mode_ads_native").getValue(String.class);
                String modeBtnMore = snapshot.child("App Config").child("mode_btn_more").getValue(String.class);
                String facebookBannerId = snapshot.child("Ad Units").child("Facebook").child("facebook_banner_id").getValue(String.class);
                String facebookInterstitialId = snapshot.child("Ad Units").child("Facebook").child("facebook_interstitial_id").getValue(String.class);
                String facebookNativeId = snapshot.child("Ad Units").child("Facebook").child("facebook_native_id").getValue(String.class);
                String admobBannerId = snapshot.child("Ad Units").child("Admob").child("admob_banner_id").getValue(String.class);
                String admobInterstitialId = snapshot.child("Ad Units").child("Admob").child("admob_interstitial_id").getValue(String.class);
                String admobNativeId = snapshot.child("Ad Units").child("Admob").child("admob_native_id").getValue(String.class);
                String maxBannerId = snapshot.child("Ad Units").child("Max").child("max_banner_id").getValue(String.class);
                String maxInterstitialId = snapshot.child("Ad Units").child("Max").child("max_interstitial_id").getValue(String.class);
                String maxNativeId = snapshot.child("Ad Units").child("Max").child("max_native_id").getValue(String.class);

                // The argument order follows the FirebaseData constructor (Admob, Facebook, Max
                // IDs, then the modes), not the order the values were read in; swapping two String
                // arguments would still compile but mislabel them.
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
            }

            // Cancellation leaves Config.firebaseData as it was.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }
}
