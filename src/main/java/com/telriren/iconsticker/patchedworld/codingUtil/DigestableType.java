package com.telriren.iconsticker.patchedworld.codingUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A subclass of an annotated class counts as evaluable, yet only the subclass's own declared
 * fields and methods are scanned.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
    public @interface DigestableType {
    /**
     * The dimensions on which this class is evaluable.
     */
    String[] dimensions() default {};

    /**
     * The array list of dimensions that we have customized digest method in this
     * class for them.
     */
    String[] customizedDigestDimensions() default {};
}
