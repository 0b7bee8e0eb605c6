/*
 * Immutable IdEntry that IdStoreCallable fills from IdStore's token and status fields, so its
 * state carries one of the IdStore STATUS_ constants.
 */
package ids.remote;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
final class IdEntryImpl implements IdEntry {

    private final String id;
    private final int state;


    IdEntryImpl(String id, int state) {
        this.id = id;
        this.state = state;
    }


    @NonNull
    @Override
    public String getId() {
        return id;
    }


    @Override
    public int getState() {
        return state;
    }
}
