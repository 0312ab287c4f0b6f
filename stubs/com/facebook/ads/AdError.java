// Stand-in for the Meta Audience Network SDK's AdError: never produced, since loads always succeed.
package com.facebook.ads;

public class AdError {
}
