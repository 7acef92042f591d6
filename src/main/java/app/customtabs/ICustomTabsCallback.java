/*
 * Declares the callback binder interface. Its abstract stub is itself the Binder, so asBinder
 * returns the stub instance unchanged.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface from a Custom Tabs service back to the application.
 */
public interface ICustomTabsCallback extends IInterface {

    /**
     * The Binder side of a callback: what ICustomTabsService.Stub.Proxy sends to the service.
     */
    public static abstract class CallbackStub extends Binder implements ICustomTabsCallback {
        public IBinder asBinder() {
            return this;
        }
    }
}
