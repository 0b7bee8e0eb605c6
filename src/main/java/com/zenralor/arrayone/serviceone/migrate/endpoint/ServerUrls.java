/*
 * Holds the fixed collector endpoint URLs for test and release use, plus an environment tag
 * constant.
 */
package com.zenralor.arrayone.serviceone.migrate.endpoint;

/**
 * 接入域名
 */
public class ServerUrls {

    public static final String TEST_URL = "http://dev.collector.example/plain";
    public static final String RELEASE_URL = "https://collector.example/plain";
    public static final String ENV_TAG = "T";
}
