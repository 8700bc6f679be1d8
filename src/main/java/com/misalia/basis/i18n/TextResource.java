package com.misalia.basis.i18n;

/**
 * A text resource of a layer or section.
 */
public interface TextResource {
}
