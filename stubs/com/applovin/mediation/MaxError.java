// Stand-in for the AppLovin MAX SDK's MaxError: never produced, since loads always succeed.
package com.applovin.mediation;

public interface MaxError {
}
