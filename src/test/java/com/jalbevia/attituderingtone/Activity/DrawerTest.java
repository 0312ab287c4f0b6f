/*
 * Robolectric tests of MainActivity's navigation drawer. Each drawer item must put its fragment in
 * R.id.container and close the drawer. Share and feedback leave through chooser intents, and the
 * privacy page loads from assets with its WebViewClient handling links. Back must close an open
 * drawer before finishing the activity. Robolectric draws no animation frames, so every drawer
 * change is followed by settle.
 */
package com.jalbevia.attituderingtone.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.jalbevia.attituderingtone.Fragment.FeedbackFragment;
import com.jalbevia.attituderingtone.Fragment.HomeFragment;
import com.jalbevia.attituderingtone.Fragment.MoreRingtonesFragment;
import com.jalbevia.attituderingtone.Fragment.PrivacyPolicyFragment;
import com.jalbevia.attituderingtone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private MainActivity main;
    private DrawerLayout drawer;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = main.findViewById(R.id.drawer_layout);
    }

    /** Runs the drawer's slide animation, which Robolectric draws no frames for. */
    private void settle() {
        // 50 steps of 20 ms advance one simulated second, long enough for the slide to finish.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // Each call moves the drawer's drag helper one step toward its target position.
            drawer.computeScroll();
        }
    }

    private void openDrawer() {
        main.findViewById(R.id.menuBtn).performClick();
        settle();
        // Fails early here if the menu button did not open the drawer, before any item is clicked.
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    private Fragment choose(int item) {
        openDrawer();
        // The item is clicked while the drawer is open, as a user would.
        main.findViewById(item).performClick();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private Intent chosen() {
        // Share and feedback both wrap their intents in a chooser, so the inner intent is read
        // from EXTRA_INTENT. Each call takes the next started activity off the queue.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void itemsShowTheirScreensAndCloseDrawer() {
        // Each call reopens the drawer. Ending with Home checks the way back to the first screen.
        assertSame(MoreRingtonesFragment.class, choose(R.id.moreLL).getClass());
        assertSame(FeedbackFragment.class, choose(R.id.feedbackLL).getClass());
        assertSame(PrivacyPolicyFragment.class, choose(R.id.privacyLL).getClass());
        assertSame(HomeFragment.class, choose(R.id.homeLL).getClass());
    }

    @Test
    public void shareSendsStoreLink() {
        main.findViewById(R.id.shareLL).performClick();
        Intent share = chosen();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must contain the store page for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.jalbevia.attituderingtone"));
    }

    @Test
    public void feedbackSendsTextAndRefusesEmptyText() {
        View feedback = choose(R.id.feedbackLL).getView();
        feedback.findViewById(R.id.sendBTN).performClick();
        assertEquals("Please write your feedback", ShadowToast.getTextOfLatestToast());
        // Nothing is started when the text is empty, only the toast.
        assertNull(shadowOf(main).getNextStartedActivity());
        ((EditText) feedback.findViewById(R.id.feedbackET)).setText("Great tones");
        feedback.findViewById(R.id.sendBTN).performClick();
        Intent mail = chosen();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail goes to the feedback_email resource, with the app name as subject and the typed
        // text as body.
        assertEquals("mailto:" + main.getString(R.string.feedback_email), mail.getDataString());
        assertEquals(main.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Great tones", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyPolicyLoadsBundledPageAndKeepsLinksInView() throws Exception {
        View privacy = choose(R.id.privacyLL).getView();
        WebView web = privacy.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        String page = shadow.getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", page);
        // A first byte above zero shows the asset exists and is not empty; read() returns -1 at
        // end of file.
        assertTrue(main.getAssets().open("privacy_policy.html").read() > 0);
        WebViewClient client = shadow.getWebViewClient();
        // Calling onPageFinished directly stands for the page finishing, which must hide the
        // loader.
        client.onPageFinished(web, page);
        assertEquals(View.GONE, privacy.findViewById(R.id.loader).getVisibility());
        // A mailto link is consumed and the page is reloaded once instead of navigating.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:someone@example.org"));
        assertEquals(1, shadow.getReloadInvocations());
        // A web link is also consumed, but loaded into the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/terms"));
        assertEquals("https://example.org/terms", shadow.getLastLoadedUrl());
    }

    @Test
    public void backClosesDrawerFirstThenFinishesOnFeedback() {
        choose(R.id.feedbackLL);
        openDrawer();
        // With the drawer open, back only closes it and the activity stays.
        main.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        // On the Feedback screen, a second back finishes the activity rather than returning to
        // Home.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
