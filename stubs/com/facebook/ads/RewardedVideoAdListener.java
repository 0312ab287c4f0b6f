// Stand-in for the Meta Audience Network SDK's RewardedVideoAdListener: used only as a field type.
package com.facebook.ads;

public interface RewardedVideoAdListener {
}
