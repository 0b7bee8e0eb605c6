/*
 * Null-tolerant helpers for a data-binding ViewStubProxy: inflate it once, return its root, set
 * the root's visibility, or detach the root from its parent. Each method checks the proxy and its
 * root before use, so visibility calls before inflation do nothing.
 */
package com.elrovio.camera.mvp.helper;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewStubProxy;

public class ViewStubUtils {
    public static void setStubGone(ViewStubProxy viewStubProxy) {
        if (viewStubProxy != null && viewStubProxy.getRoot() != null) {
            viewStubProxy.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Returns the existing root when inflated, otherwise inflates the stub. Returns null for a
     * null proxy or when no stub is available.
     */
    public static View inflateStub(ViewStubProxy viewStubProxy) {
        if (viewStubProxy == null) {
            return null;
        }
        if (viewStubProxy.isInflated() && viewStubProxy.getRoot() != null) {
            return viewStubProxy.getRoot();
        } else if (viewStubProxy.getViewStub() == null) {
            return null;
        }
        View view = viewStubProxy.getViewStub().inflate();
        return view;
    }

    /**
     * Inflates if needed, then shows the root. With no stub and no root, nothing is shown.
     */
    public static void inflateAndShow(ViewStubProxy viewStubProxy) {
        if (viewStubProxy == null) {
            return;
        }
        if (! viewStubProxy.isInflated() || viewStubProxy.getRoot() == null) {
            if (viewStubProxy.getViewStub() != null) {
                viewStubProxy.getViewStub().inflate();
            }
        }
        if (viewStubProxy.getRoot() != null) {
            viewStubProxy.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs the root attached to a parent and isShown true, which also requires every ancestor to
     * be visible.
     */
    public static boolean isStubShown(ViewStubProxy viewStubProxy) {
        return viewStubProxy != null && viewStubProxy.getRoot() != null
                && viewStubProxy.getRoot().getParent() != null
                && viewStubProxy.isInflated() && viewStubProxy.getRoot().isShown();
    }

    /**
     * 注意：此方法会将已加载的视图从父布局中彻底移除。
     */
    public static void removeStubView(ViewStubProxy viewStubProxy) {
        // Afterwards getParent is null, so isStubShown returns false. The proxy still counts as
        // inflated, so inflateStub returns the detached root.
        if (viewStubProxy != null && viewStubProxy.isInflated() && viewStubProxy.getRoot() != null) {
            ViewGroup parent = (ViewGroup)viewStubProxy.getRoot().getParent();
            if (parent != null) {
                parent.removeView(viewStubProxy.getRoot());
            }
        }
    }

    public static void setStubInvisible(ViewStubProxy viewStubProxy) {
        if (viewStubProxy != null && viewStubProxy.getRoot() != null) {
            viewStubProxy.getRoot().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unlike inflateAndShow, never inflates: a stub not yet inflated stays as it is.
     */
    public static void setStubVisibleIfInflated(ViewStubProxy viewStubProxy) {
        if (viewStubProxy != null && viewStubProxy.isInflated() && viewStubProxy.getRoot() != null) {
            viewStubProxy.getRoot().setVisibility(View.VISIBLE);
        }
    }
}
