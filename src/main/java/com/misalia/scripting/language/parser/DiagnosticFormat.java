/*
 * A Guice binding qualifier kept at runtime; it marks the MessageProvider that DiagnosticMapper
 * formats syntax errors with, supplied by ScriptingModule.
 */
package com.misalia.scripting.language.parser;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@BindingAnnotation
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface DiagnosticFormat {
}
