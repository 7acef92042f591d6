// Stand-in for Google Play services' ObjectWrapper (no registry serves the Google Mobile Ads SDK
// that uses it): holds one object for a remote call.
package com.google.android.gms.dynamic;

/**
 * A plain holder; Play services' ObjectWrapper is a Binder made by wrap().
 */
public class ObjectWrapper<T> {
    public final T wrapped;

    public ObjectWrapper(T object) {
        this.wrapped = object;
    }
}
