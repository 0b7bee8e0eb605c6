/*
 * Starts one new named thread per drawImage request so the image composition and file save run off
 * the calling thread.
 */
package com.zenralor.browone.mtscript;

class DrawImageHandler extends BaseCommandScript.ModelCallback<MTCommandDrawImageScript.Model> {
    final MTCommandDrawImageScript owner;

    DrawImageHandler(MTCommandDrawImageScript owner, Class<MTCommandDrawImageScript.Model> tClass) {
        owner.super(tClass);
        this.owner = owner;
    }

    @Override
    public void onParsed(MTCommandDrawImageScript.Model model) {
        // Threads are not pooled or reused.
        Thread thread = new Thread(new DrawImageRunnable(this, model), "CommonWebView-MTCommandDrawImageScript-drawImage");
        thread.start();
    }
}
