package com.misalia.basis.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p> Declares the type of the value that a member refers to. </p>
 *
 * @see EntityDescriptor
 */
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ReferencedTypeAnnotation {
	Class type();
}
