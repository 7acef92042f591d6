// Stand-in for the Google Mobile Ads SDK's internal checks and log helpers, shortened name
// e.g.b.b.c.a (no registry serves the SDK).
package e.g.b.b.c;

import android.os.Looper;
import android.util.Log;

public class a {
    private static final String TAG = "Ads";

    /** Throws when the value is null. */
    public static void q(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /** Throws when not on the main thread. */
    public static void l(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void L2(String message) {
        Log.d(TAG, message);
    }

    public static void U2(String message) {
        Log.i(TAG, message);
    }

    public static void W2(String message) {
        Log.w(TAG, message);
    }

    public static void P2(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void C2(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void I2(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
