package com.renvozo.library.toolkit.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lets a window's layout draw under the status bar (immersive) or keeps it below the bar.
 */
public final class ImmersiveLayoutHelper {

    private ImmersiveLayoutHelper() {
    }

    public static void setImmersive(ViewGroup root, boolean immersive) {
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int flags = root.getSystemUiVisibility();
        root.setSystemUiVisibility(immersive ? flags | layoutFlags : flags & ~layoutFlags);
        View content = root.findViewById(android.R.id.content);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            ((ViewGroup) content).getChildAt(0).setFitsSystemWindows(!immersive);
        }
    }
}
