/*
 * Public id type names with the same values as the package-private IdKeys. IdType has SOURCE
 * retention, so it is dropped at compile time and never seen at runtime.
 */
package ids.remote;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class IdTypes {

    public static final String MDID_TYPE = "mdid";

    public static final String AAID_TYPE = "aaid";

    public static final String IDFA_TYPE = "idfa";

    public static final String GID_TYPE = "gid";

    public static final String FIID_TYPE = "fiid";

    @Retention(RetentionPolicy.SOURCE)
    public @interface IdType {

    }

}
