/*
 * Shared helpers for the app's screens: a connectivity check, reading an asset as UTF-8 text,
 * saving a ringtone file in the background, opening the store page, and the exit dialog with its
 * ads. The exit dialog path is the stateful part. showDialogExit builds the ad helpers and finds
 * the dialog's ad containers, storing them in static fields that createNativeAds and
 * createBannerAds then read, so those two must run only after showDialogExit has set the fields.
 * Both choose a network by comparing the modes in Config.firebaseData with Config.Admob,
 * Config.Facebook and Config.Max, and both do nothing while that config is still null.
 */
package com.jalbevia.attituderingtone.utils;

import static com.facebook.ads.AdSize.BANNER_HEIGHT_50;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdSize;
import com.jalbevia.attituderingtone.Config;
import com.jalbevia.attituderingtone.R;
import com.jalbevia.attituderingtone.ads.AdmobAd;
import com.jalbevia.attituderingtone.ads.ApplovinMaxAd;
import com.jalbevia.attituderingtone.ads.FacebookAd;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class Utils {

    /**
     * Static views and ad helpers of the most recent exit dialog; each showDialogExit call
     * overwrites them, so they refer to that dialog until the next one is built.
     */
    private static ShimmerFrameLayout shimmerFrameLayoutNative,shimmerFrameLayoutBanner;
    private static FrameLayout frameLayoutBanner,frameLayoutNative;
    private static AdmobAd admobAd;
    private static FacebookAd facebookAd;
    private static ApplovinMaxAd max;
    private static RelativeLayout nativeAd,bannerAd;

    /**
     * Also true while a connection is still being set up, not only once it is usable.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // no active network gives null
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    public static String readJsonFromAssets(Context context, String jsonFileName) {
        String jsonString = null;
        // try-with-resources closes the source and the stream in reverse order, even when reading
        // fails.
        try (InputStream is = context.getAssets().open(jsonFileName);
             BufferedSource source = Okio.buffer(Okio.source(is))) {
            // Reads the whole asset into memory before decoding it as UTF-8.
            jsonString = source.readByteString().string(StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // Callers get null instead of an exception when the asset is missing or unreadable.
            return null;
        }
        return jsonString;
    }

    public interface CallbackSaved {
        void onSaved(Uri uri);
    }

    /**
     * Saves a ringtone to a file off the main thread: downloaded from fileUrl when online, else
     * copied from its android.resource URL. The file's Uri reaches callbackSaved on the main
     * thread; a failed save shows a toast instead.
     */
    public static void saveRingtone(final Context context, final String fileName, final String fileUrl, final boolean isOnline, final CallbackSaved callbackSaved) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Saved in the app's external files ringtone folder with ".wav" appended whatever
                // the source format; an existing file of that name is overwritten.
                final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES), fileName + ".wav");
                // isOnline picks the source: true opens fileUrl as a network URL, false resolves
                // it through the ContentResolver as a local Uri.
                try (InputStream is = isOnline ? new URL(fileUrl).openStream() : context.getContentResolver().openInputStream(Uri.parse(fileUrl));
                     BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    // Copies until the input is exhausted; both streams close when the block ends.
                    sink.writeAll(Okio.source(is));
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Could not save the ringtone", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Returning here keeps the success callback from running after a failure.
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, so the callback may touch views directly.
                        callbackSaved.onSaved(Uri.fromFile(file));
                    }
                });
            }
        }).start();
    }

    public static void Rate_App(Context context) {
        try {
            // The market: URI opens the store app; when no app handles it, the catch retries with
            // the web page for the same package name.
            startActivity(context,new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(context,new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * context must be an Activity, because it is cast to one for the ad helpers and for
     * finishAffinity.
     */
    public static void showDialogExit(final Context activity) {

        final Dialog dialog = new Dialog(activity);
        // Not cancelable, so back presses and outside taps do not close it; only the clear icon or
        // the buttons act.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        admobAd = new AdmobAd((Activity) activity);
        facebookAd = new FacebookAd((Activity) activity);
        max = new ApplovinMaxAd((Activity) activity);

        frameLayoutNative = dialog.findViewById(R.id.layoutNativeAd);
        frameLayoutBanner = dialog.findViewById(R.id.layoutBannerAd);
        shimmerFrameLayoutNative = dialog.findViewById(R.id.shimmer_native_ad);
        shimmerFrameLayoutBanner = dialog.findViewById(R.id.shimmer_banner_ad);

        nativeAd = dialog.findViewById(R.id.ads_native);
        bannerAd = dialog.findViewById(R.id.lyt_ads_bnr);

        shimmerFrameLayoutNative.startShimmerAnimation();
        shimmerFrameLayoutBanner.startShimmerAnimation();

        // The banner slot starts hidden and becomes visible only when createNativeAds finds the
        // selected native mode disabled.
        bannerAd.setVisibility(View.GONE);

        // Both read the static fields assigned above; the banner loads into its slot whether or
        // not that slot is visible.
        createNativeAds();
        createBannerAds();

        ImageView clearDialog = dialog.findViewById(R.id.clear_dialog);
        LinearLayout btnYes = dialog.findViewById(R.id.btn_yesConfirm);
        LinearLayout btnNo = dialog.findViewById(R.id.btn_noConfirm);

        clearDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // finishAffinity closes this activity and the ones below it in its task that share its
        // affinity.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) activity).finishAffinity();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rating dialog opens on top of the exit dialog, which stays showing
                // underneath.
                final Dialog ratingDialog = new Dialog(activity);
                ratingDialog.setContentView(R.layout.ratedialog);
                ratingDialog.setCancelable(false);
                ratingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                RatingBar ratingBar = ratingDialog.findViewById(R.id.ratingBar);
                ratingBar.setNumStars(5);
                Button btn_rating = ratingDialog.findViewById(R.id.submitRating);
                ratingDialog.show();
                btn_rating.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Four stars or more send the user to the store page, so 4.0 opens it
                        // while 3.5 only shows the thank-you toast.
                        if (ratingBar.getRating() >= 4){
                            Rate_App(activity);
                        }else {
                            Toast.makeText(activity, "Thanks for your feedback!!", Toast.LENGTH_SHORT).show();
                        }
                        // Dismissed in both branches, after the store intent or the toast.
                        ratingDialog.dismiss();
                    }
                });

            }
        });
        dialog.show();
    }

    /**
     * Shows a banner from whichever network Config.firebaseData names; an unmatched mode loads
     * nothing and the shimmer keeps running.
     */
    public static void createBannerAds(){
        if (Config.firebaseData != null) {

            if (Config.firebaseData.getModeAdsBanner().equals(Config.Admob)) {
                admobAd.createBanner(frameLayoutBanner, AdSize.BANNER, new AdmobAd.CallbackBanner() {
                    @Override
                    public void onAdLoaded() {
                        // INVISIBLE rather than GONE keeps the placeholder's space, so the layout
                        // does not shift when the ad appears.
                        shimmerFrameLayoutBanner.stopShimmerAnimation();
                        shimmerFrameLayoutBanner.setVisibility(View.INVISIBLE);
                    }
                });
                admobAd.show_banner_ad(true);
            }
            if (Config.firebaseData.getModeAdsBanner().equals(Config.Facebook)) {
                facebookAd.createBanner(frameLayoutBanner, BANNER_HEIGHT_50,new FacebookAd.CallbackBanner() {
                    @Override
                    public void onAdLoaded() {
                        shimmerFrameLayoutBanner.stopShimmerAnimation();
                        shimmerFrameLayoutBanner.setVisibility(View.INVISIBLE);
                    }
                });
                facebookAd.show_banner_ad(true);
            }
            if (Config.firebaseData.getModeAdsBanner().equals(Config.Max)) {
                max.createBanner(frameLayoutBanner,new ApplovinMaxAd.CallbackBanner() {
                    @Override
                    public void onAdLoaded() {
                        shimmerFrameLayoutBanner.stopShimmerAnimation();
                        shimmerFrameLayoutBanner.setVisibility(View.INVISIBLE);
                    }
                });
                max.show_banner_ad(true);
            }
        }
    }

    /**
     * The native mode picks the network, and the enabled flag decides between loading it and
     * falling back. For example, mode Facebook with the flag false hides the native area and shows
     * the banner slot instead; a mode matching none of the three leaves both areas as they were.
     */
    public static void createNativeAds(){
        if (Config.firebaseData != null) {
            if(Config.firebaseData.getModeAdsNative().equals(Config.Admob)) {
                if (Config.firebaseData.isModeAdsNativeEnabled()){
                    admobAd.createNative(frameLayoutNative,new AdmobAd.CallbackNative() {
                        @Override
                        public void onAdLoaded() {
                            shimmerFrameLayoutNative.stopShimmerAnimation();
                            shimmerFrameLayoutNative.setVisibility(View.INVISIBLE);
                        }
                    });
                    admobAd.show_native_ad(true);
                }else {
                    nativeAd.setVisibility(View.GONE);
                    bannerAd.setVisibility(View.VISIBLE);
                }

            }
            if(Config.firebaseData.getModeAdsNative().equals(Config.Facebook)) {
                if (Config.firebaseData.isModeAdsNativeEnabled()){
                    facebookAd.createNative(frameLayoutNative,new FacebookAd.CallbackNative() {
                        @Override
                        public void onAdLoaded() {
                            shimmerFrameLayoutNative.stopShimmerAnimation();
                            shimmerFrameLayoutNative.setVisibility(View.INVISIBLE);
                        }
                    });
                    facebookAd.show_native_ad(true);
                }else {
                    nativeAd.setVisibility(View.GONE);
                    bannerAd.setVisibility(View.VISIBLE);
                }

            }
            if(Config.firebaseData.getModeAdsNative().equals(Config.Max)) {
                if (Config.firebaseData.isModeAdsNativeEnabled()){
                    max.createNative(frameLayoutNative,new ApplovinMaxAd.CallbackNative() {
                        @Override
                        public void onAdLoaded() {
                            shimmerFrameLayoutNative.stopShimmerAnimation();
                            shimmerFrameLayoutNative.setVisibility(View.INVISIBLE);
                        }
                    });
                    max.show_native_ad(true);
                }else {
                    nativeAd.setVisibility(View.GONE);
                    bannerAd.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    public static void startActivity(Context context, Intent intent) {
        // Logs a fixed marker string before the launch.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored rather than passed to the context.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


}
