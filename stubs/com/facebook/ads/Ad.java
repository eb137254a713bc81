// Stand-in for the ad SDK, which no registry serves: an ad that a listener hears of.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad, which has loadAd and destroy.
 */
public interface Ad {
}
