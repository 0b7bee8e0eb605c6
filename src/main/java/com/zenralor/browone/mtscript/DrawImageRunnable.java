/*
 * Carries one parsed drawImage model to a worker thread and renders it through the handler's
 * owning script.
 */
package com.zenralor.browone.mtscript;

class DrawImageRunnable implements Runnable {

    final DrawImageHandler handler;
    final MTCommandDrawImageScript.Model model;

    DrawImageRunnable(DrawImageHandler handler, MTCommandDrawImageScript.Model model) {
        this.handler = handler;
        this.model = model;
    }

    @Override
    public void run() {
        handler.owner.renderImage(model);
    }
}
