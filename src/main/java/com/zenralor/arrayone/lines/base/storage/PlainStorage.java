/*
 * JSON storage over the context's cache file, adding no backup and no file watching.
 */
package com.zenralor.arrayone.lines.base.storage;

import com.zenralor.arrayone.lines.base.GidContext;

class PlainStorage extends JsonStorage {

    PlainStorage(GidContext context) {
        super(context.getCacheDir());
    }


}
