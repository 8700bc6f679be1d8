package com.misalia.basis.util.locale;

/**
 * A resource for one locale.
 */
public interface LocaleResource {
}
