/*
 * Forwards each parsed sharePhoto Model straight to the script's handleRequest, with no further
 * checks.
 */
package com.zenralor.browone.mtscript;

class SharePhotoCallback extends BaseCommandScript.ModelCallback<MTCommandSharePhotoScript.Model> {
    final MTCommandSharePhotoScript script;

    SharePhotoCallback(MTCommandSharePhotoScript script, Class<MTCommandSharePhotoScript.Model> modelClass) {
        script.super(modelClass);
        this.script = script;
    }

    @Override
    public void onParsed(MTCommandSharePhotoScript.Model model) {
        script.handleRequest(model);
    }
}
