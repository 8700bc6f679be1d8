package com.misalia.basis.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p> Marks the getter or field holding the entity id. </p>
 *
 *
 * @see ReferenceAnnotation
 * @see ReferencedTypeAnnotation
 */
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface KeyAnnotation {
}
