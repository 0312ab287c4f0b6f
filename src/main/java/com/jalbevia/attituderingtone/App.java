/*
 * Runs before any activity: attachBaseContext installs multidex support so classes in secondary
 * dex files can load, and onCreate initializes the Facebook Audience Network ads SDK once per
 * process.
 */
package com.jalbevia.attituderingtone;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class App extends Application {


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        android.support.multidex.MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/jalbevia/attituderingtone/App;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        AudienceNetworkAds.initialize(this);
    }
}
