package com.jalbevia.attituderingtone.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbevia.attituderingtone.Config;
import com.jalbevia.attituderingtone.R;
import com.jalbevia.attituderingtone.utils.GetFirebaseData;
import com.jalbevia.attituderingtone.utils.GetOfflineData;
import com.jalbevia.attituderingtone.utils.GetOutData;
import com.jalbevia.attituderingtone.utils.Utils;

/**
 * Splash screen. The readData method is called to load the app data.
 * After a 3 second delay we check if there is a network connection. If there is, we go to the RingtoneAppActivity.
 * If not, we go to the No connection screen. Finally, we call the finish method to end the current activity.
 */
public class SplashActivity extends AppCompatActivity {
    public static final String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The data load is started before the 3 second wait begins, not after it.
        readData();
        // Wait 3 seconds before checking the internet connection and going to the next screen
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                // This runs once, 3000 ms after onCreate, on the handler's thread.
                checkNetwork();
            }
        }, 3000);
    }
    /*
         This method loads all app data
         */
    private void readData() {
        // Creating a new instance of the loader that Config selects to load all data
        if (Config.onlineFirebaseDataJson) new GetFirebaseData(SplashActivity.this).loadAllData();
        if (Config.offlineDataJson) new GetOfflineData(SplashActivity.this).loadAllData();
        if (Config.onlineOutDataJson) {
            // Loading all data
            new GetOutData(SplashActivity.this).loadAllData();
        }
    }
    /*
            This method checks the network and redirects to the next page
             */
    private void checkNetwork() {
        // Connectivity is checked once, at this moment. Either way finish() follows, so back from
        // the next screen does not return to the splash.
        if (Utils.isOnline(this)) {
            startActivity(new Intent(this, RingtoneAppActivity.class));
        } else {
            startActivity(new Intent(this, NoConnection_Activity.class));
        }
        // Finish the current activity
        finish();
    }
}
