/*
 * Gson model of the key_value block: an update marker plus the named switch entries.
 */
package com.elrovio.push.bean;

import com.google.gson.annotations.SerializedName;

public class KeyValueBean {

	@SerializedName("update")
	public String update;

	@SerializedName("list")
	public SwitchList switches;

}
