/*
 * Makes sure the app's remote service starts before any activity, by running
 * RemoteApp.initializeFromMetadata from a ContentProvider's onCreate. The platform creates and
 * attaches declared providers at process start. attachInfo first checks that the manifest
 * authority matches the package-based format, and only then lets the base class attach, which
 * calls onCreate. Initialization failure is only logged. The provider serves no data: every query,
 * type, insert, delete and update call returns a fixed empty value.
 */
package com.zenralor.sweetone.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import remote.app.RemoteApp;

/**
 * Auto-initialize RemoteApp by using {@link ContentProvider#onCreate()}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class OnePlus2Pro extends ContentProvider {
    private static final String TAG = "InitProvider";

    /**
     * The package name fills the %s, so package "a.b" expects the authority
     * "a.b.remoteinitprovider".
     */
    @VisibleForTesting
    static final String AUTHORITY_FORMAT = "%s.remoteinitprovider";

    /**
     * Throw an exception if the ContentProvider is not declared with our expected authority.
     *
     * @param context  the application's context
     * @param provider The app's {@link ProviderInfo}.
     */
    private static void verifyAuthority(Context context, @NonNull ProviderInfo provider) {
        String expectedAuthority = String.format(AUTHORITY_FORMAT, context.getPackageName());
        // A null authority also fails equals, so a provider declared without an authority throws
        // here too.
        if (!expectedAuthority.equals(provider.authority)) {
            throw new IllegalStateException(
                    "Incorrect provider authority in manifest. Most likely due to a "
                            + "missing applicationId variable in application's build.gradle.");
        }
    }

    @Override
    public void attachInfo(@NonNull Context context, @NonNull ProviderInfo info) {
        // The check runs before super.attachInfo because the base class calls onCreate from there;
        // with the wrong authority, initialization never runs and the process fails at startup.
        verifyAuthority(context, info);
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        // A null result means initialization did not happen; that case is only logged and does not
        // stop the process.
        RemoteApp remoteApp = RemoteApp.initializeFromMetadata(getContext());

        if (remoteApp == null) {
            Log.i(TAG, "RemoteApp initialization unsuccessful");
        } else {
            Log.i(TAG, "RemoteApp initialization successful");
        }

        // The return value is fixed and does not report whether initialization succeeded.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Cursor query(
            @NonNull Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder) {
        // The provider exposes no rows; it is declared only so that onCreate runs early.
        return null;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    /**
     * Always returns {@link Uri#EMPTY}.
     */
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return Uri.EMPTY;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public int update(
            @NonNull Uri uri,
            ContentValues values,
            String selection,
            String[] selectionArgs) {
        return 0;
    }
}
