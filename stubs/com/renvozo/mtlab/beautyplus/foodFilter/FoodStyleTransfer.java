// Stand-in for the vendor image-processing library (com.renvozo.mtlab.<vendor>, native, not served by any registry; no .so here).
// The native food style transfer is not available: a(dir) keeps the model folder, a(bitmap, mode) and
// a(bitmap) leave the bitmap as it is, a() releases.
package com.renvozo.mtlab.beautyplus.foodFilter;

import android.graphics.Bitmap;

public class FoodStyleTransfer {
    private String modelDir;

    public void a(String modelDir) {
        this.modelDir = modelDir;
    }

    public boolean a(Bitmap bitmap, int mode) {
        return false;
    }

    public boolean a(Bitmap bitmap) {
        return false;
    }

    public void a() {
        modelDir = null;
    }
}
