package com.telriren.iconsticker.patchedworld;

/**
 * Listener of the album square that the world's mask draws in the first empty photo slot.
 */
public interface WebViewOptions {

    void onClickAlbum();
}
