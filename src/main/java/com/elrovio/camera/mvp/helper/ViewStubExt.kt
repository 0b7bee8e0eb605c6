package com.elrovio.camera.mvp.helper

import androidx.databinding.ViewStubProxy

/** Hides the stub's view once inflated (see ViewStubUtils.setStubGone). */
fun ViewStubProxy?.setStubGone() = ViewStubUtils.setStubGone(this)

/** Inflates the stub once and shows its view (see ViewStubUtils.inflateAndShow). */
fun inflateAndShow(viewStubProxy: ViewStubProxy?) = ViewStubUtils.inflateAndShow(viewStubProxy)
