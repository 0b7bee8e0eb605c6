/*
 * Thin static wrappers over Glide: cache directory lookup, access to the Glide singleton, setup
 * and teardown for tests, and request managers tied to a context, activity, fragment or view. Each
 * getRetriever and getRequestManager result is cast to GlideRequests, which only works if Glide
 * returns that type; otherwise the cast throws ClassCastException.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Utility classes for managing the active instance of Glide.
 */
public final class GlideUtils {
    /**
     * The private constructor keeps the class static-only.
     */
    private GlideUtils() {
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String photoDirName) {
        // Can return null, as the annotation says, so callers must check the result before using
        // the directory.
        return Glide.getPhotoCacheDir(context, photoDirName);
    }


    @Nullable
    public static File getPhotoCacheDirectory(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }


    @NonNull
    public static GlideRequests getRetriever(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }


    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlideWithOptions(@NonNull Context context, @NonNull GlideBuilder options) {
        // Replaces Glide's singleton with one built from the given options; the annotations mark
        // it for test use.
        Glide.init(context, options);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide() {
        // Tears down the current singleton, so the next Glide.get call builds a new one.
        Glide.tearDown();
    }


    @NonNull
    public static GlideRequests getRequestManager(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }


    @NonNull
    public static GlideRequests getRequestManager(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }


    @NonNull
    public static GlideRequests getRequestManager(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }


    @Deprecated
    @NonNull
    public static GlideRequests getRequestManager(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }


    @NonNull
    public static GlideRequests getRequestManager(@NonNull View view) {
        // Glide ties these requests to the lifecycle of whatever owns the view, as Glide resolves
        // it from the view.
        return (GlideRequests) Glide.with(view);
    }
}
