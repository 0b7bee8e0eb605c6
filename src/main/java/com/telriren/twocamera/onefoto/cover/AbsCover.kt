/*
 * Inflates a subclass-chosen data-binding layout into a CoverContainer on attach and removes it on
 * detach, giving the other ICover callbacks empty or false defaults. onAttach must come first,
 * since container and mViewBinding are lateinit; it adds the root, then runs initView before
 * initData.
 */
package com.telriren.twocamera.onefoto.cover

import android.graphics.Rect
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity

abstract class AbsCover<T : ViewDataBinding> : ICover{

    lateinit var container: CoverContainer

    lateinit var mViewBinding: T

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    override fun onDetach(container: CoverContainer) {
        // Removes the root only if this container holds it; onDestroyView runs either way.
        if (mViewBinding.root.parent == container) {
            container.removeView(mViewBinding.root)
        }
        onDestroyView()
    }

    override fun onAttach(container: CoverContainer) {
        this.container = container
        // attachToRoot is false, so the root comes back without a parent and the check below adds
        // it.
        mViewBinding = DataBindingUtil.inflate<T>(
            LayoutInflater.from(container.context),
            getLayoutId(),
            container,
            false
        )
        if (mViewBinding.root.parent == null) {
            // -1 is MATCH_PARENT for both sizes, so the root fills the container.
            this.container.addView(mViewBinding.root, -1, -1)
        }
        initView()
        initData()
    }


    fun onDestroyView(){

    }

    override fun onDispatchScreenGestureEvent(event: MotionEvent?): Boolean {
        return false
    }

    override fun onDispatchPhysicKeyEvent(event: KeyEvent?): Boolean {
        return false
    }

    override fun onCameraVisibleSizeChange(cameraViewPort: Rect, fraction: Float) {
    }

    override fun onCoverSizeChange(fullRect: Rect, cameraViewPort: Rect) {

    }

    override fun onHandleUIProtocol(webEntity: WebEntity) {
    }

    override fun onHandleProtocol(webEntity: WebEntity) {

    }

    override fun onDispatchBackPressed(): Boolean {
        return false
    }

}
