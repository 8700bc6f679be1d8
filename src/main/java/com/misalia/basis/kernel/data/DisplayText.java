package com.misalia.basis.kernel.data;

import java.util.Locale;

/**
 * A text shown for a value.
 */
public interface DisplayText {

    String getText(Locale locale);
}
