package com.jalbevia.attituderingtone.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbevia.attituderingtone.R;

/**
 * Shown by the splash when there is no internet connection. Retry goes back through the splash,
 * so the settings load and the connection check run again.
 */
public class NoConnection_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connection);
        findViewById(R.id.retryBTN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NoConnection_Activity.this, SplashActivity.class));
                finish();
            }
        });
    }
}
