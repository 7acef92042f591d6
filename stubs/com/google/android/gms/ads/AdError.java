// Stand-in for the Google Mobile Ads SDK's AdError (no registry serves the SDK).
package com.google.android.gms.ads;

public class AdError {
}
