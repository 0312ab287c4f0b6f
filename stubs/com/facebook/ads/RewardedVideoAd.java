// Stand-in for the Meta Audience Network SDK's RewardedVideoAd: used only as a field type.
package com.facebook.ads;

public class RewardedVideoAd {
}
