/*
 * Read-only view of a stored id and its integer state.
 */
package ids.remote;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface IdEntry {

    @NonNull
    String getId();

    /**
     * Holds one of IdStore's STATUS_ values when the entry is built by IdStoreCallable.
     */
    int getState();


}
