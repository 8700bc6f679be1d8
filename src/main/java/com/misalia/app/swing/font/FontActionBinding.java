/*
 * Guice binding annotation marking the CaptionBundle injected into the font size actions. Runtime
 * retention lets Guice read it.
 */
package com.misalia.app.swing.font;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * GUICE binding annotation for the font set binding.
 */
@BindingAnnotation
@Target ({
    // Usable on injected fields, constructor parameters and provider methods.
    ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD,
})
@Retention(RetentionPolicy.RUNTIME)
public @interface FontActionBinding {
}
