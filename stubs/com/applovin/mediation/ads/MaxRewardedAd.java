// Stand-in for the AppLovin MAX SDK's MaxRewardedAd: used only as a field type.
package com.applovin.mediation.ads;

public class MaxRewardedAd {
}
