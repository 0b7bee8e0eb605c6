/*
 * Wraps Glide for three jobs: showing a URL in an ImageView, prefetching a URL into Glide's cache,
 * and checking synchronously whether a URL is already cached. The overloads without a Context use
 * the application from BaseApplication. When no listener is passed, a logging listener that
 * returns false is used, so Glide still does its default handling of the target.
 */
package com.renvozo.hwbusinesskit.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.renvozo.hwbusinesskit.core.R;
import com.renvozo.library.application.BaseApplication;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class GlideUtil {
  public static void downloadOnly(String url) {
    // Passes a null listener, so the default logging listener is used.
    downloadOnly(url, null);
  }

  public static boolean hasCached(String url) {
    // Uses the application context; like the Context overload, it reports a cache hit only when
    // called off the main thread.
    return hasCached(BaseApplication.getApplication(), url);
  }

  public static void show(final Context context, final String url,
                          final ImageView imageView, RequestListener<Drawable> requestListener) {
    // An Activity context ties the main request to that activity's lifecycle. A bitmap-decoded
    // load of the same URL acts as the thumbnail while the full request, which caches on disk with
    // ALL, completes with a cross-fade over a transparent placeholder.
    TestLog.logGlide("GlideUtil", "load():url = " + url);
    (context instanceof Activity ? Glide.with((Activity) context) : Glide.with(context))
        .load(url)
        .thumbnail(
            Glide.with(context)
                .load(url)
                .apply(new RequestOptions().decode(Bitmap.class))
        )
        .apply(new RequestOptions()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.transparent_bg))
        .transition(DrawableTransitionOptions.withCrossFade())
        .listener(requestListener == null ? new RequestListener<Drawable>() {
          // Returning false from both callbacks leaves Glide to update the ImageView as usual.
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable>
              target, boolean isFirstResource) {
            TestLog.logGlide("GlideUtil", "load()->onLoadFailed(): e = " + e);
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target,
                                         DataSource dataSource, boolean isFirstResource) {
            TestLog.logGlide("GlideUtil", "load()->onResourceReady():drawable =" + drawable);
            return false;
          }
        } : requestListener)
        .into(imageView);
  }

  public static void downloadOnly(final String url, RequestListener<File> requestListener) {
    downloadOnly(BaseApplication.getApplication(), url, requestListener);
  }

  public static boolean hasCached(final Context context, final String url) {
    TestLog.logGlide("GlideUtil", "hasCached():url = " + url);
    // The later get() blocks until the cache lookup ends, so on the main thread the method returns
    // false at once, even when the URL is cached.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      TestLog.logGlide("GlideUtil", "hasCached():不在子线程中");
      return false;
    }
    try {
      // onlyRetrieveFromCache means there is no network access. A cache miss makes get() throw
      // ExecutionException, which is reported as false.
      File file = Glide.with(context)
          .downloadOnly()
          .load(url)
          .apply(new RequestOptions().onlyRetrieveFromCache(true))
          .listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File>
                target, boolean isFirstResource) {
              TestLog.logGlide("GlideUtil", "hasCached()->onLoadFailed(): e = " + e);
              return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
              TestLog.logGlide("GlideUtil", "hasCached()->onResourceReady():file =" + resource);
              return false;
            }
          })
          .submit()
          .get();
      TestLog.logGlide("GlideUtil", "hasCached():有缓存 file =" + file);
      return file != null;
    } catch (InterruptedException e) {
      TestLog.log(e);
      TestLog.logGlide("GlideUtil", "hasCached():无缓存 e =" + e);
      // Restores the interrupt flag that catching InterruptedException cleared, so callers can
      // still see it.
      Thread.currentThread().interrupt();
    } catch (ExecutionException e) {
      TestLog.log(e);
      TestLog.logGlide("GlideUtil", "hasCached():无缓存 e =" + e);
    }
    return false;
  }

  public static void downloadOnly(final Context context, final String url, RequestListener<File>
      requestListener) {
    TestLog.logGlide("GlideUtil", "downloadOnly():url = " + url);
    // submit() starts the download without waiting. The resulting file goes only to the listener,
    // and nothing is returned to the caller.
    Glide.with(context).downloadOnly()
        .apply(new RequestOptions().skipMemoryCache(false))
        .listener(requestListener == null ? new RequestListener<File>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean
              isFirstResource) {
            TestLog.logGlide("GlideUtil", "downloadOnly()->onLoadFailed(): e = " + e);
            return false;
          }

          @Override
          public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource
              dataSource, boolean isFirstResource) {
            TestLog.logGlide("GlideUtil", "downloadOnly()->onResourceReady():file = " + resource);
            return false;
          }
        } : requestListener)
        .load(url)
        .submit();
  }
}
