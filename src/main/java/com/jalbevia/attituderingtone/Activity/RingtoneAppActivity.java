package com.jalbevia.attituderingtone.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdSize;
import com.jalbevia.attituderingtone.Config;
import com.jalbevia.attituderingtone.R;
import com.jalbevia.attituderingtone.ads.AdmobAd;
import com.jalbevia.attituderingtone.ads.ApplovinMaxAd;
import com.jalbevia.attituderingtone.ads.FacebookAd;
import com.jalbevia.attituderingtone.utils.PermissionUtils;
import com.jalbevia.attituderingtone.utils.Utils;

import dyanamitechetan.vusikview.VusikView;

/**
 * Home screen: shows the falling notes animation and a banner ad, and offers buttons
 * to open the ringtone list, rate the app, share it and open the "more" link.
 *
 * Opening the ringtone list requires the storage, contacts and phone state permissions.
 * If an interstitial ad has loaded, a progress dialog is shown for 2 seconds before
 * MainActivity is started and the interstitial is shown.
 */
public class RingtoneAppActivity extends AppCompatActivity {
    ShimmerFrameLayout shimmerFrameLayout;

    FrameLayout frameLayoutBanner;

    VusikView vusikv;
    ApplovinMaxAd max;
    AdmobAd admobAd;
    FacebookAd facebookAd;
    /**
     * Set to true only by an interstitial onAdLoaded callback, and reset to false each time
     * createInterstitialAds runs. While it is false, the list opens at once with no dialog or ad.
     */
    boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ringtoneappactivity);

        vusikv = findViewById(R.id.vusik_anim);
        // The array is passed to the animation and then started. startNotesFall below begins the
        // falling notes on that same view.
        vusikv.setImages(new int[]{R.drawable.note2_a, R.drawable.note1_a, R.drawable.note3_a, R.drawable.note4_a})
                .start();

        vusikv.startNotesFall();


        frameLayoutBanner = findViewById(R.id.layoutBannerAd);
        shimmerFrameLayout = findViewById(R.id.shimmer_banner_ad);
        shimmerFrameLayout.startShimmerAnimation();

        //ADS
        admobAd = new AdmobAd(RingtoneAppActivity.this);
        facebookAd = new FacebookAd(RingtoneAppActivity.this);
        max= new ApplovinMaxAd(RingtoneAppActivity.this);
        // This must stay after the three ad objects are built and after frameLayoutBanner and
        // shimmerFrameLayout are found, because both calls use them.
        createBannerAds();
        createInterstitialAds();


        //Reference to xml
        ImageView selectSong =findViewById(R.id.type_song);
        ImageView rate = findViewById(R.id.rate_iv);
        ImageView share = findViewById(R.id.share_iv);
        ImageView more = findViewById(R.id.more_iv);


        selectSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 asks for storage, contacts and phone state together. The list
                // opens only when requestPermission returns true; otherwise this click does
                // nothing more.
                if (PermissionUtils.requestPermission(RingtoneAppActivity.this, 1, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS, android.Manifest.permission.READ_PHONE_STATE)) {
                    if (isLoaded){
                        // Show a progress dialog for 2 seconds, then open the list and show the interstitial
                        final ProgressDialog dialog = ProgressDialog.show(RingtoneAppActivity.this, "Loading Ads ...", "Showing Ads", true);
                        // After 2000 ms the dialog is dismissed, MainActivity is started, and only
                        // then is the interstitial shown. Keep this order so the dialog is gone
                        // before either appears.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                startActivity(new Intent(RingtoneAppActivity.this, MainActivity.class));
                                showInterstitialAds();
                            }
                        },2000);

                    }else {
                        startActivity(new Intent(RingtoneAppActivity.this, MainActivity.class));
                    }


                }
            }
        });


        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRating();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared text is the store link built from this app's package name, so it
                // follows whatever applicationId the build uses.
                ShareCompat.IntentBuilder.from(RingtoneAppActivity.this).setType("text/plain").setChooserTitle(getString(R.string.app_name)).setText("http://play.google.com/store/apps/details?id=" + getPackageName()).startChooser();

            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is read from Config.firebaseData and passed as is to Uri.parse for an
                // ACTION_VIEW intent. Until the config is loaded the button does nothing.
                if (Config.firebaseData != null) {
                    String url = Config.firebaseData.getModeBtnMore();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            }
        });

    }





    //Rating function
    private void showRating(){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.ratedialog);
        // With cancel disabled, back presses and outside touches do not close the dialog. Only the
        // submit button dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        ratingBar.setNumStars(5);
        Button submit = dialog.findViewById(R.id.submitRating);
        dialog.show();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ratings of 4.0 or more go to Utils.Rate_App. Anything lower only shows a toast.
                // The dialog is dismissed on both paths.
                if (ratingBar.getRating()>=4.0f)
                {
                    Utils.Rate_App(RingtoneAppActivity.this);
                    dialog.dismiss();
                }else{
                    Toast.makeText(RingtoneAppActivity.this, "Thanks for your feedback!!", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });



    }





    @Override
    public void onBackPressed() {

            // Back does not finish the activity here. It always opens the exit dialog from Utils
            // instead.
            Utils.showDialogExit(this);

    }



    /**
     * This does nothing when Config.firebaseData is null. The mode string must equal "admob",
     * "facebook" or "max" exactly. With any other value no banner is created and the shimmer keeps
     * running, because only the onAdLoaded callbacks stop it.
     */
    public void createBannerAds(){
        // Checking if Firebase Data is available and is not null
        if (Config.firebaseData != null){
            // Checking if AdMob is used for banner ads
            if(Config.firebaseData.getModeAdsBanner().equals(Config.Admob)) {
                /*Admob Package*/
                admobAd.createBanner(frameLayoutBanner, AdSize.SMART_BANNER, new AdmobAd.CallbackBanner() {
                    // INVISIBLE rather than GONE keeps the shimmer's space in the layout.
                    @Override
                    public void onAdLoaded() {
                        // Stopping shimmer animation after ad is loaded
                        shimmerFrameLayout.stopShimmerAnimation();
                        // Setting visibility of shimmer layout to invisible after ad is loaded
                        shimmerFrameLayout.setVisibility(View.INVISIBLE);
                    }
                });
                admobAd.show_banner_ad(true);
            }
            // Checking if Facebook is used for banner ads
            if(Config.firebaseData.getModeAdsBanner().equals(Config.Facebook)) {
                /*Facebook Package*/
                facebookAd.createBanner(frameLayoutBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50, new FacebookAd.CallbackBanner() {
                    @Override
                    public void onAdLoaded() {
                        // Stopping shimmer animation after ad is loaded
                        shimmerFrameLayout.stopShimmerAnimation();
                        // Setting visibility of shimmer layout to invisible after ad is loaded
                        shimmerFrameLayout.setVisibility(View.INVISIBLE);
                    }
                });
                facebookAd.show_banner_ad(true);
            }
            // Checking if Max banner is used for banner ads
            if(Config.firebaseData.getModeAdsBanner().equals(Config.Max)) {
                /*Max Package*/
                max.createBanner(frameLayoutBanner, new ApplovinMaxAd.CallbackBanner() {
                    @Override
                    public void onAdLoaded() {
                        // Stopping shimmer animation after ad is loaded
                        shimmerFrameLayout.stopShimmerAnimation();
                        // Setting visibility of shimmer layout to invisible after ad is loaded
                        shimmerFrameLayout.setVisibility(View.INVISIBLE);
                    }
                });
                max.show_banner_ad(true);
            }
        }


    }

    /**
     * isLoaded is cleared first so the button skips the ad dialog until a new interstitial reports
     * loaded. Dismiss and failure callbacks leave it unchanged.
     */
    public void createInterstitialAds() {
        isLoaded = false;
        if (Config.firebaseData != null){
            if(Config.firebaseData.getModeAdsInterstitial().equals(Config.Admob)) {
                /*Admob Package*/
                admobAd.createInterstitial(new AdmobAd.CallbackInterstitial() {
                    @Override
                    public void onAdLoaded() {
                        isLoaded = true;
                    }

                    @Override
                    public void onAdDismiss() {

                    }

                    @Override
                    public void onFailedToLoad() {

                    }
                });
            }
            if(Config.firebaseData.getModeAdsInterstitial().equals(Config.Facebook)) {
                /*Facebook Package*/
                facebookAd.createInterstitial(new FacebookAd.CallbackInterstitial() {
                    @Override
                    public void onAdLoaded() {
                        isLoaded = true;
                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onFailedToLoad() {

                    }
                });
            }
            if(Config.firebaseData.getModeAdsInterstitial().equals(Config.Max)) {
                /*Max Package*/
                max.createInterstitial(new ApplovinMaxAd.CallbackInterstitial() {
                    @Override
                    public void onAdLoaded() {
                        isLoaded = true;
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onFailedToLoad() {

                    }
                });
            }


        }
    }

    /**
     * This picks the network by the same mode string as createInterstitialAds, so it shows the one
     * that was loaded. When firebaseData is null or the mode is unknown, nothing is shown.
     */
    private void showInterstitialAds() {
        if (Config.firebaseData != null){
            if(Config.firebaseData.getModeAdsInterstitial().equals(Config.Admob)) {
                /*Admob Package*/
                admobAd.show_interstitial_ad();
            }
            if(Config.firebaseData.getModeAdsInterstitial().equals(Config.Facebook)) {
                /*Facebook Package*/
                facebookAd.show_interstitial_ad();
            }
            if(Config.firebaseData.getModeAdsInterstitial().equals(Config.Max)) {
                /*Max Package*/
                max.show_interstitial_ad();
            }

        }
    }
}
