package analytics.userproperty;

import java.util.concurrent.Callable;

/**
 * Lets readProperties run on an executor; the parsed store is discarded.
 */
class UserPropertyFileStorage$StorageReadTask implements Callable<Void> {
    final UserPropertyFileStorage storage;

    UserPropertyFileStorage$StorageReadTask(final UserPropertyFileStorage storage) {
        this.storage = storage;
    }

    @Override
    public Void call() {
        storage.readProperties();
        return null;
    }
}
