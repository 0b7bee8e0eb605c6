package com.zenralor.sweetone.config;

/**
 * A remote-config operation failed.
 */
public class RemoteConfigException extends Exception {

    public RemoteConfigException(String message) {
        super(message);
    }

    public RemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
