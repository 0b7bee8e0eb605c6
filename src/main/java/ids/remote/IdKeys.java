/*
 * Id type names with the same five values as IdTypes, kept package-private to ids.remote.
 */
package ids.remote;

final class IdKeys {

    /**
     * Firebase Identifier Key
     */
    public static final String FIID_TYPE = "fiid";

    public static final String AAID_TYPE = "aaid";

    public static final String IDFA_TYPE = "idfa";

    public static final String GID_TYPE = "gid";

    public static final String MDID_TYPE = "mdid";

}
