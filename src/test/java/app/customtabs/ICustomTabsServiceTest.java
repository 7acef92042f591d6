/*
 * Tests the ICustomTabsService proxy against a local Binder acting as the service. The binder
 * checks the interface token, logs each transaction code and its decoded arguments into seen, and
 * replies with either a result int or a given exception. Each test can therefore check both what
 * the proxy wrote and how it reads the reply.
 */
package app.customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ICustomTabsServiceTest {
    private final ICustomTabsCallback.CallbackStub callback = new ICustomTabsCallback.CallbackStub() {};
    private final List<Object> seen = new ArrayList<>();

    /** A local service that checks the token, records each call's code and arguments, and replies. */
    private ICustomTabsService.Stub.Proxy proxy(RuntimeException reported) {
        return new ICustomTabsService.Stub.Proxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                seen.add(code);
                // Code 2 carries a long. Every other code starts with the callback binder, which
                // seen then compares to callback by identity.
                if (code == 2) {
                    seen.add(data.readLong());
                } else {
                    seen.add(data.readStrongBinder());
                }
                if (code == 4) {
                    // A leading int flags each nullable argument: 0 means null, and otherwise the
                    // object follows.
                    seen.add(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null);
                    seen.add(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data).getString("k") : null);
                    seen.add(data.createTypedArrayList(Bundle.CREATOR).get(0).getInt("n"));
                }
                if (reported != null) {
                    reply.writeException(reported);
                    return true;
                }
                reply.writeNoException();
                // Code 3 replies 0, which the proxy reads as false, and every other code replies
                // 5, read as true; this matches the three assertions below.
                reply.writeInt(code == 3 ? 0 : 5);
                return true;
            }
        });
    }

    @Test
    public void proxyWritesTokenAndArgumentsAndReadsTheReply() throws Exception {
        ICustomTabsService.Stub.Proxy proxy = proxy(null);
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Bundle likely = new Bundle();
        likely.putInt("n", 9);
        Uri uri = Uri.parse("https://www.instagram.com/p/abc/");

        assertTrue(proxy.warmup(7L));
        assertFalse(proxy.newSession(callback));
        assertTrue(proxy.mayLaunchUrl(callback, uri, extras, Collections.singletonList(likely)));

        // Each call adds its code and then its arguments: warmup gives 2, 7L; newSession gives 3,
        // callback; mayLaunchUrl gives 4, callback, uri, the "k" extra and the "n" of the first
        // likely bundle.
        assertEquals(List.of(2, 7L, 3, callback, 4, callback, uri, "v", 9), seen);
    }

    @Test(expected = IllegalStateException.class)
    public void reportedExceptionReachesTheCaller() throws Exception {
        // The exception written into the reply must come back out of the proxy call as the same
        // type.
        proxy(new IllegalStateException("service failed")).newSession(callback);
    }
}
