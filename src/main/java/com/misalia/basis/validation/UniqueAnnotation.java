package com.misalia.basis.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p> Marks a member whose value must differ between the entities of a group. </p>
 *
 * @see EntityDescriptor
 */
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface UniqueAnnotation {
	boolean value() default true;
}
