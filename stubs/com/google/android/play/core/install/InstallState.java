// Stand-in for Play Core's com.google.android.play.core.install.InstallState (Play Core is not
// served by the registry here): one update-install progress report.
package com.google.android.play.core.install;

public class InstallState {

    private final int installStatus;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;
    private final int installErrorCode;
    private final String packageName;

    private InstallState(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode,
                         String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        this.packageName = packageName;
    }

    public static InstallState a(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode,
                                 String packageName) {
        return new InstallState(installStatus, bytesDownloaded, totalBytesToDownload, installErrorCode, packageName);
    }

    public int installStatus() {
        return installStatus;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    public int installErrorCode() {
        return installErrorCode;
    }

    public String packageName() {
        return packageName;
    }
}
