// Stand-in for Google Mobile Ads' LoadAdError: never produced, since loads always succeed.
package com.google.android.gms.ads;

public class LoadAdError {
}
