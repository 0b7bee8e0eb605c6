/*
 * Shows the pop-up for one AR material: a close icon, a picture, a title with highlighted content,
 * and either a jump button or a share-platform view. The caller builds the dialog, sets its
 * listeners and calls bind() before show(). bind() stores the popup data and shows exactly one of
 * the button or the platform view, based on the jump type. onClick() and onBackPressed() then
 * report the user's choice through DialogActionListener, and the jump path also reports through
 * DialogDismissListener.
 */
package com.elrovio.camera.beauty;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.advert.ArPopWindowBean;
import com.renvozo.library.kit.bitmap.BitmapUtils;
import com.renvozo.library.kit.res.ResourceUtils;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.sweetphoto.bean.ArMaterial;

public class ArPopDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView imageView;
    private Button goToButton;
    private TextView titleView;
    private TextView contentView;
    private PlatFormView platformView;
    private RelativeLayout bottomLayout;
    private DialogActionListener actionListener;
    private ArPopWindowBean bean;
    private DialogDismissListener dismissListener;
    private int arId;

    /**
     * The second argument is inflated as the content layout. The dialog theme is always
     * R.style.arDialog, whatever value is passed.
     */
    public ArPopDialog(Context context, int themeResId) {
        super(context, R.style.arDialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(themeResId, null);
        setContentView(view);
        setCancelable(true);
        // The back key closes the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);
        ImageView closeIcon = view.findViewById(com.renvozo.shortcut.R.id.iv_close);
        platformView = view.findViewById(R.id.pfv_platfoorm);
        goToButton = view.findViewById(R.id.btn_goto_webview);

        // Only the close icon gets its click listener here. The jump button gets its listener in
        // bind(), and only when the jump type is not 0.
        closeIcon.setOnClickListener(ArPopDialog.this);

        imageView = view.findViewById(R.id.iv_image);
        titleView = view.findViewById(com.renvozo.shortcut.R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        bottomLayout = view.findViewById(R.id.rl_bottom_cover);
    }

    public void setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onBackPressed() {
        if (actionListener != null) {
            actionListener.onClose();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close path dismisses the dialog and reports onClose, but it never calls
        // dismissListener. Only the jump path below calls it.
        if (id == com.renvozo.shortcut.R.id.iv_close) {
            dismiss();
            if (actionListener != null) {
                actionListener.onClose();
            }
        } else if (id == R.id.btn_goto_webview) {
            // If bind() has not run, a click here does nothing.
            if (bean != null) {
                // Jump type 1 opens the URL inside OneSweet4Activity through the "url" extra. Any
                // other type asks the system to VIEW the URL.
                if (bean.getJumpType() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(context, OneSweet4Activity.class);
                    intent.putExtra("url", bean.getJumpUrl());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(bean.getJumpUrl());
                    intent.setData(content_url);
                    context.startActivity(intent);
                }
                // The steps run in this order: start the activity, report onConfirm, dismiss, then
                // call onDismiss.
                if (actionListener != null) {
                    actionListener.onConfirm();
                }
                dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        }
    }

    public void setDismissListener(DialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 绑定数据
     *
     * @param bean 弹窗对应的数据
     * @param path 对应的图像路径
     */
    public void bind(@NonNull ArPopWindowBean bean, String path, String videoPath, boolean isVideo, int currentArId) {
        // arId is stored here, but only currentArId is read below, to look up hashtags.
        this.arId = currentArId;
        this.bean = bean;
        String title = bean.getPopupTitle();
        String content = bean.getPopupContent();
        ViewGroup.LayoutParams params = bottomLayout.getLayoutParams();
        // Empty content hides both the title and the content and uses the shorter bottom height,
        // even when a title exists.
        if (TextUtils.isEmpty(content)) {
            params.height = (int) ResourceUtils.getDimension(com.fentelio.camera.R.id.cb_sub_year);
            bottomLayout.setLayoutParams(params);
            titleView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        } else {
            params.height = (int) ResourceUtils.getDimension(com.fentelio.camera.R.id.cb_sub_month);
            bottomLayout.setLayoutParams(params);
            titleView.setText(title);
            setHighlightedText(content);
        }

        //按钮点击、
        if (bean.getJumpType() == 0) {
            goToButton.setVisibility(View.GONE);
            platformView.setVisibility(View.VISIBLE);
        } else {
            platformView.setVisibility(View.GONE);
            goToButton.setVisibility(View.VISIBLE);
            goToButton.setText(bean.getButtonContent());
            goToButton.setOnClickListener(ArPopDialog.this);
        }

        // The bitmap may be null, for example when the path is missing. The null result is logged
        // and then handed to the ImageView unchanged.
        Bitmap bitmap = BitmapUtils.loadBitmap(path);
        Debug.error("AR_PUSH_TAG", "bitmap==null:" + (bitmap == null));
        imageView.setImageBitmap(bitmap);

        platformView.setShareData(videoPath, isVideo);
        if (this.bean != null) {
            // Hashtags of the material numbered currentArId are passed to the share view so it can
            // add them to the shared post. Nothing is set when the material or its hashtag list is
            // null.
            ArMaterial material = ArMaterialManager.getInstance().getMaterialByNumber(currentArId);
            if (material != null && material.getHashTags() != null) {
                platformView.setHashTag(material.getHashTags());
            }
        }
    }

    /**
     * 将以#或@开头、以空格结尾的片段标红
     */
    private void setHighlightedText(String sourceString) {
        // A span covers the text from the latest '#' or '@' up to, but not including, the next
        // space. For example, "@a #b c" colours "@a" (0 to 2) and "#b" (3 to 5), while "c" stays
        // plain. A marker later in a word restarts the span: in "#a#b " only "#b" is coloured. A
        // tagged word at the very end, with no trailing space, is never coloured.
        SpannableString spannableString = new SpannableString(sourceString);
        int length = sourceString.length();
        int index = 0;
        int start = 0;
        boolean findString = false;
        // The loop runs once per character, so an empty string skips it and sets empty text.
        while (length > 0) {
            char ch = sourceString.charAt(index);
            if (ch == '#' || ch == '@') {
                findString = true;
                start = index;
            }
            if (ch == ' ' && findString) {
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff0000)), start, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                findString = false;
                start = 0;
            }
            length--;
            index++;
        }
        contentView.setText(spannableString);
    }

    /**
     * The platform view is looked up in the constructor. If the layout lacks it, the listener is
     * silently not set.
     */
    public void setPlatformListener(PlatFormView.PlatformShareListener listener) {
        if (platformView != null) {
            platformView.setOnClickPlatformListener(listener);
        }
    }


    /**
     * Within this dialog only onConfirm and onClose are called. onShare is called by ArPopManager
     * when sharing finishes.
     */
    public interface DialogActionListener {
        /**
         * 点击确认按钮
         */
        void onConfirm();

        /**
         * 分享
         */
        void onShare();

        /**
         * 关闭弹窗
         */
        void onClose();
    }

    /**
     * Called only after a successful jump click, once the dialog has been dismissed.
     */
    public interface DialogDismissListener {
        /**
         * 消失
         */
        void onDismiss();
    }
}
