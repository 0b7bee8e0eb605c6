/*
 * Shows a dialog with an image area, two buttons and a close icon, all configured through a nested
 * Builder. initViews binds the Builder as the model. It then fills the image from a URL, a
 * drawable resource or a bitmap, in that order of priority, and can also play an animation file
 * over a bitmap placeholder. Each local image sets the view's aspect ratio from its own size,
 * while a URL image is fixed square before it loads. Button, back-key and button-area handling
 * follow the Builder's listeners and flags, and onDismiss forwards the close to its dismiss
 * listener.
 */
package com.elrovio.widget.dialog.pager;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogCommonBBinding;
import com.elrovio.util.GlideProxy;

import dialog.BaseBindingDialog;

public class ImageDialog extends BaseBindingDialog<DialogCommonBBinding> {

    /**
     * Attached only by Builder.build(), through the private setter; null makes initViews close the
     * dialog at once.
     */
    private Builder builder;

    @Override
    protected int getLayoutRes() {
        return com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.dialog_common_b;
    }

    @Override
    protected void initViews() {
        // Closing early prevents the null builder from being read by the key and click lambdas.
        if (builder == null) {
            dismiss();
            return;
        }

        // 设置Model
        binding.setModel(builder);

        // 设置是否允许点击外部取消
        setCancelable(builder.isCancelable());

        // 是否允许拦截返回键
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // On back, a dialog that is not cancelable but has dismissOnBack set closes itself and
            // consumes the key. Otherwise false passes the key on: a cancelable dialog then closes
            // by default, while a non-cancelable one without dismissOnBack stays open.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (!builder.isCancelable() && builder.isDismissOnBack()) {
                    dismiss();
                    return true;
                }
            }
            return false;
        });

        // The URL takes precedence. drawableResId is used only without a URL, and the bitmap only
        // when the resource id is also 0, the unset value.
        if (!TextUtils.isEmpty(builder.imageUrl)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.leftImage.getLayoutParams();
            // The size of the remote image is not known before loading, so the view is fixed
            // square; the h prefix makes ConstraintLayout derive the height from the width.
            params.dimensionRatio = "h,1:1";
            binding.leftImage.requestLayout();
            GlideProxy.with(getActivity())
                    .load(builder.imageUrl)
                    .into(binding.leftImage);
        } else {
            if (builder.drawableResId != 0) {
                // The resource drawable is then sized by showDrawable using its intrinsic width
                // and height.
                Drawable drawable = getResources().getDrawable(builder.drawableResId);
                showDrawable(drawable);
            } else if (builder.bitmap != null) {
                showBitmap(builder.bitmap);
            }
        }

        // Runs after the image branch, so it replaces whatever image and ratio that branch set.
        // bitmapResId must name a bitmap drawable, because the result is cast to BitmapDrawable
        // and its bitmap is used both as placeholder and to size the views.
        if (!TextUtils.isEmpty(builder.getAnimationPath())) {
            BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(builder.bitmapResId);
            showLoopingBitmap(drawable.getBitmap(), builder.getAnimationPath(), builder.looping);
        }

        // 确认按钮
        binding.confirmButton.setOnClickListener(v -> {
            // With no listener the confirm button just closes the dialog; a listener replaces that
            // and receives the dialog.
            if (builder.getConfirmListener() == null) {
                dismiss();
            } else {
                builder.getConfirmListener().onClick(ImageDialog.this);
            }
        });

        // 第二按钮
        binding.cancelButton.setOnClickListener(v -> {
            // Same rule for the cancel button.
            if (builder.getCancelListener() == null) {
                dismiss();
            } else {
                builder.getCancelListener().onClick(ImageDialog.this);
            }
        });

        // 点击外部
        binding.buttonContainer.setOnClickListener(v -> {
            // Taps on the button container close the dialog only when it is cancelable.
            if (builder.isCancelable()) {
                dismiss();
            }
        });

        // 点击Content
        binding.ratioContainer.setOnClickListener(v -> {

        });

        //  点击关闭图标
        binding.rightImage.setOnClickListener(v -> dismiss());
    }

    @Override
    protected Integer getWindowAnimations() {
        return R.style.common_a_b_dialog;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The null check covers the early dismiss in initViews for a dialog without a builder.
        if (builder != null && builder.getDismissListener() != null) {
            builder.getDismissListener().onDismiss(ImageDialog.this);
        }
    }

    /**
     * Sizes the view from the drawable's intrinsic size; for example, a 300 by 200 drawable gives
     * "h,300:200", so the height becomes two thirds of the width.
     */
    private void showDrawable(Drawable drawable) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.leftImage.getLayoutParams();
        params.dimensionRatio = "h," + drawable.getIntrinsicWidth() + ":" + drawable.getIntrinsicHeight();
        binding.leftImage.requestLayout();
        binding.leftImage.setImageDrawable(drawable);
    }

    /**
     * Same sizing from pixel size: a 1080 by 720 bitmap gives "h,1080:720" before the bitmap is
     * set.
     */
    private void showBitmap(Bitmap bitmap) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.leftImage.getLayoutParams();
        params.dimensionRatio = "h," + bitmap.getWidth() + ":" + bitmap.getHeight();
        binding.leftImage.requestLayout();
        binding.leftImage.setImageBitmap(bitmap);
    }

    /**
     * Gives the image and the video view the same ratio, taken from the placeholder bitmap, so
     * they cover the same area. The still image stays visible until the video has loaded.
     */
    private void showLoopingBitmap(@NonNull Bitmap bitmap, String path, boolean looping) {
        ConstraintLayout.LayoutParams leftImageParams = (ConstraintLayout.LayoutParams) binding.leftImage.getLayoutParams();
        ConstraintLayout.LayoutParams videoViewParams = (ConstraintLayout.LayoutParams) binding.videoView.getLayoutParams();
        leftImageParams.dimensionRatio = "h," + bitmap.getWidth() + ":" + bitmap.getHeight();
        videoViewParams.dimensionRatio = "h," + bitmap.getWidth() + ":" + bitmap.getHeight();
        binding.videoView.requestLayout();
        binding.leftImage.requestLayout();
        binding.leftImage.setImageBitmap(bitmap);
        binding.videoView.setNeedLooping(looping);
        // Once loadWithCallback invokes its callback, the placeholder is hidden 300 ms later,
        // leaving the video view showing.
        binding.videoView.loadWithCallback(path, () -> binding.videoView.postDelayed(() -> binding.leftImage.setVisibility(View.GONE), 300L));
    }

    /**
     * Private, so build() is the only way a builder gets attached.
     */
    private void setBuilder(Builder builder) {
        this.builder = builder;
    }

    /**
     * Mutable model passed to data binding via setModel; setters return this for chaining, and the
     * dialog keeps this same object.
     */
    public static class Builder {
        private String title;
        private String content;
        private String confirmText;
        private String cancelText;
        private String imageUrl;
        private String animationPath;
        private Bitmap bitmap;
        private Drawable drawable;
        private boolean cancelable;
        private boolean looping;
        private boolean autoHide;
        private boolean fullscreen;
        private boolean dismissOnBack;

        /**
         * Resource ids where 0 means unset; drawableResId is only checked against 0 when no
         * imageUrl is given.
         */
        private int drawableResId;
        private int bitmapResId;

        private DismissListener dismissListener;
        private SecondaryClickListener cancelListener;
        private PrimaryClickListener confirmListener;

        public String getAnimationPath() {
            return animationPath;
        }

        public Builder setAnimationPath(String animationPath) {
            this.animationPath = animationPath;
            return this;
        }

        public int getDrawableResId() {
            return drawableResId;
        }

        public Builder setDrawableResId(int drawableResId) {
            this.drawableResId = drawableResId;
            return this;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public boolean isAutoHide() {
            return autoHide;
        }

        public Builder setAutoHide(boolean autoHide) {
            this.autoHide = autoHide;
            return this;
        }

        public int getBitmapResId() {
            return bitmapResId;
        }

        public Builder setBitmapResId(int bitmapResId) {
            this.bitmapResId = bitmapResId;
            return this;
        }

        public Drawable getDrawable2() {
            return drawable;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getConfirmText() {
            return confirmText;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public String getCancelText() {
            return cancelText;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public String getContent() {
            return content;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public Builder setCancelable3(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public boolean isDismissOnBack() {
            return dismissOnBack;
        }

        public Builder setDismissOnBack(boolean dismissOnBack) {
            this.dismissOnBack = dismissOnBack;
            return this;
        }

        public boolean isFullscreen() {
            return fullscreen;
        }

        public Builder setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            return this;
        }

        public SecondaryClickListener getCancelListener() {
            return cancelListener;
        }

        public Builder setCancelListener(SecondaryClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Bitmap getBitmap2() {
            return bitmap;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public DismissListener getDismissListener() {
            return dismissListener;
        }

        public Builder setDismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public PrimaryClickListener getConfirmListener() {
            return confirmListener;
        }

        public Builder setConfirmListener(PrimaryClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * Creates the dialog and attaches this builder before it is shown.
         */
        public ImageDialog build() {
            ImageDialog dialog = new ImageDialog();
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
