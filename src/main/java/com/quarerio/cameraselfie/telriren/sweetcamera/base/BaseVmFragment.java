/*
 * Base fragment that inflates its layout and then gets the ViewModel named by the subclass's type
 * argument. It takes it from the host activity's ViewModel store, so the ViewModel is shared with
 * that activity and with other fragments that ask for the same type. It then registers it with the
 * fragment's lifecycle and calls initView with the root view, then initData.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ActivityFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseVmFragment<T extends BaseVm> extends ActivityFragment {

    protected T viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        initViewModel();
        initView(root);
        initData();
        return root;
    }

    private void initViewModel() {
        try {
            //根据子类声明的泛型参数创建与Activity共享的ViewModel
            Type superclass = getClass().getGenericSuperclass();
            Class clazz = (Class) (((ParameterizedType) superclass).getActualTypeArguments()[0]);
            // Casts the inherited activity field to BaseActivity, so the host must be one and
            // activity must already be set when onCreateView runs; a failure prints the trace and
            // leaves viewModel null.
            viewModel = (T) ViewModelProviders.of(((BaseActivity) activity)).get(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The observer follows the fragment's lifecycle, not the activity's, even though the
        // instance is owned by the activity.
        getLifecycle().addObserver(viewModel);
    }

    protected abstract void initView(View root);

    protected abstract int getLayoutId();

    protected abstract void initData();

}
