/*
 * Checks the home screen's jobs that need no ad network: permission requests before the song list,
 * the rating dialog and where its stars lead, sharing, the more-apps link and the exit dialog.
 * setUp sets ad mode "none" with native ads off, then builds RingtoneAppActivity. Tests click a
 * view and read the activity's started intents through next(), while rate() drives each rating
 * dialog.
 */
package com.jalbevia.attituderingtone.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.jalbevia.attituderingtone.Config;
import com.jalbevia.attituderingtone.R;
import com.jalbevia.attituderingtone.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs that do not depend on an ad network. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneAppActivityTest {
    private static final String STORE = "details?id=com.jalbevia.attituderingtone";
    private RingtoneAppActivity home;

    @Before
    public void setUp() {
        Config.firebaseData = TestSupport.config("none", false);
        home = Robolectric.buildActivity(RingtoneAppActivity.class).setup().get();
    }

    /**
     * Takes the oldest started intent not yet read, removing it; gives null when no activity was
     * started since.
     */
    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * over is the dialog already open beneath (null if none); the newest dialog must be a
     * different, showing one, and submitting the stars must close it.
     */
    private void rate(Dialog over, float stars) {
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating != over && rating.isShowing());
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(stars);
        rating.findViewById(R.id.submitRating).performClick();
        assertFalse(rating.isShowing());
    }

    @Test
    public void selectSongAsksPermissionsThenOpensListAtOnceWithoutInterstitial() {
        home.findViewById(R.id.type_song).performClick();
        // Without permissions the first click asks for five at once through the platform's
        // request-permissions intent.
        assertEquals(5, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());
        shadowOf(home.getApplication()).grantPermissions(shadowOf(home).getLastRequestedPermission().requestedPermissions);
        home.findViewById(R.id.type_song).performClick();
        // With ad mode "none" no loading dialog or interstitial comes between, so the list opens
        // on the second click at once.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void highRatingOpensStoreAppElseWebPage() {
        home.findViewById(R.id.rate_iv).performClick();
        rate(null, 5);
        assertEquals("market://" + STORE, next().getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + STORE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.rate_iv).performClick();
        rate(null, 4);
        assertEquals(web.getDataString(), next().getDataString());
    }

    @Test
    public void lowRatingThanks() {
        home.findViewById(R.id.rate_iv).performClick();
        // 3 stars counts as low: a thanks toast, and no activity started.
        rate(null, 3);
        assertEquals("Thanks for your feedback!!", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void shareSendsStoreLink() {
        home.findViewById(R.id.share_iv).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreOpensConfiguredLink() {
        home.findViewById(R.id.more_iv).performClick();
        Intent more = next();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The link is the last FirebaseData field that TestSupport.config fills.
        assertEquals("https://more-apps.example/", more.getDataString());
        // With no settings loaded the button must start nothing.
        Config.firebaseData = null;
        home.findViewById(R.id.more_iv).performClick();
        assertNull(next());
    }

    @Test
    public void exitDialogWithNativeOffShowsBannerAndHandlesButtons() throws Exception {
        // Set after the activity was built, so the exit dialog must read the settings when it
        // opens: AdMob mode, native off.
        Config.firebaseData = TestSupport.config(Config.Admob, false);
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, exit.findViewById(R.id.ads_native).getVisibility());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.lyt_ads_bnr).getVisibility());
        TestSupport.waitFor(() -> ((FrameLayout) exit.findViewById(R.id.layoutBannerAd)).getChildCount() == 1);

        // "No" opens the rating dialog over the exit dialog; a 1-star rating leaves the exit
        // dialog up.
        exit.findViewById(R.id.btn_noConfirm).performClick();
        rate(exit, 1);
        assertTrue(exit.isShowing());
        // clear_dialog closes the exit dialog without finishing the activity; only "Yes" finishes
        // it.
        exit.findViewById(R.id.clear_dialog).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        exit.findViewById(R.id.btn_yesConfirm).performClick();
        assertTrue(home.isFinishing());
    }
}
