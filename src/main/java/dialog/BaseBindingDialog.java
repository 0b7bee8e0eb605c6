package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.elrovio.widget.dialog.BaseDialogFragment;
import com.quarerio.cameraselfie.telriren.sweetcamera.ActivityTracker;

/**
 * A full-screen dialog whose content is the data-bound layout that {@link #getLayoutRes()} names;
 * subclasses wire their views in {@link #initViews()}, once the binding exists.
 */
public abstract class BaseBindingDialog<T extends ViewDataBinding> extends BaseDialogFragment {

    protected T binding;

    protected abstract int getLayoutRes();

    protected abstract void initViews();

    /**
     * The window animation style, or null for the default.
     */
    protected Integer getWindowAnimations() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Integer animations = getWindowAnimations();
            if (animations != null) {
                window.setWindowAnimations(animations);
            }
        }
    }

    /**
     * Shows the dialog over the activity now in front; nothing happens when there is none.
     */
    public void show() {
        showOnTopActivity();
    }

    public void showOnTopActivity() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity instanceof FragmentActivity && !activity.isFinishing() && !activity.isDestroyed()) {
            show(((FragmentActivity) activity).getSupportFragmentManager(), getClass().getSimpleName());
        }
    }
}
