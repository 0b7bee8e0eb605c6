// Stand-in for Play Core's com.google.android.play.core.install.InstallException (Play Core is
// not served by the registry here): an install failure with its InstallErrorCode.
package com.google.android.play.core.install;

import com.google.android.play.core.tasks.ApiException;

public class InstallException extends ApiException {

    private final int errorCode;

    public InstallException(int errorCode) {
        super("Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }
}
