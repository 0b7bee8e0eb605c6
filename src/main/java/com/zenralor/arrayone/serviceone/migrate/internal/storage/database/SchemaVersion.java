/*
 * Marks a type with the schema version it applies from and the version it modifies; SOURCE
 * retention keeps the annotation out of compiled classes.
 */
package com.zenralor.arrayone.serviceone.migrate.internal.storage.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(value = RetentionPolicy.SOURCE)
@Target(value = ElementType.TYPE)
public @interface SchemaVersion {
    int from();
    int modified();
}
