/*
 * Callback interface that delivers one string key paired with an int value.
 */
package com.zenralor.arrayone.lines.base;

public interface KeyValueCallback {
	void onValue(String key, int value);
}
