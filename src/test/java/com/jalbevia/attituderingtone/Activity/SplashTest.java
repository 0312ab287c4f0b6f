/*
 * Drives the launch path: SplashActivity loads ad settings into the static Config.firebaseData,
 * then after 3 s of looper time opens the next screen and finishes, choosing NoConnection_Activity
 * when no network is active. It also runs the three settings loaders alone: GetOutData over HTTP,
 * GetOfflineData with no network and GetFirebaseData from a database file. setUp clears the
 * settings and calls TestSupport.serve(), which starts one local HTTP server over stubs/server and
 * points the JSON and ringtone URLs at it. Online loads finish later, so tests poll for
 * Config.firebaseData to be set.
 */
package com.jalbevia.attituderingtone.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.jalbevia.attituderingtone.Config;
import com.jalbevia.attituderingtone.Model.FirebaseData;
import com.jalbevia.attituderingtone.R;
import com.jalbevia.attituderingtone.TestSupport;
import com.jalbevia.attituderingtone.utils.GetFirebaseData;
import com.jalbevia.attituderingtone.utils.GetOfflineData;
import com.jalbevia.attituderingtone.utils.GetOutData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Cleared so waitFor(Config.firebaseData != null) passes only after this test's own load.
        Config.firebaseData = null;
        TestSupport.serve();
    }

    /** Each splash loads the settings, then after 3 s opens the next screen. */
    private Intent splashLeadsTo(Class<?> next, Intent start) throws Exception {
        // Cleared on every call, since the offline test runs the splash twice and the first run
        // leaves settings behind.
        Config.firebaseData = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        TestSupport.waitFor(() -> Config.firebaseData != null);
        // Settings are loaded, yet nothing opens before the 3 s delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleMainLooper(3, TimeUnit.SECONDS);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return intent;
    }

    /** The start command of the README: the launcher activity loads the settings and opens the home screen. */
    @Test
    public void launcherLoadsSettingsAndOpensHomeScreen() throws Exception {
        // The manifest's launcher entry must resolve to SplashActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TestSupport.waitFor(() -> Config.firebaseData != null);
        // The server- values come from stubs/server/AdsController.json over HTTP, not the offline
        // data, whose values start with offline-.
        assertEquals("server-facebook-banner", Config.firebaseData.getFacebookBannerUnitId());
        assertEquals("facebook", Config.firebaseData.getModeAdsInterstitial());
        idleMainLooper(3, TimeUnit.SECONDS);
        Intent home = shadowOf(splash).getNextStartedActivity();
        RingtoneAppActivity activity = Robolectric.buildActivity(RingtoneAppActivity.class, home).setup().get();
        System.out.println("Started " + launch.getComponent().getShortClassName() + ", reached " + activity.getLocalClassName());
    }

    @Test
    public void offlineSplashOpensNoConnectionAndRetryLeadsOnOnceOnline() throws Exception {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how the splash sees being offline; the saved info is put back
        // before the retry.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent noConnection = splashLeadsTo(NoConnection_Activity.class, null);
        NoConnection_Activity activity = Robolectric.buildActivity(NoConnection_Activity.class, noConnection).setup().get();
        shadowOf(cm).setActiveNetworkInfo(online);
        // Retry, once online, finishes this screen and starts the splash again, which must now
        // reach the home screen.
        activity.findViewById(R.id.retryBTN).performClick();
        assertTrue(activity.isFinishing());
        splashLeadsTo(RingtoneAppActivity.class, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void malformedResponseShowsToastAndKeepsSettings() throws Exception {
        FirebaseData old = TestSupport.config("admob", true);
        Config.firebaseData = old;
        // Set after serve() returns, since serve() itself points jsonDataUrl at
        // AdsController.json; the server answers /bad.json with "{not json".
        Config.jsonDataUrl = TestSupport.serve() + "bad.json";
        new GetOutData(context).loadAllData();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Json parsing error"));
        // A failed parse must leave the earlier settings object in place.
        assertSame(old, Config.firebaseData);
    }

    @Test
    public void offlineDataLoadsFromAsset() {
        // Loads synchronously: the assertions follow with no wait.
        new GetOfflineData(context).loadAllData();
        assertEquals("offline-admob-native", Config.firebaseData.getAdmobNativeUnitId());
        assertTrue(Config.firebaseData.isModeAdsNativeEnabled());
    }

    @Test
    public void firebaseDataLoadsFromDatabase() throws Exception {
        // The firebase.database.file property names the JSON file whose server- values are checked
        // below.
        System.setProperty("firebase.database.file", "stubs/server/AdsController.json");
        new GetFirebaseData(context).loadAllData();
        TestSupport.waitFor(() -> Config.firebaseData != null);
        assertEquals("server-max-native", Config.firebaseData.getApplovinMaxNativeUnitId());
        assertEquals("https://more-apps.example/", Config.firebaseData.getModeBtnMore());
    }
}
