package com.telriren.iconsticker.patchedworld.codingUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Without arguments, the field joins only the __universal__ dimension, not every dimension.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
    public @interface DigestableField {
    /**
     * The dimensions in which this field takes part in the digest.
     */
    public String[] dimensions() default {"__universal__"};
}
