// Stand-in for the Google Mobile Ads SDK's InitializationStatus (no registry serves the SDK).
package com.google.android.gms.ads.initialization;

/**
 * Has no getAdapterStatusMap, unlike the SDK's.
 */
public interface InitializationStatus {
}
