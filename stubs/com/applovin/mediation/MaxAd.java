// Stand-in for the AppLovin MAX SDK's MaxAd: handle of a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
}
