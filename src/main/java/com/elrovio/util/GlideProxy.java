package com.elrovio.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.Debug.Debug;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry point for image loading: builds a Glide request from a chain of settings.
 */
public class GlideProxy {

    private static final String TAG = "GlideProxy";

    public static ImageLoadBuilder with(Context context) {
        return new ImageLoadBuilder(context == null ? BaseApplication.getApplication() : context);
    }

    public static ImageLoadBuilder with(Fragment fragment) {
        return with(fragment.getContext());
    }

    /**
     * Downloads (or finds in Glide's disk cache) the file of a url. Blocks: call off the main thread.
     */
    public static File loadFile(String url) {
        try {
            return Glide.with(BaseApplication.getApplication()).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            Debug.debug(TAG, e);
            return null;
        }
    }

    /** As {@link #loadFile(String)}, with the given request options (size, cache strategy). Blocks. */
    public static File loadFile(String url, RequestOptions options) {
        try {
            return Glide.with(BaseApplication.getApplication()).downloadOnly().load(url).apply(options).submit().get();
        } catch (Exception e) {
            Debug.debug(TAG, e);
            return null;
        }
    }

    /** Fetches a url into Glide's caches so a later load shows at once. */
    public static void preload(String url) {
        Glide.with(BaseApplication.getApplication()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
    }

    /** Cancels a pending load of the view and frees what it holds. */
    public static void clear(Context context, ImageView view) {
        if (view == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context == null ? view.getContext() : context).clear(view);
    }

    public static abstract class GlideRequestProxy {
        abstract RequestBuilder<Drawable> build();
    }

    public static class ImageLoadBuilder extends GlideRequestProxy {
        private final Context context;
        private Object model;
        private final List<RequestOptions> options = new ArrayList<>();
        private final List<Transformation<Bitmap>> transforms = new ArrayList<>();
        private int placeholderRes;
        private Drawable placeholderDrawable;
        private int errorRes;
        private GlideRequestProxy errorRequest;
        private GlideRequestProxy thumbnail;
        private RequestListener<Drawable> listener;
        private int overrideWidth;
        private int overrideHeight;
        private int fadeDuration;
        private Boolean useCache;
        private ImageView.ScaleType scaleType;

        ImageLoadBuilder(Context context) {
            this.context = context;
        }

        // ---- source ----
        public ImageLoadBuilder load(Object model) {
            this.model = model;
            return this;
        }

        public ImageLoadBuilder a(String url) {
            return load(url);
        }

        public ImageLoadBuilder url(String url) {
            return load(url);
        }

        public ImageLoadBuilder preload(String url) {
            return load(url);
        }

        public ImageLoadBuilder loadFile(Object file) {
            if (file instanceof String) {
                return load(new File((String) file));
            }
            return load(file);
        }

        /** Loads a file from the app's assets, e.g. "look_material/5/icon/pink.jpg". */
        public ImageLoadBuilder loadAsset(String assetPath) {
            return load("file:///android_asset/" + assetPath);
        }

        // ---- placeholder / error ----
        public ImageLoadBuilder placeholder(int resId) {
            this.placeholderRes = resId;
            return this;
        }

        public ImageLoadBuilder placeholder(Drawable drawable) {
            this.placeholderDrawable = drawable;
            return this;
        }

        public ImageLoadBuilder d(int resId) {
            return placeholder(resId);
        }

        public ImageLoadBuilder placeHolder(int resId) {
            return placeholder(resId);
        }

        public ImageLoadBuilder placeholderRes(int resId) {
            return placeholder(resId);
        }

        public ImageLoadBuilder placeholderDrawableRes(int resId) {
            return placeholder(resId);
        }

        public ImageLoadBuilder placeholderDrawable(Drawable drawable) {
            return placeholder(drawable);
        }

        public ImageLoadBuilder placeholderDrawableOf(Drawable drawable) {
            return placeholder(drawable);
        }

        public ImageLoadBuilder error(int resId) {
            this.errorRes = resId;
            return this;
        }

        public ImageLoadBuilder error(GlideRequestProxy request) {
            this.errorRequest = request;
            return this;
        }

        public ImageLoadBuilder thumbnail(GlideRequestProxy request) {
            this.thumbnail = request;
            return this;
        }

        public ImageLoadBuilder a(ImageLoadBuilder thumbnailRequest) {
            return thumbnail(thumbnailRequest);
        }

        // ---- options ----
        public ImageLoadBuilder apply(RequestOptions requestOptions) {
            if (requestOptions != null) {
                options.add(requestOptions);
            }
            return this;
        }

        public ImageLoadBuilder a(RequestOptions requestOptions) {
            return apply(requestOptions);
        }

        public ImageLoadBuilder options(RequestOptions requestOptions) {
            return apply(requestOptions);
        }

        public ImageLoadBuilder requestOptions(RequestOptions requestOptions) {
            return apply(requestOptions);
        }

        public ImageLoadBuilder requestOptionsOf(RequestOptions requestOptions) {
            return apply(requestOptions);
        }

        public ImageLoadBuilder transform(Transformation<Bitmap> transformation) {
            if (transformation != null) {
                transforms.add(transformation);
            }
            return this;
        }

        public ImageLoadBuilder roundCorner(int radius) {
            return radius > 0 ? transform(new RoundedCorners(radius)) : this;
        }

        public ImageLoadBuilder corner(int radiusDp) {
            return roundCorner(Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
        }

        public ImageLoadBuilder override(int size) {
            return override(size, size);
        }

        public ImageLoadBuilder override(int width, int height) {
            this.overrideWidth = width;
            this.overrideHeight = height;
            return this;
        }

        public ImageLoadBuilder overrideBoth(int width, int height) {
            return override(width, height);
        }

        public ImageLoadBuilder size(int size) {
            return override(size, size);
        }

        public ImageLoadBuilder scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public ImageLoadBuilder setCache(boolean cache) {
            this.useCache = cache;
            return this;
        }

        /** Cross-fade from the placeholder, in milliseconds. */
        public ImageLoadBuilder transitionDuration(int millis) {
            this.fadeDuration = millis;
            return this;
        }

        public ImageLoadBuilder crossFade(int millis) {
            return transitionDuration(millis);
        }

        public ImageLoadBuilder crossFadeDuration(int millis) {
            return transitionDuration(millis);
        }

        public ImageLoadBuilder fadeDuration(int millis) {
            return transitionDuration(millis);
        }

        public ImageLoadBuilder diskCacheStrategyOf(int fadeMillis) {
            return transitionDuration(fadeMillis);
        }

        public ImageLoadBuilder listener(RequestListener<Drawable> listener) {
            this.listener = listener;
            return this;
        }

        public ImageLoadBuilder listenerOf(RequestListener<Drawable> listener) {
            return listener(listener);
        }

        // ---- targets ----
        public void into(ImageView imageView) {
            if (imageView == null || isDead()) {
                return;
            }
            if (scaleType != null) {
                imageView.setScaleType(scaleType);
            }
            build().into(imageView);
        }

        public void a(ImageView imageView) {
            into(imageView);
        }

        public <T extends Target<Drawable>> T intoTarget(T target) {
            if (isDead()) {
                return target;
            }
            return build().into(target);
        }

        public <T extends Target<Drawable>> T a(T target) {
            return intoTarget(target);
        }

        private boolean isDead() {
            return context instanceof Activity
                    && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
        }

        @Override
        RequestBuilder<Drawable> build() {
            RequestManager manager = Glide.with(context);
            RequestBuilder<Drawable> builder = manager.load(model);
            RequestOptions request = new RequestOptions();
            if (placeholderDrawable != null) {
                request = request.placeholder(placeholderDrawable);
            } else if (placeholderRes != 0) {
                request = request.placeholder(placeholderRes);
            }
            if (errorRes != 0) {
                request = request.error(errorRes);
            }
            if (overrideWidth > 0 && overrideHeight > 0) {
                request = request.override(overrideWidth, overrideHeight);
            }
            if (useCache != null && !useCache) {
                request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            }
            builder = builder.apply(request);
            for (RequestOptions option : options) {
                builder = builder.apply(option);
            }
            if (transforms.size() == 1) {
                builder = builder.transform(transforms.get(0));
            } else if (transforms.size() > 1) {
                builder = builder.transform(new com.bumptech.glide.load.MultiTransformation<>(transforms));
            }
            if (fadeDuration > 0) {
                builder = builder.transition(DrawableTransitionOptions.withCrossFade(fadeDuration));
            }
            if (thumbnail != null) {
                builder = builder.thumbnail(thumbnail.build());
            }
            if (errorRequest != null) {
                builder = builder.error(errorRequest.build());
            }
            if (listener != null) {
                builder = builder.listener(listener);
            }
            return builder;
        }
    }

    /**
     * Scales the picture to fill the target and keeps its top (start) edge, cutting the rest.
     */
    public static class StartCropTransformation extends BitmapTransformation {
        private static final String ID = "com.elrovio.util.GlideProxy.StartCropTransformation";

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return crop(pool, toTransform, outWidth, outHeight, 0f);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof StartCropTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        }
    }

    /**
     * Scales the picture to fill the target and keeps its bottom edge, cutting the rest.
     */
    public static class BottomCropTransformation extends BitmapTransformation {
        private static final String ID = "com.elrovio.util.GlideProxy.BottomCropTransformation";

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return crop(pool, toTransform, outWidth, outHeight, 1f);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BottomCropTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        }
    }

    /**
     * Fills outWidth x outHeight; anchor 0 keeps the top/left, 1 the bottom/right of the overflow.
     */
    static Bitmap crop(BitmapPool pool, Bitmap in, int outWidth, int outHeight, float anchor) {
        if (in.getWidth() == outWidth && in.getHeight() == outHeight) {
            return in;
        }
        float scale;
        float dx = 0, dy = 0;
        if (in.getWidth() * outHeight > outWidth * in.getHeight()) {
            scale = (float) outHeight / (float) in.getHeight();
            dx = (outWidth - in.getWidth() * scale) * anchor;
        } else {
            scale = (float) outWidth / (float) in.getWidth();
            dy = (outHeight - in.getHeight() * scale) * anchor;
        }
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(Math.round(dx), Math.round(dy));
        Bitmap result = pool.get(outWidth, outHeight, in.getConfig() != null ? in.getConfig() : Bitmap.Config.ARGB_8888);
        result.setHasAlpha(in.hasAlpha());
        new Canvas(result).drawBitmap(in, m, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
