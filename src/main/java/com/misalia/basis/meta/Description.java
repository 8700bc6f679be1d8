/*
 * Runtime annotation for a type, method or field that carries its localized texts in one string.
 */
package com.misalia.basis.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD})
public @interface Description {

    /** Texts by locale, as "ja;text;en;text". */
    String value();

}
