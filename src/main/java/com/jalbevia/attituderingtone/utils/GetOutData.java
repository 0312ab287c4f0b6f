/*
 * Downloads the ad configuration JSON from Config.jsonDataUrl with Volley and, on success,
 * replaces Config.firebaseData with a FirebaseData built from it. The response must have the same
 * layout as the bundled offline file: an object under Config.AppRef with "Ad Units" and "App
 * Config". Each loadAllData call owns a fresh request queue, which both listeners stop after their
 * one response. A parsing failure is reported with a toast posted to the main thread, while a
 * network error only stops the queue and leaves the shared field unchanged.
 */
package com.jalbevia.attituderingtone.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalbevia.attituderingtone.Config;
import com.jalbevia.attituderingtone.Model.FirebaseData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOutData {
    Context context;
    public GetOutData(Context context) {
        this.context = context;
    }
    /**
     * Asynchronous: returns before the response arrives. Each call builds a new request queue and
     * stops it once the response or error has arrived.
     */
    public void loadAllData() {

        // Created per call and captured by the listeners, which is how they can stop this exact
        // queue.
        final RequestQueue queue = Volley.newRequestQueue(context);
        String url = Config.jsonDataUrl;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stopping first means the queue is halted even when parsing below throws.
                queue.stop();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Every get call throws JSONException on an absent key; for example, a
                    // response lacking "mode_btn_more" skips the store even though all ad IDs
                    // parsed.
                    JSONObject adsController = jsonObject.getJSONObject(Config.AppRef);
                    JSONObject adUnits = adsController.getJSONObject("Ad Units");
                    JSONObject facebook = adUnits.getJSONObject("Facebook");
                    String facebookBannerId = facebook.getString("facebook_banner_id");
                    String facebookInterstitialId = facebook.getString("facebook_interstitial_id");
                    String facebookNativeId = facebook.getString("facebook_native_id");
                    JSONObject admob = adUnits.getJSONObject("Admob");
                    String admobBannerId = admob.getString("admob_banner_id");
                    String admobInterstitialId = admob.getString("admob_interstitial_id");
                    String admobNativeId = admob.getString("admob_native_id");
                    JSONObject max = adUnits.getJSONObject("Max");
                    String maxBannerId = max.getString("max_banner_id");
                    String maxInterstitialId = max.getString("max_interstitial_id");
                    String maxNativeId = max.getString("max_native_id");
                    JSONObject appConfig = adsController.getJSONObject("App Config");
                    String modeAdsBanner = appConfig.getString("mode_ads_banner");
                    String modeAdsInterstitial = appConfig.getString("mode_ads_interstitial");
                    boolean modeAdsNativeEnabled = appConfig.getBoolean("mode_ads_native_enabled");
                    String modeAdsNative = appConfig.getString("mode_ads_native");
                    String modeBtnMore = appConfig.getString("mode_btn_more");

                    // Reached only after all fourteen values parsed, so a partial response never
                    // replaces the stored config.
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
                } catch (JSONException e) {
                    // Volley normally delivers responses on the main thread already; posting
                    // through the main Looper keeps the toast there in any case.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures end silently apart from releasing the queue: no toast and no config
                // change.
                queue.stop();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        };
        // Turns off Volley's response cache so each call fetches the current file rather than a
        // stored copy.
        request.setShouldCache(false);
        queue.add(request);
    }

    private void runOnUiThread(Runnable runnable) {
        // A new Handler on the main Looper each time; the Runnable runs later, after the current
        // message finishes.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
