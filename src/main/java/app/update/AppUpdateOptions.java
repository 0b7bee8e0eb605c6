package app.update;

import android.app.PendingIntent;

/**
 * What the store knows of an update of this app: the available version, its availability
 * (1 none, 2 available, 3 in progress), the install status, the staleness in days, the download
 * progress and the intents that start an immediate or a flexible update.
 */
public final class AppUpdateOptions {

    private final String packageName;
    private final int availableVersionCode;
    private final int updateAvailability;
    private final int installStatus;
    private final int clientVersionStalenessDays;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;
    private final PendingIntent immediateUpdateIntent;
    private final PendingIntent flexibleUpdateIntent;

    private AppUpdateOptions(String packageName, int availableVersionCode, int updateAvailability, int installStatus,
                             int clientVersionStalenessDays, long bytesDownloaded, long totalBytesToDownload,
                             PendingIntent immediateUpdateIntent, PendingIntent flexibleUpdateIntent) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.clientVersionStalenessDays = clientVersionStalenessDays;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.immediateUpdateIntent = immediateUpdateIntent;
        this.flexibleUpdateIntent = flexibleUpdateIntent;
    }

    public static AppUpdateOptions create(String packageName, int availableVersionCode, int updateAvailability,
                                          int installStatus, int clientVersionStalenessDays, long bytesDownloaded,
                                          long totalBytesToDownload, PendingIntent immediateUpdateIntent,
                                          PendingIntent flexibleUpdateIntent) {
        return new AppUpdateOptions(packageName, availableVersionCode, updateAvailability, installStatus,
                clientVersionStalenessDays, bytesDownloaded, totalBytesToDownload, immediateUpdateIntent,
                flexibleUpdateIntent);
    }

    /**
     * An update type is allowed when the store gave an intent for it: 1 immediate, 0 flexible.
     */
    public boolean isUpdateTypeAllowed(int updateType) {
        return (updateType == 1 ? immediateUpdateIntent : flexibleUpdateIntent) != null;
    }

    public String packageName() {
        return packageName;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    public int clientVersionStalenessDays() {
        return clientVersionStalenessDays;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }
}
