/*
 * Guice qualifier retained at runtime; ResultFactory uses it to select the MessageSource from
 * which script error messages are built.
 */
package com.misalia.scripting.language.error;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@BindingAnnotation
@Target({ ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Localized
{
}
