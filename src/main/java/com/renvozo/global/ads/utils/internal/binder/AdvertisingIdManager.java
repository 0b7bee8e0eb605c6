package com.renvozo.global.ads.utils.internal.binder;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.renvozo.global.ads.api.AdContext;

/**
 * Reads the advertising id from the Play services id service over its binder (BinderConnection /
 * AdIdInterface). Read off the main thread once and then cached; "" while unknown or when the
 * service is absent.
 */
public class AdvertisingIdManager {
    private static final String ACTION = "com.google.android.gms.ads.identifier.service.START";
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private static volatile AdvertisingIdManager instance;
    private volatile String advertisingId = "";

    public static AdvertisingIdManager getInstance() {
        if (instance == null) {
            synchronized (AdvertisingIdManager.class) {
                if (instance == null) {
                    instance = new AdvertisingIdManager();
                }
            }
        }
        return instance;
    }

    public String getAdvertisingId() {
        if (TextUtils.isEmpty(advertisingId) && Looper.myLooper() != Looper.getMainLooper()) {
            advertisingId = readId(AdContext.getContext());
        }
        return advertisingId;
    }

    private static String readId(Context context) {
        if (context == null) {
            return "";
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(GMS_PACKAGE);
        // Bind only when the service is there; otherwise no connection would ever arrive.
        if (context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
            return "";
        }
        BinderConnection connection = new BinderConnection();
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return "";
            }
            String id = new Proxy(connection.takeBinder()).getId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        } finally {
            try {
                context.unbindService(connection);
            } catch (Exception ignored) {
            }
        }
    }

    /** Client side of the id service's binder interface. */
    private static final class Proxy implements AdIdInterface {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public String getId() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } catch (RemoteException e) {
                return null;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public boolean setLimitedTracking(boolean isLimitedTracking) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(isLimitedTracking ? 1 : 0);
                remote.transact(2, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } catch (RemoteException e) {
                return false;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
