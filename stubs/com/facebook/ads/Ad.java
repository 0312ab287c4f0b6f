// Stand-in for the Meta Audience Network SDK's Ad: common type of every ad object.
package com.facebook.ads;

public interface Ad {
}
