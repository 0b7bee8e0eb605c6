package com.zenralor.browone.core;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the in-app web pages; screens subclass it for progress, titles and prompts.
 */
public class CommonWebChromeClient extends WebChromeClient {
}
