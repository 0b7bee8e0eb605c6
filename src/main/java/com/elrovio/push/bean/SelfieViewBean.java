/*
 * Gson model of the selfie_view block, whose list key maps to a single SelfieViewItem holding an
 * icon, a link and a version range.
 */
package com.elrovio.push.bean;

import com.google.gson.annotations.SerializedName;

public class SelfieViewBean {

	@SerializedName("update")
	public String update;

	@SerializedName("list")
	public SelfieViewItem item;

	/**
	 * Non-static inner class, so each instance belongs to an enclosing SelfieViewBean.
	 */
	public class SelfieViewItem {
		@SerializedName("id")
		public int itemId;

		@SerializedName("icon")
		public String icon;

		@SerializedName("version_control")
		public int versionControl;

		@SerializedName("max_version")
		public String maxVersion;
		
		@SerializedName("min_version")
		public String minVersion;

		@SerializedName("link")
		public String link;
	}
}
