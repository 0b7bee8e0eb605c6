/*
 * Carries the result of a failed API call: an HTTP-style status code, the raw response or
 * exception text, and a user-facing error message. Both constructors look the message up in a
 * static substitution map and replace it with the mapped text when a key matches; otherwise they
 * keep it unchanged. The three message constants are read from string resources when the class
 * loads.
 */
package com.zenralor.sweetphoto.api;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.zenralor.sweetphoto.bean.BaseBean;

import java.util.HashMap;

import com.renvozo.global.billing.util.AppContext;

public class APIException extends BaseBean {
	public APIException() {
		
	}
	/**
	 * These resolve at class load, so AppContext must already hold a context before this class is
	 * first touched. The data-analysis and server-exception constants read the same resource.
	 */
	public static final String ERROR_NET=AppContext.getContext().getString(R.string.error_network);
	public static final String ERROR_DATA_ANALYSIS=AppContext.getContext().getString(R.string.error_server_exception);
	public static final String ERROR_SERVER_EXCEPTION=AppContext.getContext().getString(R.string.error_server_exception);
	private static HashMap<String,String> mErrorTextMap=new HashMap(4);
	
	private String errorType;
	
	
	public String getErrorType() {
		return errorType;
	}

	private String response;
	private int statusCode;
	
	public String getResponse() {
		return response;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public APIException(int code,String response,String errorType) {
		statusCode=code;
		this.response=response;
		// Replaces the message with its mapped text when the map has that key; otherwise the given
		// text is kept.
		this.errorType=mErrorTextMap.containsKey(errorType)?mErrorTextMap.get(errorType):errorType;		
	}
	/**
	 * msg is a string resource id. The response holds e.toString(), or null when no exception is
	 * passed.
	 */
	public APIException(int code, int msg , Exception e) {
		statusCode=code;
		errorType=AppContext.getContext().getString(msg);
		response=e!=null?e.toString():null;
		if(mErrorTextMap.containsKey(errorType)){
			errorType=mErrorTextMap.get(errorType);
		}
	}
	
}
