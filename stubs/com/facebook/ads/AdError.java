// Stand-in for the ad SDK, which no registry serves: the error of a load that found no ad.
package com.facebook.ads;

/**
 * Holds no code or message, unlike the SDK's AdError.
 */
public class AdError {
}
