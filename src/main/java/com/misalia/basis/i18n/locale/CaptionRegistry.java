package com.misalia.basis.i18n.locale;

/**
 * The locale context of the contributor simulator: the program's
 * locale and the caption bundles read in it.
 */
public class CaptionRegistry extends LocaleContext {
}
