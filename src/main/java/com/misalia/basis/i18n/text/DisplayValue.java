package com.misalia.basis.i18n.text;

import com.misalia.basis.message.LocalizedText;

/**
 * A value that a table cell or a list shows by its text in the user's language (a scenario, a
 * year, a period).
 */
public interface DisplayValue extends LocalizedText {
}
