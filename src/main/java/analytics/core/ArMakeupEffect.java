/*
 * Empty marker interface, restricted to this library group, with no members.
 */
package analytics.core;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface ArMakeupEffect {
}
