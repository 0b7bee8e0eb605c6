/*
 * Marks a no-argument int method that EssenceDigester calls for one dimension; the class must also
 * list that dimension in customizedDigestDimensions.
 */
package com.telriren.iconsticker.patchedworld.codingUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
    public @interface DigestMethod {
    /**
     * The dimension this method computes the digest for.
     */
    public String dimension() default "__universal__";
}
