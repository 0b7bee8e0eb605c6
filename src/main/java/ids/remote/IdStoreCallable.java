/*
 * Snapshots IdStore's token and status into an IdEntry, reading the fields directly rather than
 * through getToken().
 */
package ids.remote;

import java.util.concurrent.Callable;

class IdStoreCallable implements Callable<IdEntry> {

    final IdStore store;


    IdStoreCallable(IdStore store) {
        this.store = store;
    }


    @Override
    public IdEntry call() {
        return new IdEntryImpl(store.token, store.status);
    }


}
