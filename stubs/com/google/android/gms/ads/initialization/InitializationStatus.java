// Stand-in for the Google Mobile Ads SDK (not served by Maven Central): the status handed to the listener.
package com.google.android.gms.ads.initialization;

/**
 * No adapter statuses, unlike the SDK's.
 */
public class InitializationStatus {
}
