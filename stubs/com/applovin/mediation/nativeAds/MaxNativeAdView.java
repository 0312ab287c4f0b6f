// Stand-in for the AppLovin MAX SDK's MaxNativeAdView: shows the placeholder "Ad <ad unit id>".
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    MaxNativeAdView(String adUnitId, Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Ad " + adUnitId);
        addView(label);
    }
}
