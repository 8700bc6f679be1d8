package com.misalia.basis.i18n.locale;

/**
 * The locale context under the name that the contributor simulator (006) gives it: the program's
 * locale and the caption bundles read in it.
 */
public class CaptionRegistry extends LocaleContext {
}
