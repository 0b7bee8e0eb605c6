package com.quarerio.cameraselfie.telriren.sweetcamera.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the user which permissions the app uses and why, one row a permission, with one button
 * that closes it.
 */
public class PermissionAlertDialog extends Dialog {

    private PermissionAlertDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        @StringRes
        private int title;
        @StringRes
        private int subtitle;
        private boolean cancelable = true;
        private boolean backKeyAllowed = true;
        private List<PermissionBean> permissions = new ArrayList<>();
        @StringRes
        private int confirmText;
        private DialogInterface.OnClickListener confirmListener;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(@StringRes int title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(@StringRes int subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setBackKeyAllowed(boolean backKeyAllowed) {
            this.backKeyAllowed = backKeyAllowed;
            return this;
        }

        public Builder setPermissions(List<PermissionBean> permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setConfirmButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public PermissionAlertDialog build() {
            PermissionAlertDialog dialog = new PermissionAlertDialog(context);
            View root = LayoutInflater.from(context).inflate(R.layout.dialog_permission_alert, null);
            setText(root.findViewById(R.id.tv_permission_title), title);
            setText(root.findViewById(R.id.tv_permission_subtitle), subtitle);
            LinearLayout list = root.findViewById(R.id.ll_permission_list);
            for (PermissionBean bean : permissions) {
                View item = LayoutInflater.from(context).inflate(R.layout.item_permission_alert, list, false);
                ((ImageView) item.findViewById(R.id.iv_permission_icon)).setImageResource(bean.getIcon());
                ((TextView) item.findViewById(R.id.tv_permission_item_title)).setText(bean.getTitle());
                ((TextView) item.findViewById(R.id.tv_permission_item_msg)).setText(bean.getMessage());
                list.addView(item);
            }
            TextView confirm = root.findViewById(R.id.tv_permission_confirm);
            setText(confirm, confirmText);
            confirm.setOnClickListener(v -> {
                if (confirmListener != null) {
                    confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(dismissListener);
            // A dialog that is not cancelable still closes on Back when the back key is allowed.
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backKeyAllowed) {
                    d.dismiss();
                    return true;
                }
                return false;
            });
            return dialog;
        }

        private static void setText(TextView view, @StringRes int text) {
            if (text != 0) {
                view.setText(text);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
