// Stand-in for Facebook Audience Network's AdError (no registry serves the SDK).
package com.facebook.ads;

public class AdError {
}
