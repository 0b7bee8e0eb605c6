// Stand-in for the plist parser packaged inside the vendor media library (com.renvozo.media.util.plist, names as the callers use them; not served by any registry).
package com.renvozo.media.util.plist;

/** Any value of a property list. */
public abstract class PListObject {
}
