/*
 * Hands a parsed module-download request to the owning script, which checks the module name and
 * URL, starts the download and replies to the page.
 */
package com.zenralor.browone.mtscript;

/**
 * 下载模块
 */
class DownloadModularHandler extends BaseCommandScript.ModelCallback<MTCommandDownloadModularScript.Model> {
    final MTCommandDownloadModularScript owner;

    DownloadModularHandler(MTCommandDownloadModularScript owner, Class<MTCommandDownloadModularScript.Model> tClass) {
        owner.super(tClass);
        this.owner = owner;
    }

    @Override
    public void onParsed(MTCommandDownloadModularScript.Model model) {
        owner.downloadModule(model);
    }
}
