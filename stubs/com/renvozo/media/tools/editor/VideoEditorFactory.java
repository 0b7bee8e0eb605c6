// Stand-in for the vendor video editor (media tools, native, not served by any registry; no .so here).
package com.renvozo.media.tools.editor;

import android.content.Context;

public class VideoEditorFactory {
    public static VideoEditor create(Context context) {
        return new VideoEditor(context);
    }
}
