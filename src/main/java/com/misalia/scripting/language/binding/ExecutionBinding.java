/*
 * Guice binding annotation for fields, parameters and methods, retained at runtime so the injector
 * can match it as a qualifier.
 */
package com.misalia.scripting.language.binding;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@BindingAnnotation
@Target({ ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface ExecutionBinding
{
}
