package com.zenralor.arrayone.serviceone.sdk.db;

public @interface DbMarker {
}
