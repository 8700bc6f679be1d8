/*
 * Guice binding annotation kept at runtime, placed on fields, parameters or methods to qualify
 * which binding gets injected.
 */
package com.misalia.scripting.language.binding;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@BindingAnnotation
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectionQualifier { }
