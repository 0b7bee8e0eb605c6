package com.zenralor.sweetphoto.bean;

import java.io.Serializable;

/**
 * Base of the app's data beans: they can travel in Intents and Bundles.
 */
public class BaseBean implements Serializable {
}
