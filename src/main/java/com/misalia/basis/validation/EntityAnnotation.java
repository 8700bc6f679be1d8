package com.misalia.basis.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * Getter or settter or field or class itself can have this annotation and is
 * used for resolving entity and property names from validation messages.</p>
 *
 * @see ValidationRegistry#messageFor(java.lang.Class, java.lang.String)
 */
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface EntityAnnotation {

	// On a class, @Inherited lets subclasses report the superclass's name; on methods and fields
	// it has no effect.
	String name();
}
