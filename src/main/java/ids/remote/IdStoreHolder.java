/*
 * Lazily creates one IdStore per holder on the first getStore() call. A re-check under the lock
 * makes concurrent first calls share the same instance.
 */
package ids.remote;

import android.content.Context;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class IdStoreHolder {

    private final Context context;

    private IdStore store;

    private final Object lock = new Object();


    public IdStoreHolder(Context context) {
        this.context = context;
    }

    public IdStore getStore() {
        if (store == null) {
            synchronized (lock) {
                if (store == null) {
                    store = new IdStore(context);
                }
            }
        }

        return store;
    }

}
