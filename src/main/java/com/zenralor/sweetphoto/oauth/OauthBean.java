/*
 * Holds an access token, a user id, an expiry value and two initial tokens, each with a getter and
 * a setter, on top of BaseBean; OauthStorage fills one from shared preferences.
 */
package com.zenralor.sweetphoto.oauth;

import com.zenralor.sweetphoto.bean.BaseBean;

public class OauthBean extends BaseBean {

	/**
	 * The token fields start as empty strings rather than null, so a bean built without setters
	 * returns "" from their getters.
	 */
	private String access_token = "";
	private long uid;
	private long expires_at;
	private String initial_bind_token = "";
	private String initial_login_token = "";

	public String getAccessToken() {
		return access_token;
	}

	public long getExpiresAt() {
		return expires_at;
	}

	public String getInitialBindToken() {
		return initial_bind_token;
	}

	public String getInitialLoginToken() {
		return initial_login_token;
	}

	public void setAccessToken(String access_token) {
		this.access_token = access_token;
	}

	public void setExpiresAt(long expires_at) {
		this.expires_at = expires_at;
	}

	public void setInitialBindToken(String initial_bind_token) {
		this.initial_bind_token = initial_bind_token;
	}

	public void setInitialLoginToken(String initial_login_token) {
		this.initial_login_token = initial_login_token;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public long getUid() {
		return -1;
	}
}
