// Stand-in for Play Core's @InstallStatus annotation (com.google.android.play.core.install.model), imported
// here under its shipped short name; Play Core is not served by the registry here.
package com.google.android.play.core.install.d;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface d_2 {
}
