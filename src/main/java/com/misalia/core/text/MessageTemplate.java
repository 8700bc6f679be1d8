package com.misalia.core.text;

import java.util.Locale;

/**
 * A message with places for its arguments, made into a text in a locale.
 */
public interface MessageTemplate {

    String format(Locale locale, Object[] args);
}
