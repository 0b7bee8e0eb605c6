package com.zenralor.sweetone.config;

/**
 * The remote-config server answered a fetch with an error status.
 */
public class RemoteConfigServerException extends RemoteConfigException {
    private final int httpStatusCode;

    public RemoteConfigServerException(int httpStatusCode, String message) {
        super(message);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
