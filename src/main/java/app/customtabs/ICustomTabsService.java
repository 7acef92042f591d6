package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface from the application to a Custom Tabs service.
 */
public interface ICustomTabsService extends IInterface {

    /**
     * Hints the service about a URL that may be loaded for the given
     * callback, with optional extras and further likely URLs.
     *
     * @param url Optional URL the caller expects to be loaded.
     * @return the boolean the service replied with.
     */
    public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException;

    /**
     * Starts a session for the given callback.
     *
     * @param callback The ICustomTabsCallback interface.
     * @return the boolean the service replied with.
     */
    public boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    /**
     * Asks the service to warm up.
     *
     * @return the boolean the service replied with.
     */
    public boolean warmup(long flags) throws RemoteException;

    /**
     * Stub holds the wire protocol used by the proxy below. Transaction codes 2, 3 and 4 must
     * match the codes the service's dispatcher expects.
     */
    public static abstract class Stub extends Binder implements ICustomTabsService {
        public static final int FIRST_TRANSACTION = 0;

        public static class Proxy implements ICustomTabsService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }
            public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean value = false;
                try {
                    // The token must equal the descriptor the service checks first, or the service
                    // rejects the call.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // Only a CallbackStub can be sent. Any other non-null ICustomTabsCallback
                    // throws ClassCastException here.
                    data.writeStrongBinder(callback != null ? (ICustomTabsCallback.CallbackStub) callback : null);
                    // A 1 or 0 marker comes before each optional Parcelable so the reader knows
                    // whether to unparcel it. A null value sends only the 0.
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // writeTypedList writes a null list as length -1, so the service sees null
                    // rather than an empty list.
                    data.writeTypedList(otherLikelyBundles);
                    remote.transact(4, data, reply, 0);
                    // This rethrows any exception the service reported, before the result int is
                    // read.
                    reply.readException();
                    // Any nonzero reply int counts as true.
                    value = reply.readInt() != 0; return value;
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean value = false;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(callback != null ? (ICustomTabsCallback.CallbackStub) callback : null);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    value = reply.readInt() != 0; return value;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            public IBinder asBinder() {
                return remote;
            }
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean value = false;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    value = reply.readInt() != 0; return value;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
