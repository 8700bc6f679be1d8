package com.misalia.basis.core;

import com.misalia.basis.message.LocalizedText;

import java.util.Locale;

/**
 * A value, such as a constant of a kind, that can name itself in the user's language.
 */
public interface Localizable extends LocalizedText {
    @Override
    String getText(Locale locale);
}
