/*
 * Runtime-retained Guice qualifier for fields, parameters and methods; it distinguishes bindings
 * of the same type by annotation.
 */
package com.misalia.scripting.language.calculation;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@BindingAnnotation
@Target({ ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface CalculationBinding
{
}
