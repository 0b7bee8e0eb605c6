/*
 * Passes a parsed image-encoding request to the owning script, which does the file work on its own
 * worker thread.
 */
package com.zenralor.browone.mtscript;

class ImageBase64Handler extends BaseCommandScript.ModelCallback<MTCommandImageBase64GetScript.Model> {
    final MTCommandImageBase64GetScript owner;

    ImageBase64Handler(MTCommandImageBase64GetScript owner, Class<MTCommandImageBase64GetScript.Model> tClass) {
        owner.super(tClass);
        this.owner = owner;
    }

    @Override
    public void onParsed(MTCommandImageBase64GetScript.Model model) {
        owner.fetchImageBase64(model);
    }
}
