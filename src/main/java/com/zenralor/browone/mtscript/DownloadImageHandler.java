/*
 * Passes a parsed save-image request straight to the owning script, which queues the download and
 * replies to the page.
 */
package com.zenralor.browone.mtscript;

class DownloadImageHandler extends BaseCommandScript.ModelCallback<MTCommandDownloadImageScript.Model> {

    final MTCommandDownloadImageScript owner;

    DownloadImageHandler(MTCommandDownloadImageScript owner, Class<MTCommandDownloadImageScript.Model> tClass) {
        owner.super(tClass);
        this.owner = owner;
    }

    @Override
    public void onParsed(MTCommandDownloadImageScript.Model model) {
        owner.saveImage(model);
    }
}
