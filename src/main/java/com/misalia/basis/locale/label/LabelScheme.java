package com.misalia.basis.locale.label;

import com.misalia.basis.label.Labeled;

/**
 * The label that an application is created or restored under: {@link #label()} gives it.
 */
@FunctionalInterface
public interface LabelScheme extends Labeled<Object> {
}
