package com.zenralor.sweetone.config;

/**
 * A remote-config fetch failed on this side (request could not be built, response could not be
 * read).
 */
public class RemoteConfigClientException extends RemoteConfigException {

    public RemoteConfigClientException(String message) {
        super(message);
    }

    public RemoteConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
