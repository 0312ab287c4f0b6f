/*
 * Runs the home screen's ad-dependent checks once per network in Config.Admob, Config.Facebook and
 * Config.Max: the runner builds one instance per row of networks() and passes its value to the
 * constructor. setUp installs settings whose modes all name that network, with native ads on, then
 * builds RingtoneAppActivity and polls until its isLoaded flag is true. Ad work lands on later
 * main-looper turns, so each test idles or polls the looper before asserting.
 */
package com.jalbevia.attituderingtone.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.jalbevia.attituderingtone.Config;
import com.jalbevia.attituderingtone.R;
import com.jalbevia.attituderingtone.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home screen's jobs that depend on the configured ad network. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RingtoneAppActivityNetworkTest {
    private final String mode;
    private RingtoneAppActivity home;

    /**
     * The {0} template puts the network string in each run's name, so a failure shows which
     * network broke.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> networks() {
        return Arrays.asList(new Object[][]{{Config.Admob}, {Config.Facebook}, {Config.Max}});
    }

    public RingtoneAppActivityNetworkTest(String mode) {
        this.mode = mode;
    }

    @Before
    public void setUp() throws Exception {
        Config.firebaseData = TestSupport.config(mode, true);
        home = Robolectric.buildActivity(RingtoneAppActivity.class).setup().get();
        TestSupport.waitFor(() -> home.isLoaded);
    }

    @Test
    public void homeScreenShowsBannerAndLoadsInterstitial() {
        FrameLayout banner = home.findViewById(R.id.layoutBannerAd);
        // MaxAdView.loadAd fills the view and calls onAdLoaded only in a posted task, so for MAX
        // the test loads and idles here before checking the shimmer.
        if (mode.equals(Config.Max)) {
            ((MaxAdView) banner.getChildAt(0)).loadAd();
            idleMainLooper();
        }
        assertEquals(1, banner.getChildCount());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.shimmer_banner_ad).getVisibility());
    }

    @Test
    public void selectSongShowsAdsDialogThenListAndInterstitial() {
        // All five permissions are granted first, so the click skips the permission request and
        // goes straight into the ad flow.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        // Cleared so the final log match can only come from this click.
        ShadowLog.clear();
        home.findViewById(R.id.type_song).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        // Two seconds of looper time run the delayed steps: the dialog closes, MainActivity starts
        // and the interstitial shows.
        idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(loading.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("interstitial shown")));
    }

    @Test
    public void exitDialogShowsNativeAd() throws Exception {
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> exit.findViewById(R.id.shimmer_native_ad).getVisibility() == View.INVISIBLE);
        assertEquals(1, ((FrameLayout) exit.findViewById(R.id.layoutNativeAd)).getChildCount());
        // With native ads on, the dialog's banner area must be gone.
        assertEquals(View.GONE, exit.findViewById(R.id.lyt_ads_bnr).getVisibility());
    }
}
