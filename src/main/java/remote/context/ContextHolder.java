/*
 * Takes a Context at construction but stores nothing from it and declares no other members.
 */
package remote.context;

import android.content.Context;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ContextHolder {
    public ContextHolder(Context context) {
    }
}
