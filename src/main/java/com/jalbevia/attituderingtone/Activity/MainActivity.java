/*
 * Hosts a navigation drawer and a single fragment container, and swaps the home, more-ringtones,
 * feedback and privacy screens in and out through replaceFragment. The static player is one
 * MediaPlayer shared across screens. replaceFragment stops it before each swap, so a preview never
 * keeps playing on the next screen. A back press closes an open drawer first, then hands off to
 * the home or more-ringtones fragment's own handler, and otherwise stops playback and takes the
 * default back action.
 */
package com.jalbevia.attituderingtone.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalbevia.attituderingtone.Fragment.FeedbackFragment;
import com.jalbevia.attituderingtone.Fragment.HomeFragment;
import com.jalbevia.attituderingtone.Fragment.MoreRingtonesFragment;
import com.jalbevia.attituderingtone.Fragment.PrivacyPolicyFragment;
import com.jalbevia.attituderingtone.R;
import com.safedk.android.utils.Logger;

public class MainActivity extends AppCompatActivity {

    private ImageView menuBtn;
    private DrawerLayout drawer;
    private LinearLayout moreLL,homeLL, feedbackLL, privacyLL, shareLL;
    RelativeLayout mainRL;
    /**
     * Static so that fragments can start a preview on it and this activity can stop it. Null means
     * nothing is playing.
     */
    public static MediaPlayer player;
    public static int adCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
    }

    private void init(){
        menuBtn = findViewById(R.id.menuBtn);
        drawer = findViewById(R.id.drawer_layout);
        moreLL = findViewById(R.id.moreLL);
        homeLL = findViewById(R.id.homeLL);
        feedbackLL = findViewById(R.id.feedbackLL);
        privacyLL = findViewById(R.id.privacyLL);
        shareLL = findViewById(R.id.shareLL);
        mainRL = findViewById(R.id.mainRL);
        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });

        homeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHomeFragment();
                drawer.closeDrawer(Gravity.START);
            }
        });

        moreLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(new MoreRingtonesFragment());
                drawer.closeDrawer(Gravity.START);
            }
        });
        feedbackLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(new FeedbackFragment());
                drawer.closeDrawer(Gravity.START);
            }
        });
        privacyLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(new PrivacyPolicyFragment());
                drawer.closeDrawer(Gravity.START);
            }
        });
        shareLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is the app name plus a store link built from the package name, so
                // it follows whatever package is installed.
                String shareBody = getResources().getString(R.string.app_name) + "\n\nDownload the app now: https://play.google.com/store/apps/details?id=" + getPackageName()+"\n\nINSTALL - REVIEW - SHARE";
                Intent myIntent = new Intent();
                myIntent.setAction(Intent.ACTION_SEND);

                myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                myIntent.setType("text/*");
                Logger.d("SafeDK-Special|SafeDK: Call> Lcom/jalbevia/attituderingtone/Activity/MainActivity;->startActivity(Landroid/content/Intent;)V");
                // A chooser lets the user pick the target app each time instead of using a saved
                // default.
                Intent chooser = Intent.createChooser(myIntent, null);
                if (chooser != null) {
                    startActivity(chooser);
                }
            }
        });
        // Runs on every onCreate, including recreation, so a fresh HomeFragment replaces whatever
        // the container held.
        loadHomeFragment();
    }

    private void loadHomeFragment(){
        replaceFragment(new HomeFragment());
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }else {
            // The container's current fragment decides who handles back: home and more-ringtones
            // handle it themselves.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if(fragment instanceof HomeFragment){
                ((HomeFragment) fragment).onBackPressed();
            }else if(fragment instanceof MoreRingtonesFragment){
                ((MoreRingtonesFragment) fragment).onBackPressed();
            } else {
                // Playback is stopped before the default back action so audio does not outlive
                // this screen.
                stopRingtonePlaying();
                super.onBackPressed();
            }

        }
    }

    /**
     * Stops and releases the shared player, then nulls it so a repeated call does nothing.
     * Exceptions from stop or release are printed, not thrown.
     */
    public static void stopRingtonePlaying(){
        try {
            if(player != null){
                player.stop();
                player.release();
                player = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void replaceFragment(Fragment fragment) {
        stopRingtonePlaying();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        // The fade is applied to this replace, and commit schedules the swap rather than running
        // it at once.
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.commit();
    }
}
