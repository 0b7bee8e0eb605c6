/*
 * Base activity that sets the layout first. It then returns at once if split APKs are still
 * required; otherwise it creates the ViewModel named by the subclass's type argument, registers it
 * as a lifecycle observer, and calls initView, initListener and initData in that order. The other
 * lifecycle overrides only log.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.elrovio.util.MissingSplitsHelper;
import com.renvozo.library.util.Debug.Debug;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseVMActivity<T extends BaseVm> extends BaseActivity {

    //规定ViewModel的对象一定要继承自BaseVm
    protected T viewModel;

    private void initViewModel() {
        try {
            //根据子类声明的泛型参数创建ViewModel
            Type superclass = getClass().getGenericSuperclass();
            // Needs the direct subclass to declare a concrete type argument; otherwise the cast
            // throws, the stack trace is printed, and viewModel stays null.
            Class clazz = (Class) (((ParameterizedType) superclass).getActualTypeArguments()[0]);
            // The provider is scoped to this activity, so the same ViewModel instance outlives
            // configuration changes.
            viewModel = (T) ViewModelProviders.of(this).get(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getLifecycle().addObserver(viewModel);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Debug.debug("BaseVMActivity", getClass().getSimpleName() + "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Returning here skips every init hook, so subclasses can't assume viewModel or their
        // views are ready.
        if (MissingSplitsHelper.isSplitsRequired(this)) {
            return;
        }
        initViewModel();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Debug.debug("BaseVMActivity", getClass().getSimpleName() + "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Debug.debug("BaseVMActivity", getClass().getSimpleName() + "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Debug.debug("BaseVMActivity", getClass().getSimpleName() + "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Debug.debug("BaseVMActivity", getClass().getSimpleName() + "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Debug.debug("BaseVMActivity", getClass().getSimpleName() + "onStop");
    }

}
